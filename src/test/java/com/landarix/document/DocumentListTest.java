package com.landarix.document;

import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.document.view.activity.DocGroupActivity;
import com.landarix.document.view.activity.DocEnhancePreviewActivity;
import com.landarix.document.view.activity.DocViewingActivity;
import com.landarix.printer.print.vm.PagePrintControlViewModel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import app.printer3.PrinterManager;
import app.storage2.DocumentStorage;
import doc.convert.DocFiles;
import app.ui.panel.DocListFragment;
import app.ui.panel.DocPrintRangeFragment;
import router.AppRouter;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;
import com.landarix.printsdk.connect.ConnectType;
import com.landarix.yxslib.util.ImageUtils2;
import paper.policy.PaperManager;
import printer3.DualModePrinter;
import app.auth.ApiServerRule;
import com.landarix.doc.parse.view.activity.WordResolveActivity;
import com.liulishuo.okdownload.OkDownloadProvider;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/** Jobs 1 to 3: a picked file is copied into the app's documents, opened and deleted; a listed PDF is opened from the list, its pages rendered and printed, in the previewer only the picked page range; a text file is laid out as PDF pages in the previewer and printed; a listed Word file is converted on the server and its PDF previewed. */
@RunWith(RobolectricTestRunner.class)
public class DocumentListTest {

    @Rule
    public final ApiServerRule activities = new ApiServerRule();

    @After
    public void tearDown() {
        activities.closeActivities();
        // the document folder's path is fixed once per run, so the files made here are removed
        new File(DocumentStorage.cacheDocumentDir, "report.pdf").delete();
        new File(DocumentStorage.cacheDocumentDir, "notes.txt").delete();
        new File(DocumentStorage.cacheDocumentDir, "Quarterly.pdf").delete();
        new File(DocumentStorage.cacheDocumentDir, "Minutes.docx").delete();
        new File(DocumentStorage.cacheDocumentDir, "Small.txt").delete();
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "Big.txt").delete();
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "Small.txt").delete();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        paper.policy.PaperManager.currentType = null;
    }

    private static File writePdf(int pages) throws Exception {
        File dir = new File(DocumentStorage.cacheDocumentDir);
        dir.mkdirs();
        return writePdf(new File(dir, "report.pdf"), pages);
    }

    private static File writePdf(File pdf, int pages) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage(PDRectangle.A6);
                doc.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                    text.addRect(20, 20, 200, 40 * i);
                    text.fill();
                }
            }
            doc.save(pdf);
        }
        return pdf;
    }

    private DocGroupActivity openList() {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Document/Home").navigation(app);
        Intent home = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(DocGroupActivity.class.getName(), home.getComponent().getClassName());
        return activities.track(Robolectric.buildActivity(DocGroupActivity.class, home).setup()).get();
    }

    /** The "all" tab's rows, laid out, once it lists a file. */
    private static RecyclerView listedRows(DocGroupActivity list) {
        return await(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof DocListFragment && f.getView() != null) {
                    RecyclerView rv = ((DocListFragment) f).binding.recyclerView;
                    laidOut(rv);
                    if (rv.getChildCount() > 0) return rv;
                }
            }
            return null;
        });
    }

    private static void laidOut(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
    }

    /** Opens the document list by its route and the listed PDF from it. */
    private DocEnhancePreviewActivity openFromList(int pages) throws Exception {
        writePdf(pages);
        return openListedPdf();
    }

    /** Opens the document list by its route and the PDF listed there. */
    private DocEnhancePreviewActivity openListedPdf() throws Exception {
        DocGroupActivity list = openList();

        // the "all" tab lists the file; a click opens it
        RecyclerView rows = listedRows(list);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent open = await(() -> shadowOf(list).getNextStartedActivity());
        // on sheet paper of a printer without a cutter the list opens the enhanced page preview
        assertEquals(DocEnhancePreviewActivity.class.getName(), open.getComponent().getClassName());
        DocEnhancePreviewActivity preview = activities.track(Robolectric.buildActivity(DocEnhancePreviewActivity.class, open).setup()).get();
        await(() -> preview.previewAdapter.getItemCount() > 0 ? true : null);
        return preview;
    }

    @Test
    public void pdfFromTheListIsPreviewedAndPrinted() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            DocEnhancePreviewActivity preview = openFromList(2);
            assertEquals(2, preview.previewAdapter.getItemCount());
            assertEquals(2, preview.previewViewModel.getPageCount());
            assertEquals(2, preview.previewViewModel.getSelectedPages().size());

            // print: each selected page goes to the printer as its own job, laid out on the S823's A4 sheet in dots
            // (210 x 297 mm at 0.125 mm a dot), not at the head's 216 mm width
            preview.binding.button.performClick();
            List<Bitmap> printed = await(() -> stand.pages().isEmpty() ? null : stand.pages());
            assertEquals(1680, printed.get(0).getWidth());
            assertTrue(printed.get(0).getHeight() <= 2376);
        }
    }

    /**
     * A page is laid out with its 5 mm stroke in dots (80 at 0.125 mm a dot): a page a little wider than the A4 sheet's
     * shape (A6) is widened by the stroke and cut back to its size, so a 1 mm rule along its top edge is cut off and the
     * box in its middle is printed (native graphics: the dots are read).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRuleWithinThePagesStrokeIsCutOff() throws Exception {
        new File(DocumentStorage.cacheDocumentDir).mkdirs();
        try (PDDocument doc = new PDDocument(); StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            PDPage page = new PDPage(PDRectangle.A6);
            doc.addPage(page);
            float mm = 72 / 25.4f;
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.addRect(0, PDRectangle.A6.getHeight() - mm, PDRectangle.A6.getWidth(), mm);
                content.addRect(100, 150, 100, 100);
                content.fill();
            }
            doc.save(new File(DocumentStorage.cacheDocumentDir, "report.pdf"));
            DocEnhancePreviewActivity preview = openListedPdf();
            preview.binding.button.performClick();
            Bitmap printed = await(() -> stand.pages().isEmpty() ? null : stand.pages().get(0));
            assertEquals("no dot in the top 2 mm", 0, blackIn(printed, 0, 0, printed.getWidth(), 16));
            int cx = printed.getWidth() / 2, cy = printed.getHeight() / 2;
            assertEquals("the box printed", 21 * 21, blackIn(printed, cx - 10, cy - 10, 21, 21));
        }
    }

    /**
     * All three pages selected and printed: the screen sends the next page 3 s after each one is done, on the main
     * looper's clock, which runs here as a phone's does, and a render thread whose page is ready while none prints
     * sends it at once; here page 2 is sent as soon as page 1's result has come (a render that ends just then), and the
     * printer takes it (a dual-mode printer that reported the result before it let go of the job refused it as busy,
     * and the page stood PRINTING for ever). The printer receives every page, in order (the pages' boxes grow: native
     * graphics, the dots are read), and the print completes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everySelectedPageIsPrintedOneAfterAnother() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            DocEnhancePreviewActivity preview = openFromList(3);
            assertEquals(3, preview.previewViewModel.getSelectedPages().size());

            preview.binding.button.performClick();
            await(() -> preview.printControlViewModel.getState() == PagePrintControlViewModel.State.COMPLETE
                    || preview.printControlViewModel.getState() == PagePrintControlViewModel.State.SUCCESS
                    && preview.previewViewModel.printJobManager.hasQueued() ? true : null);
            preview.previewViewModel.mainHandler.post(preview.previewViewModel::continuePrinting);
            long end = System.currentTimeMillis() + 90_000;
            while (preview.printControlViewModel.getState() != PagePrintControlViewModel.State.COMPLETE && System.currentTimeMillis() < end) {
                long before = System.nanoTime();
                Thread.sleep(10);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofNanos(System.nanoTime() - before));
            }
            assertEquals(PagePrintControlViewModel.State.COMPLETE, preview.printControlViewModel.getState());
            List<Bitmap> printed = await(() -> stand.pages().size() >= 3 ? stand.pages() : null);
            assertEquals(3, printed.size());
            for (int i = 1; i < 3; i++) {
                Bitmap before = printed.get(i - 1), page = printed.get(i);
                assertTrue(blackIn(before, 0, 0, before.getWidth(), before.getHeight()) < blackIn(page, 0, 0, page.getWidth(), page.getHeight()));
            }
        }
    }

    /**
     * Text enhance picked in the layout panel (a PDF's default is balance), as printed: a page with a grey box is
     * printed black on white, the box's flat grey white inside and its edge drawn black (native graphics: the page's
     * pixels are read).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textEnhancePickedInTheLayoutPanelPrintsAFlatGreyWhite() throws Exception {
        new File(DocumentStorage.cacheDocumentDir).mkdirs();
        try (PDDocument doc = new PDDocument(); StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            PDPage page = new PDPage(PDRectangle.A6);
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.setNonStrokingColor(0.5f);
                content.addRect(50, 100, 200, 220);
                content.fill();
            }
            doc.save(new File(DocumentStorage.cacheDocumentDir, "report.pdf"));
            DocEnhancePreviewActivity preview = openListedPdf();
            preview.binding.checkBoxFirst.setChecked(true);
            preview.zoomPanel.binding.labelSeven.performClick();
            assertEquals(com.landarix.document.vm.DocEffectType.TEXT_ENHANCE, preview.previewViewModel.getEffectType());
            preview.binding.button.performClick();
            Bitmap text = await(() -> stand.pages().isEmpty() ? null : stand.pages().get(0));
            int cx = text.getWidth() / 2, cy = text.getHeight() / 2;
            assertEquals("no dot in the box's grey", 0, blackIn(text, cx - 10, cy - 10, 21, 21));
            assertTrue("the box's edge drawn", blackIn(text, 0, 0, text.getWidth(), text.getHeight()) > 0);
        }
    }

    /** Black dots of a page's area (its dots read at once: one native call a dot is slow on a small machine). */
    private static int blackIn(Bitmap page, int x, int y, int width, int height) {
        int[] dots = new int[width * height];
        page.getPixels(dots, 0, width, x, y, width, height);
        int count = 0;
        for (int dot : dots) if (dot == android.graphics.Color.BLACK) count++;
        return count;
    }

    /** The paper card: the title tapped opens it with the current paper marked, and another paper picked there is the preview's and the print's. */
    @Test
    public void paperPickedOnThePaperCardIsThePrintsPaper() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            DocEnhancePreviewActivity preview = openFromList(1);
            assertEquals(View.INVISIBLE, preview.binding.cardFirst.getVisibility());
            preview.binding.titleText.performClick();
            assertEquals(View.VISIBLE, preview.binding.cardFirst.getVisibility());
            RecyclerView papers = preview.binding.recyclerView;
            laidOut(papers);
            assertTrue(papers.getChildCount() > 1);
            int other = preview.paperAdapter.getSelectedPosition() == 0 ? 1 : 0;
            com.landarix.printsdk.constant.Paper picked = preview.paperAdapter.getPaperList().get(other);

            papers.findViewHolderForAdapterPosition(other).itemView.performClick();
            assertEquals(View.INVISIBLE, preview.binding.cardFirst.getVisibility());
            assertEquals(picked, preview.previewViewModel.getCurrentPaper());
            assertEquals(picked, PrinterManager.getPrintConfig().getPaper());
        }
    }

    /** Import: the source sheet's last entry opens the system picker, which hands back the file. */
    private static void importThroughPicker(DocGroupActivity list, File picked) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        list.binding.imageView.performClick();
        await(() -> {
            if (list.importDialog.binding == null) return null;
            RecyclerView sources = list.importDialog.binding.recyclerView;
            sources.scrollToPosition(sources.getAdapter().getItemCount() - 1);
            laidOut(sources);
            return sources.findViewHolderForAdapterPosition(sources.getAdapter().getItemCount() - 1);
        }).itemView.performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // the file provider keeps its roots for the data folder of the test that used it first
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Uri uri = FileProvider.getUriForFile(app, "com.landarix.phomemo.fileProvider", picked);
        // the file's bytes as the picker's provider streams them
        shadowOf(app.getContentResolver()).registerInputStream(uri, new java.io.FileInputStream(picked));
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void aPickedFileIsCopiedInOpenedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            File picked = writePdf(new File(app.getCacheDir(), "Quarterly.pdf"), 1);
            DocGroupActivity list = openList();

            importThroughPicker(list, picked);

            // copied into the app's documents, listed, and opened in the preview
            File imported = new File(DocumentStorage.cacheDocumentDir, "Quarterly.pdf");
            Intent open = await(() -> {
                Intent next = shadowOf(list).getNextStartedActivity();
                return next == null || next.getComponent() != null ? next : shadowOf(list).getNextStartedActivity();
            });
            assertEquals(DocEnhancePreviewActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(picked.length(), imported.length());
            RecyclerView rows = listedRows(list);
            assertEquals(1, rows.getAdapter().getItemCount());

            // delete: manage, pick the row, delete, confirm
            list.actionButton.performClick();
            listedRows(list).getChildAt(0).performClick();
            list.binding.manageBar.actionButton.performClick();
            await(() -> list.deleteDialog.binding == null ? null : list.deleteDialog.binding.thirdText).performClick();
            await(() -> imported.exists() || rows.getAdapter().getItemCount() > 0 ? null : true);
        }
    }

    /** A picked text file over its 3 MB (decimal) limit is refused with the limit dialog; one at the limit is imported. */
    @Test
    public void aPickedFileOverItsTypesLimitIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            DocGroupActivity list = openList();
            File big = sparse(new File(app.getCacheDir(), "Big.txt"), DocFiles.TXT_MAX_SIZE + 1);
            importThroughPicker(list, big);
            await(() -> list.sizeLimitDialog.isAdded() ? true : null);
            assertFalse(new File(DocumentStorage.cacheDocumentDir, "Big.txt").exists());
            // nothing is opened: the picker is the only activity started
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(list).getNextStartedActivity().getAction());
            assertNull(shadowOf(list).getNextStartedActivity());

            File atLimit = sparse(new File(app.getCacheDir(), "Small.txt"), DocFiles.TXT_MAX_SIZE);
            importThroughPicker(list, atLimit);
            Intent open = await(() -> {
                Intent next = shadowOf(list).getNextStartedActivity();
                return next == null || next.getComponent() != null ? next : shadowOf(list).getNextStartedActivity();
            });
            assertEquals(DocEnhancePreviewActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(DocFiles.TXT_MAX_SIZE, new File(DocumentStorage.cacheDocumentDir, "Small.txt").length());
        }
    }

    /** A file of the given length that takes no disk space. */
    private static File sparse(File file, long length) throws Exception {
        try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    @Test
    public void atMostTwentyPagesAreSelected() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            DocEnhancePreviewActivity preview = openFromList(22);
            assertEquals(22, preview.previewViewModel.getPageCount());
            assertEquals(20, preview.previewViewModel.getSelectedPages().size());

            // page 21 can't be added while 20 are selected; after page 1 is dropped it can
            preview.binding.viewPager.setCurrentItem(20, false);
            preview.binding.checkBoxSecond.performClick();
            assertFalse(preview.previewViewModel.isPageSelected(20));
            assertFalse(preview.binding.checkBoxSecond.isChecked());
            preview.binding.viewPager.setCurrentItem(0, false);
            preview.binding.checkBoxSecond.performClick();
            preview.binding.viewPager.setCurrentItem(20, false);
            preview.binding.checkBoxSecond.performClick();
            assertTrue(preview.previewViewModel.isPageSelected(20));
            assertFalse(preview.previewViewModel.isPageSelected(0));
            assertEquals(20, preview.previewViewModel.getSelectedPages().size());
        }
    }

    @Test
    public void theRangePickedInThePreviewerIsWhatIsPrinted() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            openFromList(4);
            File pdf = new File(DocumentStorage.cacheDocumentDir, "report.pdf");
            DocViewingActivity viewer = activities.track(Robolectric.buildActivity(DocViewingActivity.class,
                    DocViewingActivity.getStartIntent(RuntimeEnvironment.getApplication(), DocFiles.buildDocument(pdf))).setup()).get();
            // the range box is enabled once the four pages are loaded and selected
            await(() -> viewer.binding.checkBox2.isEnabled() ? true : null);
            assertEquals(4, viewer.viewModel.getPageCount());

            // the range panel: a custom range, pages 2 to 3 on the picker's wheels, confirmed
            viewer.binding.checkBox2.setChecked(true);
            DocPrintRangeFragment panel = viewer.selectionPanel;
            await(() -> panel.binding != null && panel.binding.radioThree.isShown() ? true : null);
            panel.binding.radioThree.setChecked(true);
            panel.binding.label.performClick();
            await(() -> panel.pagePicker.binding != null && panel.pagePicker.binding.wheelEnd.getData().size() == 4 ? true : null);
            panel.pagePicker.binding.wheelStart.setSelectedItemPosition(1);
            panel.pagePicker.binding.wheelEnd.setSelectedItemPosition(2);
            panel.pagePicker.binding.imageSecond.performClick();
            assertEquals("2~3", panel.binding.label.getText().toString());
            panel.binding.button.performClick();
            assertEquals(java.util.Arrays.asList(1, 2), new java.util.ArrayList<>(viewer.viewModel.getSelectedPages()));

            // printed: the two pages of the range, each its own page
            ConnectedStandInPrinter.clickPrint(viewer.binding.toolbar);
            List<?> previewed = (List<?>) await(() -> viewer.previewFragment.viewModel.getPreview());
            assertEquals(2, previewed.size());
            viewer.previewFragment.binding.printButton.performClick();
            await(() -> stand.pages().size() == 2 ? true : null);
        }
    }

    /**
     * On a printer with a cutter (an R831) the previewer's print takes the page with its lines thickened: the page's
     * dark shape, as the viewer draws the page at the print's size, grows a dot on every side (native graphics: the
     * legacy ones draw nothing when fitting the page).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCutterPrintersPageIsPrintedWithItsLinesThickened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInPrinter stand = new StandInPrinter()) {
            PrinterManager.initPrinter(app, null, "R831", null);
            DualModePrinter r831 = (DualModePrinter) PrinterManager.createPrinter("R831_01", "AA:BB:CC:00:03:07");
            r831.setWifiInfo("home", StandInPrinter.host());
            ConnectedStandInPrinter.connectOrFail(r831, ConnectType.LAN);
            PaperManager.initPaperType();
            DocViewingActivity viewer = activities.track(Robolectric.buildActivity(DocViewingActivity.class,
                    DocViewingActivity.getStartIntent(app, DocFiles.buildDocument(writePdf(1)))).setup()).get();
            await(() -> viewer.viewModel.getSelectedPages().size() == 1 ? true : null);

            ConnectedStandInPrinter.clickPrint(viewer.binding.toolbar);
            List<?> previewed = (List<?>) await(() -> viewer.previewFragment.viewModel.getPreview());
            Bitmap page = (Bitmap) previewed.get(0);
            Bitmap drawn = ImageUtils2.fitCenter(viewer.viewModel.renderPageBitmap(0, page.getWidth(), -1),
                    page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            int[] plain = darkBounds(drawn), thick = darkBounds(page);
            assertTrue("the page's shape is drawn", plain[2] > plain[0] && plain[0] > 0);
            assertEquals(java.util.Arrays.toString(plain), plain[0] - 1, thick[0]);
            assertEquals(plain[1] - 1, thick[1]);
            assertEquals(plain[2] + 1, thick[2]);
            assertEquals(plain[3] + 1, thick[3]);
            viewer.previewFragment.binding.printButton.performClick();
            await(() -> stand.pages().isEmpty() ? null : true);
        }
    }

    /** Left, top, right and bottom of a bitmap's dark pixels (red under 128). */
    private static int[] darkBounds(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()], bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < px.length; i++) {
            if (android.graphics.Color.red(px[i]) >= 128) continue;
            int x = i % b.getWidth(), y = i / b.getWidth();
            bounds[0] = Math.min(bounds[0], x);
            bounds[1] = Math.min(bounds[1], y);
            bounds[2] = Math.max(bounds[2], x);
            bounds[3] = Math.max(bounds[3], y);
        }
        return bounds;
    }

    @Test
    public void wordFromTheListIsConvertedOnTheServerAndPreviewed() throws Exception {
        // a phone starts the download library's provider from the merged manifest; Robolectric starts none
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.landarix.phomemo.com.liulishuo.okdownload");
        // and its storage has room for the downloaded file (the downloader sets the length the server gives aside)
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        new File(DocumentStorage.cacheDocumentDir).mkdirs();
        String words = "Minutes of meeting " + java.util.UUID.randomUUID();
        try (XWPFDocument doc = new XWPFDocument(); java.io.FileOutputStream out = new java.io.FileOutputStream(
                new File(DocumentStorage.cacheDocumentDir, "Minutes.docx"))) {
            doc.createStyles();
            doc.getDocument().getBody().addNewSectPr();
            doc.createParagraph().createRun().setText(words);
            doc.write(out);
        }
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            convertedAndPreviewed(words);
        }
    }

    private void convertedAndPreviewed(String words) throws Exception {
        DocGroupActivity list = openList();
        listedRows(list).getChildAt(0).performClick();
        // on sheet paper a Word file is converted on the server
        Intent resolve = await(() -> shadowOf(list).getNextStartedActivity());
        assertEquals(WordResolveActivity.class.getName(), resolve.getComponent().getClassName());
        WordResolveActivity word = activities.track(Robolectric.buildActivity(WordResolveActivity.class, resolve).setup()).get();

        // uploaded; once the server has converted it (its file answers a range), the screen's next poll finds the PDF and downloads it
        String fileId = await(() -> word.viewModel.getFileId());
        java.net.URL converted = new java.net.URL(activities.server.baseUrl() + "/trans/pdf?md5=" + fileId);
        await(() -> {
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) converted.openConnection();
                c.setRequestProperty("Range", "bytes=0-0");
                return c.getResponseCode() == 206 ? true : null;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        int polls = activities.server.store().requests("/api/v1/checkTrans").size();
        Intent preview = await(() -> {
            if (activities.server.store().requests("/api/v1/checkTrans").size() == polls) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            return shadowOf(word).getNextStartedActivity();
        });
        assertEquals(DocEnhancePreviewActivity.class.getName(), preview.getComponent().getClassName());
        try (PDDocument pdf = PDDocument.load(word.viewModel.getOutputFile())) {
            assertTrue(new PDFTextStripper().getText(pdf).contains(words));
        }
    }

    @Test
    public void textFileIsLaidOutAsPdfPagesInThePreview() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            openFromList(1);
            File txt = new File(DocumentStorage.cacheDocumentDir, "notes.txt");
            StringBuilder text = new StringBuilder();
            for (int i = 1; i <= 400; i++) text.append("Line ").append(i).append(" of the shopping list\n");
            java.nio.file.Files.write(txt.toPath(), text.toString().getBytes("UTF-8"));
            // the previewer, as DocumentOpener starts it for text on roll paper
            DocViewingActivity viewer = activities.track(Robolectric.buildActivity(DocViewingActivity.class,
                    DocViewingActivity.getStartIntent(RuntimeEnvironment.getApplication(), DocFiles.buildDocument(txt))).setup()).get();
            Integer pages = await(() -> viewer.pagerAdapter.getItemCount() > 0 ? viewer.pagerAdapter.getItemCount() : null);
            // at a reading size for the S823's 203 dpi, letters a few millimetres high: an A4 page holds some 60 lines
            assertTrue(pages + " pages", pages > 1 && pages <= 400 / 30);
            assertEquals((int) pages, viewer.viewModel.getPageCount());
            assertNotNull(viewer.viewModel.renderPageBitmap(pages - 1, 300, -1));

            // the text-size panel's larger size lays the text out again on more pages (the loading shown meanwhile
            // closes once the screen has the new pages: the count is read on the loading thread before that)
            viewer.reformatPanel.listener.onTextSizeChanged(2f);
            await(() -> viewer.viewModel.getPageCount() > pages && !viewer.pageHelper.isShowing() ? true : null);
            // the orientation toggle lays it out on landscape pages
            assertEquals(View.VISIBLE, viewer.binding.textView.getVisibility());
            viewer.binding.textView.performClick();
            await(() -> viewer.viewModel.pdfiumCore.getPageWidthPoint(viewer.viewModel.pdfDocument, 0)
                    > viewer.viewModel.pdfiumCore.getPageHeightPoint(viewer.viewModel.pdfDocument, 0)
                    && !viewer.pageHelper.isShowing() ? true : null);

            // printed from the previewer: its print preview's button sends the laid-out text to the printer (the
            // preview and the first page took 7 s and 12 s on two cores here: more time is given than for a plain wait)
            ConnectedStandInPrinter.clickPrint(viewer.binding.toolbar);
            await(() -> viewer.previewFragment.viewModel.getPreview(), 120);
            viewer.previewFragment.binding.printButton.performClick();
            await(() -> stand.pages().isEmpty() ? null : true, 120);
        }
    }
}
