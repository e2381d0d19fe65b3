/*
 * Turns a Word file into HTML and that HTML into a PDF for printing. convert2Html detects .doc or
 * .docx and goes through the matching Apache POI converter. The result is tidied with jsoup:
 * paragraph, table and image widths are forced to fit the page. It is written to a fixed tmp.html
 * inside the work directory, so each run overwrites the last. htmlToPdf then resizes images
 * against the page width, rewrites that same file, and renders it with iText XMLWorker using a
 * single scaled font. Callers are expected to run convert2Html first and pass its returned path to
 * htmlToPdf.
 */
package com.landarix.phomemo.ui.print.word.word.utils;

import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.NoCustomContextException;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.XMLWorkerFontProvider;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;
import com.itextpdf.tool.xml.html.Image;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;
import com.landarix.phomemo.App;
import com.landarix.phomemo.utils.DensityUtil;

import fr.opensagres.poi.xwpf.converter.core.BasicURIResolver;
import fr.opensagres.poi.xwpf.converter.core.FileImageExtractor;
import fr.opensagres.poi.xwpf.converter.xhtml.XHTMLConverter;
import fr.opensagres.poi.xwpf.converter.xhtml.XHTMLOptions;
import fr.opensagres.xdocreport.core.utils.Base64Exception;
import fr.opensagres.xdocreport.core.utils.Base64Utility;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Stateless static helpers apart from PAGE_MARGIN, which every htmlToPdf overload without explicit
 * margins reads.
 */
public class WordUtil {

    public static final String TAG = "WordUtil";

    private static String PublicStyle = "";

    /**
     * PublicStyle is concatenated once, when the class is initialised, so assigning PublicStyle
     * later does not change this header.
     */
    public static final String TXT_HTML_HEAD = "<html>\n" +
            " <head>\n" +
            PublicStyle +
            " </head>\n" +
            " <body>\n" +
            "  <div>";

    public static final String TXT_HTML_FOOT = "</div>\n" +
            " </body>\n" +
            "</html>";

    public static final String HTML_TEMP_FILE = "tmp.html";

    public static final String PDF_TEMP_DISPLAY_FILE = "display.pdf";

    public static final String PDF_TEMP_PREVIEW_FILE = "preview.pdf";

    /**
     * Used for all four margins by the five-argument htmlToPdf; as a static int it is 0 until
     * something assigns it.
     */
    public static int PAGE_MARGIN;

    /**
     * 文件转换成html
     *
     * @param filePath 文件路径
     */
    public static String convert2Html(String filePath, String workPath) throws IOException, TransformerException, ParserConfigurationException {
        // Content detection wins when it yields a type. Only when it yields null does the
        // extension decide, and that check is case-sensitive, so "A.DOCX" is handed to doc2Html. A
        // detected type other than doc or docx is rejected.
        String type = FileTypeChecker.getFileType(filePath);
        if (type == null) {
            if (filePath.endsWith(".docx")) {
                return docx2Html(filePath, workPath);
            } else {
                return doc2Html(filePath, workPath);
            }
        } else {
            if (type.equals("docx")) {
                return docx2Html(filePath, workPath);
            } else if (type.equals("doc")) {
                return doc2Html(filePath, workPath);
            } else {
                throw new IOException("no doc format file.");
            }
        }
    }

    /**
     * The document is fully read into memory before the input stream closes, so the file handle is
     * released before conversion starts.
     */
    private static String docx2Html(String docxPath, String workPath) throws IOException {
        final XWPFDocument document;
        try (FileInputStream docxIn = new FileInputStream(docxPath)) {
            document = new XWPFDocument(docxIn);
        }
        File workPathFile = new File(workPath);
        if (!workPathFile.exists()) {
            workPathFile.mkdirs();
        }
        // The converter's raw output and the cleaned result share this path, because writeFile
        // later overwrites the same tmp.html.
        final String htmlPath = workPath + File.separator + HTML_TEMP_FILE;
        // The extractor saves embedded images under workPath and the resolver builds their src
        // values from the same directory, so dealTag can later open them by src to read their
        // sizes.
        final XHTMLOptions options = XHTMLOptions.create().URIResolver(new BasicURIResolver(workPath));
        options.setExtractor(new FileImageExtractor(workPathFile));
        try (FileOutputStream out = new FileOutputStream(new File(htmlPath))) {
            XHTMLConverter.getInstance().convert(document, out, options);
        }
        Document jsoupDoc = Jsoup.parse(new File(htmlPath), "utf-8");
        jsoupDoc.outputSettings(new Document.OutputSettings().syntax(Document.OutputSettings.Syntax.xml));
        // Cleanup runs on the reparsed XML-syntax tree so the rewritten file keeps self-closed
        // tags that XMLWorker can parse.
        dealTag(jsoupDoc);
        writeFile(jsoupDoc.outerHtml(), workPath);
        return htmlPath;
    }

    /**
     * Legacy binary .doc path. HWPF builds a DOM and a picture callback saves images to disk.
     */
    private static String doc2Html(String docPath, String workPath) throws IOException, ParserConfigurationException, TransformerException {
        HWPFDocument wordDocument;
        try (FileInputStream docIn = new FileInputStream(docPath)) {
            wordDocument = new HWPFDocument(docIn);
        }
        WordToHtmlConverter wordToHtmlConverter = new WordToHtmlConverter(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
        // Called once per picture; the returned string becomes that img element's src.
        wordToHtmlConverter.setPicturesManager((bytes, pictureType, suggestedName, widthInches, heightInches) -> {
            String picName = workPath + "/img";
            // A random UUID prefix keeps two pictures with the same suggested name from
            // overwriting each other in workPath/img.
            final File file = new File(picName, UUID.randomUUID().toString() + new File(suggestedName).getName());
            file.getParentFile().mkdirs();
            ByteArrayInputStream in = null;
            FileOutputStream out = null;
            try {
                in = new ByteArrayInputStream(bytes);
                out = new FileOutputStream(file);
                IOUtils.copy(in, out);
            } catch (IOException e) {
                // the target path is returned even if copying failed
            } finally {
                if (in != null) {
                    IOUtils.closeQuietly(in);
                }
                if (out != null) {
                    IOUtils.closeQuietly(out);
                }
            }
            // The path is returned even when the copy failed, so the img can point at a missing or
            // partial file.
            return file.getAbsolutePath();
        });
        wordToHtmlConverter.processDocument(wordDocument);
        org.w3c.dom.Document htmlDoc = wordToHtmlConverter.getDocument();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DOMSource domSource = new DOMSource(htmlDoc);
        StreamResult streamResult = new StreamResult(out);
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer serializer = tf.newTransformer();
        serializer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        serializer.setOutputProperty(OutputKeys.INDENT, "yes");
        // HTML output method rather than XML, serialized to an in-memory buffer that jsoup
        // reparses below.
        serializer.setOutputProperty(OutputKeys.METHOD, "html");
        serializer.transform(domSource, streamResult);
        out.close();
        Document jsoupDoc = Jsoup.parse(new String(out.toByteArray()));
        jsoupDoc.outputSettings(new Document.OutputSettings().syntax(Document.OutputSettings.Syntax.xml));
        dealTag(jsoupDoc);
        return writeFile(jsoupDoc.outerHtml(), workPath);
    }

    /**
     * Normalises layout for narrow pages by stripping fixed widths and indents that would
     * overflow.
     */
    private static void dealTag(Document doc) {
        doc.getElementsByTag("div").removeAttr("style");
        Elements ps = doc.getElementsByTag("p");
        for (Element p : ps) {
            // A paragraph with any text-indent loses its whole style, not just the indent. For
            // example, "text-indent:2em;color:red" becomes empty, and the next check then turns it
            // into "width:100%;".
            if (p.attr("style").contains("text-indent:")) {
                p.removeAttr("style");
            }
            // Styles that already mention width are left alone; others get it prefixed, e.g.
            // "color:red" becomes "width:100%;color:red".
            if (!p.attr("style").contains("width:")) {
                p.attr("style", "width:100%;" + p.attr("style"));
            }
        }
        Elements images = doc.getElementsByTag("img");
        images.removeAttr("style");
        for (Element element : images) {
            // src is treated as a local file path; only the header is decoded, and the pixel width
            // becomes both the minimum CSS width and the width attribute.
            BitmapFactory.Options options = decodeOptions(element.attr("src"));
            element.attr("style", "min-width:" + options.outWidth + "px;max-width:100%;");
            element.attr("width", options.outWidth + "px");
            element.attr("height", "auto");
        }
        Elements tables = doc.getElementsByTag("table");
        tables.attr("width", "100%");
        // Only widths given in points are swapped; the lazy pattern stops at the first "pt", so
        // "width:432.0pt;border:1" becomes "width:100%;border:1".
        for (Element element : tables) {
            element.attr("style", element.attr("style").replaceAll("width:[^;]*?pt", "width:100%"));
        }
    }

    /**
     * Reserializes the file as XML-syntax HTML. writeFile always targets tmp.html in the parent
     * directory, so the file is rewritten in place only when it is itself named tmp.html.
     */
    public static String formatHtmlFile(String htmlFilePath) throws IOException {
        Document htmlDoc = Jsoup.parse(new File(htmlFilePath), "utf-8");
        htmlDoc.outputSettings(new Document.OutputSettings().syntax(Document.OutputSettings.Syntax.xml));
        writeFile(htmlDoc.outerHtml(), new File(htmlFilePath).getParent());
        return htmlFilePath;
    }

    /**
     * Writes str as UTF-8 to path/tmp.html, replacing any previous content. mkdir creates only the
     * last directory level. Errors are printed, not thrown.
     */
    public static String writeFile(String str, String path) {
        File filePath = null;
        BufferedWriter out = null;
        FileOutputStream outputStream = null;
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
            filePath = new File(path + File.separator + HTML_TEMP_FILE);
            if (!filePath.exists()) {
                filePath.createNewFile();
            }
            outputStream = new FileOutputStream(filePath);
            out = new BufferedWriter(new OutputStreamWriter(outputStream, "utf-8"));
            out.write(str);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != out) {
                    out.close();
                }
                if (null != outputStream) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is returned even if writing failed. Null comes back only when the failure
        // happened before the target File was built, such as a null path.
        if (filePath == null) {
            return null;
        } else {
            return filePath.getAbsolutePath();
        }
    }

    /**
     * Images are removed first so only the text content of the body is turned into a plain string;
     * returns null when no body element is found.
     */
    public static String getHtmlStr(String htmlFilePath) throws IOException {
        Document htmlDoc = Jsoup.parse(new File(htmlFilePath), "utf-8");
        htmlDoc.outputSettings(new Document.OutputSettings().syntax(Document.OutputSettings.Syntax.xml));
        Elements bodyElements = htmlDoc.getElementsByTag("body");
        if (bodyElements.size() > 0) {
            bodyElements.get(0).getElementsByTag("img").remove();
            return extractHtmlStr(bodyElements.get(0).toString());
        }
        return null;
    }

    /**
     * Produces plain text from markup. For example, "<p>a &amp; b</p>" loses all whitespace to
     * give "<p>a&amp;b</p>", loses its tags to give "a&amp;b", and has its entities decoded to
     * give "a&b". Spaces between words are therefore dropped too.
     */
    public static String extractHtmlStr(String html) {
        // The \s* alternative already covers tabs and CR/LF, so every whitespace character is
        // removed.
        Pattern pattern = Pattern.compile("\\s*|\t|\r\\n");
        Matcher matcher = pattern.matcher(html);
        String dest = matcher.replaceAll("");
        dest = dest.replaceAll("<[^>]*>", "");
        Spanned spanned = Html.fromHtml(dest);
        // The TextView needs App.instance as its Context, so the application must be initialised
        // before this is called.
        TextView textView = new TextView(App.instance);
        textView.setText(spanned);
        return textView.getText().toString();
    }

    public static void htmlToPdfA8(String htmlSrcPath, String pdfDestPath, float textSize) throws IOException, DocumentException {
        Rectangle pageSize = new Rectangle(PageSize.A8);
        // 52 by 74 and 210 by 297 are the A8 and A4 sizes in millimetres; DensityUtil.mm2pxF turns
        // them into the units used for the page rectangle and image widths.
        htmlToPdf(htmlSrcPath, pdfDestPath, DensityUtil.mm2pxF(52), DensityUtil.mm2pxF(74), textSize);
    }

    public static void htmlToPdfA4(String htmlSrcPath, String pdfDestPath, float textSize) throws IOException, DocumentException {
        Rectangle pageSize = new Rectangle(PageSize.A4);
        htmlToPdf(htmlSrcPath, pdfDestPath, DensityUtil.mm2pxF(210), DensityUtil.mm2pxF(297), textSize);
    }

    /**
     * Applies PAGE_MARGIN to every side.
     */
    public static void htmlToPdf(String htmlSrcPath, String pdfDestPath, float width, float height, float textSize) throws IOException, DocumentException {
        htmlToPdf(htmlSrcPath, pdfDestPath, width, height, PAGE_MARGIN, PAGE_MARGIN, PAGE_MARGIN, PAGE_MARGIN, textSize);
    }

    public static void htmlToPdf(String htmlSrcPath, String pdfDestPath, float width, float height, float marginLeft, float marginTop, float marginRight, float marginBottom, float textSize) throws IOException, DocumentException {
        Log.i("htmlToPdf", "htmlToPdf: page size: (width:" + width + ", height:" + height + ")");
        Log.i("htmlToPdf", "htmlToPdf: text size: " + (textSize));
        // Images are resized before the PDF is built because XMLWorker reads the rewritten file
        // below.
        dealToPdfWidth(htmlSrcPath, width);
        // step 1
        Rectangle pageSize = new Rectangle(width, height);
        // iText's constructor takes left, right, top, bottom, so the arguments are reordered from
        // this method's left, top, right, bottom.
        com.itextpdf.text.Document document = new com.itextpdf.text.Document(pageSize, marginLeft, marginRight, marginTop, marginBottom);
        // step 2
        FileOutputStream pdfOut = new FileOutputStream(pdfDestPath);
        try (FileInputStream htmlIn = new FileInputStream(htmlSrcPath)) {
            // The writer must be bound before open() so page content goes to pdfOut.
            PdfWriter writer = PdfWriter.getInstance(document, pdfOut);
            // step 3
            document.open();
            // step 4
            XMLWorkerHelper.getInstance().parseXHtml(writer, document,
                    htmlIn, StandardCharsets.UTF_8,
                    new AsianFontProvider(textSize));
        } finally {
            // step 5
            if (document.isOpen()) {
                // Closing the document flushes the final pages through the writer, so it has to
                // happen before pdfOut is closed.
                document.close();
            }
            pdfOut.close();
        }
    }

    /**
     * Clamps each image to the page. An image 800 wide on a 600-wide page gets 600px, one 300 wide
     * keeps 300px, and one whose size cannot be read gets the full page width.
     */
    private static void dealToPdfWidth(String htmlFilePath, float docWidth) throws IOException {
        Document htmlDoc = Jsoup.parse(new File(htmlFilePath), "utf-8");
        htmlDoc.outputSettings(new Document.OutputSettings().syntax(Document.OutputSettings.Syntax.xml));
        Elements images = htmlDoc.getElementsByTag("img");
        images.removeAttr("style");
        for (Element element : images) {
            BitmapFactory.Options options = decodeOptions(element.attr("src"));
            float pW = options.outWidth > 0 ? Math.min(docWidth, options.outWidth) : docWidth;
            element.attr("style", "min-width:" + (pW) + "px;max-width:100%;");
            element.attr("width", pW + "px");
            element.attr("height", "auto");
        }
        Elements bodyElements = htmlDoc.getElementsByTag("body");
        // extractHtmlStr strips every tag, so a body holding only images also counts as empty here
        // and gets an empty div appended.
        if (bodyElements.size() > 0) {
            Element element = bodyElements.get(0);
            String str = extractHtmlStr(element.outerHtml());
            if (TextUtils.isEmpty(str)) {
                element.appendElement("div");
            }
        }
        // Like formatHtmlFile, this lands in tmp.html beside the input, so htmlToPdf sees the
        // changes only when its source is that file.
        writeFile(htmlDoc.outerHtml(), new File(htmlFilePath).getParent());
    }

    /**
     * With inJustDecodeBounds only the header is read and no pixels are allocated. On success
     * outWidth and outHeight hold the size; if the file cannot be decoded, outWidth is -1.
     */
    public static BitmapFactory.Options decodeOptions(String fileAbsPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(fileAbsPath, options);
        return options;
    }

    /**
     * Scales an image's height to fit the page width. For example, a page 384 wide and an image
     * 768 by 1000 give 1000 × 0.5 = 500. An imgWidth of 0 makes the float ratio infinite, which
     * the int cast turns into Integer.MAX_VALUE.
     */
    public static int calPageHeight(int pageWidth, int imgWidth, int imgHeight) {
        return (int) (imgHeight * ((pageWidth * 1.0F) / imgWidth));
    }

    /**
     * HWPF converter variant that embeds pictures inline instead of writing files.
     */
    private static class Base64ImageConverter extends WordToHtmlConverter {

        public Base64ImageConverter(org.w3c.dom.Document doc) {
            super(doc);
        }

        @Override
        protected void processImageWithoutPicturesManager(org.w3c.dom.Element currentElement, boolean inlined, Picture picture) {
            if (picture != null && picture.getRawContent() != null && picture.getRawContent().length != 0) {
                org.w3c.dom.Element element = currentElement.getOwnerDocument().createElement("img");
                // The bare "data:;base64," prefix carries no media type; ImgTagHandler matches
                // exactly this prefix when decoding.
                element.setAttribute("src", "data:;base64," + Base64Utility.encode(picture.getRawContent()));
                currentElement.appendChild(element);
            }
        }
    }

    /**
     * XMLWorker img handler that understands the base64 data URIs produced above and defers to the
     * stock handler for everything else.
     */
    private static class ImgTagHandler extends Image {
        public ImgTagHandler() {
        }

        @Override
        public List<com.itextpdf.text.Element> end(WorkerContext ctx, Tag tag, List<com.itextpdf.text.Element> currentContent) {
            Map<String, String> attributes = tag.getAttributes();
            String src = attributes.get("src");
            List<com.itextpdf.text.Element> l = new ArrayList<>(1);
            // A missing or empty src yields an empty element list.
            if (src != null && src.length() > 0) {
                com.itextpdf.text.Image img = null;
                if (src.startsWith("data:;base64,")) {
                    String imgAdv = src.substring(src.indexOf(",") + 1);

                    try {
                        img = com.itextpdf.text.Image.getInstance(Base64Utility.decode(imgAdv));
                    } catch (BadElementException | IOException | Base64Exception e) {
                        e.printStackTrace();
                    }

                    if (img != null) {
                        try {
                            HtmlPipelineContext htmlPipelineContext = this.getHtmlPipelineContext(ctx);
                            com.itextpdf.text.Image styledImg = (com.itextpdf.text.Image)this.getCssAppliers().apply(img, tag, htmlPipelineContext);
                            // The image is wrapped in a zero-offset Chunk with leading change
                            // enabled so line height grows to fit it, then CSS is applied to both
                            // image and chunk.
                            com.itextpdf.text.Element chunk = this.getCssAppliers().apply(new Chunk(styledImg, 0.0F, 0.0F, true), tag, htmlPipelineContext);
                            l.add(chunk);
                        } catch (NoCustomContextException e) {
                            throw new RuntimeWorkerException(e);
                        }
                    }
                }

                // Covers non-data sources and data URIs whose decoding failed.
                if (img == null) {
                    l = super.end(ctx, tag, currentContent);
                }
            }

            return l;
        }
    }

    /**
     * Font provider for XMLWorker that renders all text in one CJK font at a scaled size.
     */
    public static class AsianFontProvider extends XMLWorkerFontProvider {
        float textSize;

        public AsianFontProvider(float _textSize) {
            super();
            this.textSize = _textSize;
        }

        @Override
        public Font getFont(String fontName, String encoding, boolean embedded,
                            float size, int style, BaseColor color) {
            try {
                // fontName, encoding and embedded are ignored. Every request gets STSongStd-Light
                // with the UniGB-UCS2-H encoding, which needs iText's Asian font resources on the
                // classpath.
                BaseFont bfChinese = BaseFont.createFont("STSongStd-Light", "UniGB-UCS2-H", false);
                // The CSS size is multiplied by textSize, so 12 with a textSize of 1.5 gives 18.
                return new Font(bfChinese, size * this.textSize, style, color);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
