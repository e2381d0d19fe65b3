package stubs.api;

import com.google.gson.JsonObject;
import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import fr.opensagres.poi.xwpf.converter.xhtml.XHTMLConverter;
import stubs.api.ApiServer.ApiError;
import stubs.api.ApiServer.Raw;

/**
 * Stand-in endpoints of the docs part: the server's document conversion (translation.TranslationApi). A Word upload
 * (DOC or DOCX) is converted to PDF in the background: checkTrans answers transformStatus 2 while it runs, then 3
 * with the exportUrl to download the PDF from, or 4 when the file can't be read; cancelTrans sets 5. An Excel upload
 * (XLS or XLSX) is converted at once and the PDF comes back as base64. Conversion goes through XHTML with Apache POI
 * (and xdocreport for DOCX), then to PDF with iText's XML worker.
 */
final class DocRoutes {

    static final class Task {
        volatile int state = 2;
        volatile byte[] pdf;
    }

    private final ApiServer s;
    final Map<String, Task> tasks = new ConcurrentHashMap<>();

    private DocRoutes(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        new DocRoutes(s).all();
    }

    private void on(String method, String path, ApiServer.Handler h) {
        s.routes.put(method + " " + path, h);
    }

    private void all() {
        on("POST", "/api/v1/uploadAndTrans", r -> {
            Store.Part part = upload(r);
            String id = md5(part.bytes);
            Task task = new Task();
            tasks.put(id, task);
            new Thread(() -> {
                try {
                    byte[] pdf = htmlToPdf(wordToXhtml(part.filename, part.bytes));
                    if (task.state == 2) {
                        task.pdf = pdf;
                        task.state = 3;
                    }
                } catch (Exception e) {
                    if (task.state == 2) task.state = 4;
                }
            }, "stub-doc-convert").start();
            return id;
        });
        on("GET", "/api/v1/checkTrans", r -> state(r.required("md5")));
        on("GET", "/api/v1/cancelTrans", r -> {
            Task task = task(r.required("md5"));
            if (task.state == 2) task.state = 5;
            return state(r.required("md5"));
        });
        on("GET", "/trans/pdf", r -> {
            Task task = task(r.required("md5"));
            if (task.pdf == null) throw new ApiError(5027, "not converted");
            return new Raw(200, "application/pdf", task.pdf);
        });
        on("POST", "/api/v1/uploadAndTransByExcel", r -> {
            Store.Part part = upload(r);
            return Base64.getEncoder().encodeToString(htmlToPdf(excelToXhtml(part.bytes)));
        });
    }

    private static Store.Part upload(ApiServer.Req r) {
        for (Store.Part p : r.rec.files) {
            if ("originalFile".equals(p.name)) return p;
        }
        throw new ApiError(5024, "no originalFile part");
    }

    private Task task(String id) {
        Task task = tasks.get(id);
        if (task == null) throw new ApiError(5027, "no such conversion");
        return task;
    }

    private JsonObject state(String id) {
        Task task = task(id);
        JsonObject o = new JsonObject();
        o.addProperty("transformStatus", task.state);
        if (task.state == 3) o.addProperty("exportUrl", s.baseUrl() + "/trans/pdf?md5=" + id);
        return o;
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static String wordToXhtml(String filename, byte[] bytes) throws Exception {
        if (filename != null && filename.toLowerCase(Locale.ROOT).endsWith(".doc")) {
            WordToHtmlConverter converter = new WordToHtmlConverter(
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
            converter.processDocument(new HWPFDocument(new ByteArrayInputStream(bytes)));
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.METHOD, "xml");
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter out = new StringWriter();
            t.transform(new DOMSource(converter.getDocument()), new StreamResult(out));
            return out.toString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XHTMLConverter.getInstance().convert(new XWPFDocument(new ByteArrayInputStream(bytes)), out, null);
        return out.toString(StandardCharsets.UTF_8);
    }

    static String excelToXhtml(byte[] bytes) throws Exception {
        StringBuilder html = new StringBuilder("<html><body>");
        DataFormatter formatter = new DataFormatter();
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            for (Sheet sheet : book) {
                html.append("<table border=\"1\">");
                for (Row row : sheet) {
                    html.append("<tr>");
                    for (Cell cell : row) html.append("<td>").append(escape(formatter.formatCellValue(cell))).append("</td>");
                    html.append("</tr>");
                }
                html.append("</table>");
            }
        }
        return html.append("</body></html>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static byte[] htmlToPdf(String xhtml) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document(PageSize.A4);
        PdfWriter writer = PdfWriter.getInstance(document, out);
        document.open();
        XMLWorkerHelper.getInstance().parseXHtml(writer, document,
                new ByteArrayInputStream(xhtml.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        document.close();
        return out.toByteArray();
    }
}
