/*
 * Converts Word documents, plain text and HTML into HTML or PDF files at the temporary locations
 * held by DocumentStorage. A .doc file goes through POI's HWPF converter and a .docx file through
 * the XWPF XHTML converter. Both results are re-parsed with jsoup, have their widths normalised by
 * adjustStyles, and are written back through DocumentStorage.writeTempHtml. Plain text is read
 * with an encoding guessed by UniversalDetector and wrapped into HTML with one paragraph per line.
 * htmlToPdf first rewrites image sizes with fitImagesInHtml and then renders with iText's
 * XMLWorker using ScaledFontProvider. All converters write to the same DocumentStorage locations
 * rather than to paths derived from the input file.
 */
package doc.convert;

import fr.opensagres.poi.xwpf.converter.core.FileImageExtractor;
import fr.opensagres.poi.xwpf.converter.core.FileURIResolver;
import fr.opensagres.poi.xwpf.converter.xhtml.XHTMLConverter;
import fr.opensagres.poi.xwpf.converter.xhtml.XHTMLOptions;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import app.core.AppContext;
import app.storage2.DocumentStorage;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerFontProvider;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.landarix.basiclib.util.IdGenerator;
import com.landarix.yxslib.util.FileUtils2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
import org.apache.poi.hwpf.usermodel.PictureType;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;
import org.mozilla.universalchardet.UniversalDetector;

import org.jsoup.Jsoup;

@SuppressWarnings("deprecation")
public class DocConverter {

    /**
     * Callback target for WordToHtmlConverter's pictures manager. It writes the picture bytes to a
     * new file in htmlResDir and returns that file's absolute path, which the converter uses as
     * the image source. A failed copy is only printed, so the path is still returned even when the
     * file is empty or partial.
     */
    private static String saveImage(String htmlResDir, byte[] content, PictureType pictureType, String suggestedName, float widthInches, float heightInches) {
        File imgFileName = new File(htmlResDir, IdGenerator.generateId() + suggestedName);
        FileUtils2.createNewFile(imgFileName);
        try (
                InputStream in = new ByteArrayInputStream(content);
                FileOutputStream out = new FileOutputStream(imgFileName)) {
            IOUtils.copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgFileName.getAbsolutePath();
    }

    /**
     * Rewrites every img so it is no wider than contentWidth, then writes the document back
     * through DocumentStorage.writeTempHtml in XML syntax, since XMLWorker parses well-formed
     * XHTML. The width is the smaller of contentWidth and the image's pixel width. With
     * contentWidth 500, an 800-pixel image gets 500px, a 300-pixel one gets 300px, and an image
     * whose bounds can't be read gets the full 500px.
     */
    public static void fitImagesInHtml(String path, float contentWidth) throws IOException {
        Document doc = Jsoup.parse(new File(path), "UTF-8");
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.syntax(Document.OutputSettings.Syntax.xml);
        doc.outputSettings(outputSettings);

        Elements images = doc.select("img");
        // Converter inline styles are dropped first, so the min-width/max-width style set below is
        // the only one left on each image.
        images.removeAttr("style");
        for (Element img : images) {
            String src = img.attr("src");
            BitmapFactory.Options options = decodeImageBounds(src);
            // A failed bounds decode leaves no positive outWidth, so such images fall back to the
            // full content width instead of a zero or negative size.
            float imgWidth = options.outWidth > 0 ? Math.min(contentWidth, options.outWidth) : contentWidth;

            img.attr("style", "min-width:" + imgWidth + "px;" + "max-width:100%;");
            img.attr("width", imgWidth + "px");
            img.attr("height", "auto");
        }

        Elements bodyList = doc.select("body");
        if (bodyList.size() > 0) {
            Element body = bodyList.get(0);
            // A body whose text is empty once whitespace and tags are stripped, for example one
            // holding only images, is wrapped in a div before saving.
            String text = stripHtml(body.html());
            if (TextUtils.isEmpty(text)) {
                body.wrap("div");
            }
        }

        DocumentStorage.writeTempHtml(doc.html());
    }

    /**
     * Strips layout widths from converter output in place. Div styles are removed, paragraphs get
     * width:100%, images get their decoded pixel width limited by max-width:100%, and tables are
     * stretched to 100%.
     */
    public static void adjustStyles(Document doc) {
        doc.select("div").removeAttr("style");
        Elements pList = doc.select("p");
        for (Element p : pList) {
            // A paragraph with text-indent loses its whole style, not only the indent, before the
            // width check below runs on the now empty style.
            if (p.attr("style").contains("text-indent:")) {
                p.removeAttr("style");
            }
            // Prepending keeps any existing declarations: a style of color:red becomes
            // width:100%;color:red.
            if (!p.attr("style").contains("width:")) {
                p.attr("style", "width:100%;" + p.attr("style"));
            }
        }
        Elements images = doc.select("img");
        images.removeAttr("style");
        for (Element img : images) {
            String src = img.attr("src");
            BitmapFactory.Options options = decodeImageBounds(src);
            // Unlike fitImagesInHtml, this uses the decoded pixel width directly, with no
            // content-width cap and no fallback.
            img.attr("style", "min-width:" + options.outWidth + "px;" + "max-width:100%;");
            img.attr("width", options.outWidth + "px");
            img.attr("height", "auto");
        }
        Elements tables = doc.select("table");
        tables.attr("width", "100%");
        for (Element table : tables) {
            String style = table.attr("style");
            // The lazy match stops at the first pt, so width:451.3pt;border:none becomes
            // width:100%;border:none.
            style = style.replaceAll("width:[^;]*?pt", "width:100%");
            table.attr("style", style);
        }
    }

    /**
     * With inJustDecodeBounds set, BitmapFactory fills only outWidth and outHeight and allocates
     * no bitmap; callers read outWidth from the returned options. A file: URI is turned into a
     * plain path first, because decodeFile takes a filesystem path.
     */
    public static BitmapFactory.Options decodeImageBounds(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        if (imgPath != null && imgPath.startsWith("file:")) {
            imgPath = Uri.parse(imgPath).getPath();
        }
        BitmapFactory.decodeFile(imgPath, options);
        return options;
    }

    /**
     * Guesses a file's charset with UniversalDetector, feeding it 4096-byte chunks until the
     * detector reports done or the file ends. An empty path, a detector with no answer, or any
     * exception while reading all fall back to UTF-8, so callers always get a name.
     */
    public static String detectFileEncoding(String path) {
        if (TextUtils.isEmpty(path)) {
            return "UTF-8";
        }
        try {
            File f = new File(path);
            byte[] buffer = new byte[4096];
            FileInputStream fis = new FileInputStream(f);
            UniversalDetector universalDetector = new UniversalDetector(null);
            int read;
            while ((read = fis.read(buffer)) > 0 && !universalDetector.isDone()) {
                universalDetector.handleData(buffer, 0, read);
            }
            universalDetector.dataEnd();
            String encoding = universalDetector.getDetectedCharset();
            universalDetector.reset();
            fis.close();
            return encoding != null ? encoding : "UTF-8";
        } catch (Exception e) {
            return "UTF-8";
        }
    }

    /**
     * Converts a binary .doc file with POI's HWPF WordToHtmlConverter, saving its pictures into
     * htmlResDir through saveImage. The DOM is serialised as HTML into memory, then re-parsed by
     * jsoup for XML-syntax output and adjustStyles, and passed to DocumentStorage.writeTempHtml.
     * The return value is DocumentStorage.tempHtmlPath.
     */
    public static String wordDocToHtml(String wordOrPdfPath) throws IOException, ParserConfigurationException, TransformerException {
        final String htmlResDir = DocumentStorage.htmlResDir;
        try (
                InputStream in = new FileInputStream(wordOrPdfPath);
                OutputStream o = new ByteArrayOutputStream()
        ) {
            HWPFDocument wDoc = new HWPFDocument(in);
            WordToHtmlConverter converter = new WordToHtmlConverter(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
            converter.setPicturesManager((bytes, pictureType, suggestedName, widthInches, heightInches) ->
                    saveImage(htmlResDir, bytes, pictureType, suggestedName, widthInches, heightInches));
            converter.processDocument(wDoc);
            org.w3c.dom.Document htmlDocument = converter.getDocument();
            DOMSource domSource = new DOMSource(htmlDocument);
            StreamResult result = new StreamResult(o);

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // The html output method makes the transformer emit HTML markup rather than XML; jsoup
            // then re-parses it below.
            transformer.setOutputProperty(OutputKeys.METHOD, "html");
            transformer.transform(domSource, result);

            Document doc = Parser.parse(o.toString(), "");
            Document.OutputSettings outputSettings = new Document.OutputSettings();
            outputSettings.syntax(Document.OutputSettings.Syntax.xml);
            doc.outputSettings(outputSettings);
            adjustStyles(doc);
            DocumentStorage.writeTempHtml(doc.html());
            return DocumentStorage.tempHtmlPath;
        }
    }

    /**
     * Converts a .docx file with the XWPF XHTMLConverter, streaming its output straight into
     * tempHtmlPath. Images are extracted into htmlResDir, and image URIs are resolved against that
     * same directory. The file is then re-read by jsoup, passed through adjustStyles and handed to
     * DocumentStorage.writeTempHtml.
     */
    public static String docxToHtml(String path) throws IOException {
        final String tempHtmlPath = DocumentStorage.tempHtmlPath;
        final String resDir = DocumentStorage.htmlResDir;
        FileUtils2.createNewFile(tempHtmlPath);
        try (
                InputStream in = new FileInputStream(path);
                OutputStream output = new FileOutputStream(tempHtmlPath)
        ) {
            XWPFDocument document = new XWPFDocument(in);

            // get converter
            XHTMLOptions options = XHTMLOptions.create().URIResolver(new FileURIResolver(new File(resDir)));
            options.setExtractor(new FileImageExtractor(new File(resDir)));
            XHTMLConverter pdfConverter = (XHTMLConverter) XHTMLConverter.getInstance();

            // convert
            pdfConverter.convert(document, output, options);
        }

        // Parsing happens only after the try block because the output stream is closed there, so
        // the converter's HTML is fully on disk before jsoup reads it.
        Document doc = Jsoup.parse(new File(tempHtmlPath), "UTF-8");
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.syntax(Document.OutputSettings.Syntax.xml);
        doc.outputSettings(outputSettings);
        adjustStyles(doc);
        DocumentStorage.writeTempHtml(doc.html());
        return tempHtmlPath;
    }

    /**
     * Font provider for XMLWorker that multiplies every requested size by three times the given
     * scale, so scale 0.5 turns a 12pt font into 18pt. It ignores the requested family, encoding
     * and embedding flag, so all text uses the one base font created in getFont.
     */
    public static class ScaledFontProvider extends XMLWorkerFontProvider {
        /**
         * Holds the already tripled factor; getFont multiplies sizes by it directly.
         */
        public float scale;

        public ScaledFontProvider(float scale) {
            this.scale = 3 * scale;
        }

        @Override
        public Font getFont(final String fontname, final String encoding, final boolean embedded, final float size, final int style, final BaseColor color) {
            BaseFont f = null;
            try {
                // A failure here is only printed, which leaves f null; the Font is still built
                // with the requested size, style and color.
                f = BaseFont.createFont("STSongStd-Light", "UniGB-UCS2-H", false);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }
            return new Font(f, size * scale, style, color);
        }
    }

    /**
     * Reduces HTML to its visible text with no whitespace. All whitespace is removed first, then
     * every tag, then Html.fromHtml decodes entities such as &amp;, and the result is read back as
     * a plain string through a TextView. fitImagesInHtml treats an empty result as a body with no
     * text.
     */
    public static String stripHtml(String html) {
        // The \s* alternative matches any whitespace run, so spaces, tabs and newlines are all
        // removed, not just tab and CRLF.
        String text = Pattern.compile("\\s*|\t|\r\\n").matcher(html).replaceAll("");
        text = text.replaceAll("<[^>]*>", "");
        Spanned spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        TextView textView = new TextView(AppContext.appContext);
        textView.setText(spanned);
        return textView.getText().toString();
    }

    @SuppressWarnings("RedundantThrows")
    public static String htmlToPdf(String path, float contentWidth, float contentHeight, float scale) throws IOException, DocumentException {
        fitImagesInHtml(path, contentWidth);
        String tempPdfPath = DocumentStorage.tempPdfPath;
        FileUtils2.createNewFile(tempPdfPath);
        try (
                FileOutputStream out = new FileOutputStream(tempPdfPath);
                FileInputStream fis = new FileInputStream(path)
        ) {
            Rectangle size = new Rectangle(contentWidth, contentHeight);
            com.itextpdf.text.Document document = new com.itextpdf.text.Document(size, 0, 0, 0, 0);
            PdfWriter writer = PdfWriter.getInstance(document, out);
            document.open();
            XMLWorkerHelper.getInstance().parseXHtml(writer, document, fis, StandardCharsets.UTF_8, new ScaledFontProvider(scale));
            document.close();
            writer.close();
        }
        return tempPdfPath;
    }

    // 创建一个列表，包含几种很有可能的字符集
    public static String detectCharset(String filePath) throws IOException {
        final List<Charset> likelyCharsetList = Stream.of(
                "UTF-8",
                "GBK",
                "GB2312",
                "GB18030",
                "UTF-16BE",
                "UTF-16LE",
                "UTF-16",
                "BIG5",
                "UNICODE",
                "US-ASCII"
        ).map(Charset::forName).collect(Collectors.toList());
        // The likely charsets appear twice after this; a repeat only re-runs a check that already
        // failed.
        likelyCharsetList.addAll(Charset.availableCharsets().values());

        byte[] bytes = new byte[1024];

        for (Charset likelyCharset : likelyCharsetList) {
            CharsetDecoder decoder = likelyCharset.newDecoder();
            try (InputStream in = new FileInputStream(filePath)) {
                int n;
                while ((n = in.read(bytes)) > -1) {
                    try {
                        //尝试解码，如果解码不报错就是找对了。
                        decoder.decode(ByteBuffer.wrap(bytes, 0, n));
                        return likelyCharset.name();
                    } catch (CharacterCodingException ignored) {
                        break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole file line by line in the given encoding and rejoins the lines with \n. CRLF
     * endings therefore become \n, and the text ends with \n whenever the file has at least one
     * line. An encoding name the runtime doesn't know makes InputStreamReader throw
     * UnsupportedEncodingException, which is an IOException.
     */
    public static String readTextFile(String path, String encoding) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (
                InputStream is = new FileInputStream(path);
                InputStreamReader isr = new InputStreamReader(is, encoding);
                BufferedReader br = new BufferedReader(isr)
        ) {
            String temp;
            while ((temp = br.readLine()) != null) {
                sb.append(temp).append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Wraps plain text in a minimal HTML page. Html.toHtml escapes the text and, with
     * TO_HTML_PARAGRAPH_LINES_CONSECUTIVE, puts each line in its own paragraph, all inside one div
     * in the body. jsoup then re-serialises the page in XML syntax, like the other converters'
     * output.
     */
    public static String textToHtml(String text) {
        SpannableString spanned = new SpannableString(text);
        final String html = "<html>\n<head>\n</head>\n<body>\n<div>" + Html.toHtml(spanned, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE) + "</div>\n</body>\n</html>";
        Document document = Parser.parse(html, "UTF-8");
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.syntax(Document.OutputSettings.Syntax.xml);
        document.outputSettings(outputSettings);
        return document.html();
    }

    /**
     * Uses UniversalDetector's guess from detectFileEncoding, not detectCharset, and returns
     * whatever DocumentStorage.writeTempHtml returns for the generated page.
     */
    public static String textFileToHtml(String path) throws IOException {
        String encoding = detectFileEncoding(path);
        String content = readTextFile(path, encoding);
        return DocumentStorage.writeTempHtml(textToHtml(content));
    }

    /**
     * Only the exact lower-case extension doc takes the HWPF route; every other value, including
     * DOC and docx, goes to docxToHtml. A null extension throws NullPointerException from equals.
     */
    public static String convertToHtml(String extension, String docFilePath) throws IOException, TransformerException, ParserConfigurationException {
        if (extension.equals("doc")) {
            return wordDocToHtml(docFilePath);
        }
        return docxToHtml(docFilePath);
    }


    /** The name DocViewingViewModel calls convertToHtml by. */
    public static String wordToHtml(String extension, String docFilePath) throws IOException, TransformerException, ParserConfigurationException {
        return convertToHtml(extension, docFilePath);
    }

    /** The name DocViewingViewModel calls textFileToHtml by. */
    public static String txtToHtml(String path) throws IOException {
        return textFileToHtml(path);
    }
}
