package com.landarix.doc.parse;

import static app.auth.Waits.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.X_2;

import com.landarix.doc.parse.vm.ExcelResolveViewModel;
import com.landarix.doc.parse.vm.WordResolveViewModel;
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
import doc.convert.DocFiles;

/** Word and Excel files converted on the server: upload, poll, download the PDF; Excel comes back as base64. */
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
    public void wordIsUploadedPolledAndItsPdfDownloaded() throws Exception {
        File docx = new File(RuntimeEnvironment.getApplication().getCacheDir(), "letter.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createStyles();
            doc.getDocument().getBody().addNewSectPr();
            doc.createParagraph().createRun().setText("Quarterly report for the printer");
            doc.write(out);
        }
        WordResolveViewModel vm = new WordResolveViewModel(new X_2());
        vm.setDocument(DocFiles.buildDocument(docx));

        AtomicReference<Boolean> uploaded = new AtomicReference<>();
        vm.uploadDocument(owner, uploaded::set);
        assertTrue(await(uploaded::get));
        assertNotNull(vm.getFileId());

        AtomicReference<Boolean> resolved = new AtomicReference<>();
        while (resolved.get() == null) {
            vm.queryResolveStatus(owner, (queried, ok) -> resolved.set(ok));
            await(() -> api.server.store().requests("/api/v1/checkTrans").isEmpty() ? null : true);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(resolved.get());
        assertNotNull(vm.getPdfUrl());

        AtomicReference<Boolean> downloaded = new AtomicReference<>();
        vm.convertDocumentAsync(owner, downloaded::set);
        assertTrue(await(downloaded::get));
        assertTrue(pdfText(vm.getOutputFile()).contains("Quarterly report for the printer"));
    }

    @Test
    public void excelComesBackAsABase64Pdf() throws Exception {
        File xlsx = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stock.xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            book.createSheet("s").createRow(0).createCell(0).setCellValue("Paper rolls 42");
            book.write(out);
        }
        ExcelResolveViewModel vm = new ExcelResolveViewModel(new X_2());
        vm.setDocument(DocFiles.buildDocument(xlsx));

        AtomicReference<Boolean> converted = new AtomicReference<>();
        vm.convertToBase64(owner, converted::set);
        assertTrue(await(converted::get));
        AtomicReference<File> file = new AtomicReference<>();
        vm.decodeToFile(owner, file::set);
        assertTrue(pdfText(await(file::get)).contains("Paper rolls 42"));
    }
}
