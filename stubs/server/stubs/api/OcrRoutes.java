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
}
