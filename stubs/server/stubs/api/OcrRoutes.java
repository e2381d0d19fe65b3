package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.sourceforge.tess4j.Tesseract;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

import stubs.api.ApiServer.Raw;

/**
 * Stand-in of the cloud OCR service that the OCR screens' engine (ocr.OcrEngine) calls: a form with the picture as
 * base64 ("image") and the language code ("language_type", ENG, CHN_ENG, ...) comes back as the recognised lines
 * ({"words_result":[{"words":...}],"words_result_num":n}). The recognition is Tesseract's (Debian's tesseract-ocr and
 * its English data), through tess4j; languages whose data isn't installed are read with the English model.
 * The smart scan's check (/api/v1/smartScan/judgeUser, SmartOcrApi) reads the uploaded crop the same way: the text
 * comes back as the JudgmentResult's ocrResult (a page with no text is 60046); without a file (image enhancement)
 * only the allowance is checked. A user without membership has a few free smart scans, counted by the successes the
 * app reports (/api/v1/smartScan/report, type 1); after them the check answers 60047. The wide printers' scan asks the
 * same check for the signed-in user (/judge), the free scans left (/count) and its list of scan filters.
 */
final class OcrRoutes {

    private OcrRoutes() {
    }

    static void register(ApiServer s) {
        s.routes.put("POST /ocr/general", r -> {
            byte[] bytes = Base64.getDecoder().decode(r.required("image"));
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            JsonObject o = new JsonObject();
            if (image == null) {
                o.addProperty("error_code", 216201);
                o.addProperty("error_msg", "image format error");
            } else {
                JsonArray words = new JsonArray();
                for (String line : tesseract(r.p("language_type", "CHN_ENG")).doOCR(image).split("\n")) {
                    if (line.trim().isEmpty()) continue;
                    JsonObject w = new JsonObject();
                    w.addProperty("words", line.trim());
                    words.add(w);
                }
                o.add("words_result", words);
                o.addProperty("words_result_num", words.size());
            }
            return new Raw(200, "application/json; charset=utf-8", o.toString().getBytes("UTF-8"));
        });
        smartScan(s);
        handwritingRemoval(s);
    }

    /** Free smart scans of a user (or of the visitors together) without membership. */
    static final int FREE_SMART_SCANS = 3;

    private static void smartScan(ApiServer s) {
        s.routes.put("POST /api/v1/smartScan/judgeUser", r -> judge(s, r, r.p("userId", "visitor")));
        // The wide printers' scan: the same check for the signed-in user (or the visitors), its free scans left, and
        // the scan filters the enhance page lists (source 0: the app's own filter for the model id).
        s.routes.put("POST /api/v1/smartScan/judge", r -> judge(s, r, who(r)));
        s.routes.put("GET /api/v1/smartScan/count", r -> Math.max(0, FREE_SMART_SCANS - s.store.count("smartScan:" + who(r))));
        s.routes.put("GET /api/filter-algorithm/v1/list", r -> s.dataList("scan-filters.json", "data"));
        // The scanned page exported (the app's FileType codes): 1 a PDF of the picture on an A4 page, 2 a Word file and
        // 3 an Excel sheet of the text read from it (a line a paragraph; a line's words a row's cells; no text is
        // 60057, no table), as base64. requestQuantity counts each export the app reports.
        s.routes.put("POST /api/v1/smartScan/uploadByType", r -> {
            BufferedImage image = ImageRoutes.upload(r, "file");
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            int type = r.i("type", 1);
            if (type == 1) {
                com.itextpdf.text.Document pdf = new com.itextpdf.text.Document(com.itextpdf.text.PageSize.A4);
                com.itextpdf.text.pdf.PdfWriter.getInstance(pdf, out);
                pdf.open();
                com.itextpdf.text.Image picture = com.itextpdf.text.Image.getInstance(image, null);
                picture.scaleToFit(pdf.getPageSize().getWidth() - 72, pdf.getPageSize().getHeight() - 72);
                pdf.add(picture);
                pdf.close();
                return Base64.getEncoder().encodeToString(out.toByteArray());
            }
            String text = tesseract("ENG").doOCR(image).trim();
            if (text.isEmpty()) throw new ApiServer.ApiError(60057, "no text found");
            try (org.apache.poi.xwpf.usermodel.XWPFDocument word = new org.apache.poi.xwpf.usermodel.XWPFDocument();
                 org.apache.poi.xssf.usermodel.XSSFWorkbook book = new org.apache.poi.xssf.usermodel.XSSFWorkbook()) {
                org.apache.poi.ss.usermodel.Sheet sheet = book.createSheet();
                for (String line : text.split("\n")) {
                    word.createParagraph().createRun().setText(line);
                    org.apache.poi.ss.usermodel.Row row = sheet.createRow(sheet.getPhysicalNumberOfRows());
                    for (String cell : line.trim().split("\\s+")) row.createCell(Math.max(0, row.getLastCellNum())).setCellValue(cell);
                }
                if (type == 2) word.write(out); else book.write(out);
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        });
        // a member's scanned page kept on the server (the app reads nothing back): the picture is checked and counted
        s.routes.put("POST /api/v1/smartScan/uploadDocument", r -> {
            ImageRoutes.upload(r, "file");
            s.store.increment("smartScanUpload:" + who(r), 1);
            return r.rec.files.get(0).filename;
        });
        s.routes.put("GET /api/v1/smartScan/requestQuantity", r -> {
            s.store.increment("smartScanExport:" + who(r) + ":" + r.p("type"), r.i("quantity", 1));
            return true;
        });
        s.routes.put("POST /api/v1/smartScan/report", r -> {
            JsonObject body = r.json().getAsJsonObject();
            String who = body.has("userId") && !body.get("userId").isJsonNull() ? body.get("userId").getAsString() : "visitor";
            if (body.get("type").getAsInt() == 1) s.store.increment("smartScan:" + who, 1);
            return true;
        });
    }

    private static String who(ApiServer.Req r) {
        JsonObject user = r.user();
        return user == null ? "visitor" : user.get("userId").getAsString();
    }

    private static JsonObject judge(ApiServer s, ApiServer.Req r, String who) throws Exception {
        JsonObject user = r.user();
        if (!ImageRoutes.isMember(user) && s.store.count("smartScan:" + who) >= FREE_SMART_SCANS) {
            throw new ApiServer.ApiError(60047, "no free smart scans left");
        }
        JsonObject o = new JsonObject();
        o.addProperty("limitResult", false);
        for (Store.Part part : r.rec.files) {
            if (!"file".equals(part.name)) continue;
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(part.bytes));
            if (image == null) throw new ApiServer.ApiError(60045, "image format error");
            String text = tesseract("ENG").doOCR(image).trim();
            if (text.isEmpty()) throw new ApiServer.ApiError(60046, "no text found");
            o.addProperty("ocrResult", text);
        }
        return o;
    }

    private static Tesseract tesseract(String languageType) {
        File data = tessdata();
        String lang = "CHN_ENG".equals(languageType) && new File(data, "chi_sim.traineddata").isFile() ? "chi_sim+eng"
                : "eng";
        Tesseract t = new Tesseract();
        t.setDatapath(data.getPath());
        t.setLanguage(lang);
        return t;
    }

    private static File tessdata() {
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles();
        if (versions != null) {
            for (File v : versions) {
                if (new File(v, "tessdata/eng.traineddata").isFile()) return new File(v, "tessdata");
            }
        }
        throw new ApiServer.ApiError(500, "tesseract-ocr is not installed");
    }

    /**
     * The wide scan's handwriting removal (SmartOcrApi.uploadImage): no served package tells handwriting from print, so
     * this plain stand-in takes the pen strokes to be the coloured ones (ink of a hue, not the grey of print) and turns
     * them to the page's paper colour (the brightest tenth of the picture's pixels, averaged); the page comes back as
     * a base64 PNG. A picture with no coloured strokes comes back as it was sent.
     */
    private static void handwritingRemoval(ApiServer s) {
        s.routes.put("POST /api/v1/smartScan/uploadImage", r -> {
            BufferedImage image = ImageRoutes.upload(r, "file");
            int w = image.getWidth(), h = image.getHeight();
            int[] px = image.getRGB(0, 0, w, h, null, 0, w);
            Integer[] byLight = new Integer[px.length];
            for (int i = 0; i < px.length; i++) byLight[i] = px[i];
            java.util.Arrays.sort(byLight, java.util.Comparator.comparingInt(OcrRoutes::lightness).reversed());
            long sr = 0, sg = 0, sb = 0;
            int n = Math.max(1, px.length / 10);
            for (int i = 0; i < n; i++) {
                sr += byLight[i] >> 16 & 0xff;
                sg += byLight[i] >> 8 & 0xff;
                sb += byLight[i] & 0xff;
            }
            int paper = 0xff000000 | (int) (sr / n) << 16 | (int) (sg / n) << 8 | (int) (sb / n);
            for (int i = 0; i < px.length; i++) {
                int c = px[i], red = c >> 16 & 0xff, green = c >> 8 & 0xff, blue = c & 0xff;
                int max = Math.max(red, Math.max(green, blue)), min = Math.min(red, Math.min(green, blue));
                if (max - min > 60) px[i] = paper;
            }
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            out.setRGB(0, 0, w, h, px, 0, w);
            s.store.increment("smartScanHandwriting:" + who(r), 1);
            return ImageRoutes.png(out);
        });
    }

    private static int lightness(int c) {
        return (c >> 16 & 0xff) + (c >> 8 & 0xff) + (c & 0xff);
    }
}
