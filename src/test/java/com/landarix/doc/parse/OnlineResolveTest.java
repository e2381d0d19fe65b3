package com.landarix.doc.parse;

import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.doc.parse.view.activity.WordResolveActivity;
import com.landarix.doc.parse.vm.ExcelResolveViewModel;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import app.auth.ApiServerRule;
import stubs.api.ApiServer;
import stubs.api.Store;
import doc.convert.DocFiles;

/** Excel files converted on the server come back as a base64 PDF; a Word conversion left before its end is cancelled (Word's upload, poll and download: DocumentListTest). */
@RunWith(RobolectricTestRunner.class)
public class OnlineResolveTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private ComponentActivity owner;

    @Before
    public void setUp() {
        // a phone starts the download library's provider from the merged manifest; Robolectric starts none
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.landarix.phomemo.com.liulishuo.okdownload");
        owner = api.track(Robolectric.buildActivity(ComponentActivity.class).setup()).get();
    }

    @After
    public void tearDown() {
        api.closeActivities();
    }

    private static String pdfText(File pdf) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    @Test
    public void excelComesBackAsABase64Pdf() throws Exception {
        File xlsx = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stock.xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            book.createSheet("s").createRow(0).createCell(0).setCellValue("Paper rolls 42");
            book.write(out);
        }
        ExcelResolveViewModel vm = new ExcelResolveViewModel(new SavedStateHandle());
        vm.setDocument(DocFiles.buildDocument(xlsx));

        AtomicReference<Boolean> converted = new AtomicReference<>();
        vm.convertToBase64(owner, converted::set);
        assertTrue(await(converted::get));
        AtomicReference<File> file = new AtomicReference<>();
        vm.decodeToFile(owner, file::set);
        assertTrue(pdfText(await(file::get)).contains("Paper rolls 42"));
    }

    @Test
    public void leavingAWordConversionCancelsItAtTheServer() throws Exception {
        File docx = new File(RuntimeEnvironment.getApplication().getCacheDir(), "agenda.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            // a Word file as Word writes it (styles and a section: the converter needs both), long enough that the
            // server is still converting it at the screen's first status query
            doc.createStyles();
            doc.getDocument().getBody().addNewSectPr();
            doc.createParagraph().createRun().setText("Agenda " + java.util.UUID.randomUUID());
            for (int i = 1; i <= 200; i++) {
                doc.createParagraph().createRun().setText("Item " + i + ": the notes that go with it and who speaks to it.");
            }
            doc.write(out);
        }
        // as DocumentOpener starts it for a Word file on sheet paper
        WordResolveActivity word = api.track(Robolectric.buildActivity(WordResolveActivity.class,
                WordResolveActivity.createIntent(owner, DocFiles.buildDocument(docx))).setup()).get();
        String fileId = await(() -> word.viewModel.getFileId());

        // back, while the screen waits for the server's PDF
        word.binding.titleText.performClick();
        assertTrue(word.isFinishing());
        Store.Received cancel = await(() -> api.server.store().requests("/api/v1/cancelTrans").stream()
                .filter(r -> r.status != 0).findFirst().orElse(null));
        assertEquals(ApiServer.OK, cancel.status);
        assertEquals(fileId, cancel.query.get("md5").get(0));
    }
}
