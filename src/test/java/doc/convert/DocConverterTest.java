/*
 * Checks the document-to-PDF path with the converter's real output. A GBK text file goes through
 * txtToHtml and then htmlToPdf, and Pdfium reads the result back for its page count, width and
 * ink. A generated DOCX goes through wordToHtml and then htmlToPdf, and PDFBox reads its text.
 * Each conversion returns a file path that the next step takes as its input.
 */
package doc.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import app.core.AppContext;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

/** TXT and Word documents as the preview opens them on roll paper: to HTML, HTML to PDF on the device, then the PDF's pages. */
@RunWith(RobolectricTestRunner.class)
public class DocConverterTest {

    @Before
    public void setUp() {
        // Both static AppContext fields point at this run's Robolectric application before each
        // test, so any code reading either one sees it.
        AppContext.appContext = AppContext.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void gbkTextBecomesAPagedPdf() throws Exception {
        StringBuilder text = new StringBuilder();
        // The Chinese characters make the GBK bytes differ from UTF-8, so the last line only comes
        // through intact in the UTF-8 HTML if the encoding was detected.
        for (int i = 1; i <= 80; i++) text.append("第").append(i).append("行 line ").append(i).append('\n');
        File txt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(txt.toPath(), text.toString().getBytes(Charset.forName("GBK")));

        String html = DocConverter.txtToHtml(txt.getPath());
        String htmlText = new String(Files.readAllBytes(new File(html).toPath()), "UTF-8");
        assertTrue("GBK was detected and read", htmlText.contains("第80行 line 80"));

        String pdf = DocConverter.htmlToPdf(html, 300, 400, 1f);
        PdfiumCore core = new PdfiumCore(RuntimeEnvironment.getApplication());
        PdfDocument doc = core.newDocument(Files.readAllBytes(new File(pdf).toPath()));
        int pages = core.getPageCount(doc);
        assertTrue("80 lines do not fit one 300x400 page: " + pages, pages >= 2);
        // The first page must be exactly the 300 width passed to htmlToPdf.
        assertEquals(300, core.getPageWidthPoint(doc, 0));

        Bitmap page = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        core.renderPageBitmap(doc, page, 0, 0, 0, 300, 400, true);
        // The bitmap was erased to white, so blank areas stay white. Pixels are sampled on a
        // 2-pixel grid, and a red channel below 128 counts as ink, which dark text meets.
        boolean inked = false;
        for (int y = 0; y < 400 && !inked; y += 2)
            for (int x = 0; x < 300 && !inked; x += 2)
                inked = Color.red(page.getPixel(x, y)) < 128;
        assertTrue("the first page shows text", inked);
        core.closeDocument(doc);
    }

    @Test
    public void docxBecomesAPdfWithItsText() throws Exception {
        File docx = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.docx");
        // Styles and an empty section-properties element are added before the single paragraph, so
        // the file has a styles part and a section.
        try (XWPFDocument doc = new XWPFDocument(); java.io.FileOutputStream out = new java.io.FileOutputStream(docx)) {
            doc.createStyles();
            doc.getDocument().getBody().addNewSectPr();
            doc.createParagraph().createRun().setText("Minutes of the Tuesday meeting");
            doc.write(out);
        }
        String pdf = DocConverter.htmlToPdf(DocConverter.wordToHtml("docx", docx.getPath()), 300, 400, 1f);
        try (PDDocument doc = PDDocument.load(new File(pdf))) {
            // the page's width wraps the line
            assertTrue(new PDFTextStripper().getText(doc).replaceAll("\\s+", " ").contains("Minutes of the Tuesday meeting"));
        }
    }

    @Test
    public void aWordTableKeepsTheStylesAfterAWidthNotInPoints() {
        // The width is a percentage, not points, and the margin after it must survive unchanged.
        Document doc = Parser.parse("<table style=\"width:100.0%;margin-left:5.4pt\"><tr><td>a</td></tr></table>", "");
        DocConverter.adjustStyles(doc);
        assertEquals("width:100.0%;margin-left:5.4pt", doc.selectFirst("table").attr("style"));
    }
}
