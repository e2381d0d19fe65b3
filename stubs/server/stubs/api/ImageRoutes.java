package stubs.api;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;

/**
 * Stand-in endpoints of the image part's AI tools (the app's MattingApi and ImageGenerateService):
 * the cutout, which separates the subject from a plain background on the uploaded picture itself.
 * A user without membership has a few free cutouts (status 6005 after them); a picture with no
 * subject to tell from its background is "too complex" (6012).
 */
final class ImageRoutes {

    /** Free cutouts of a user (or of the visitors together) without membership. */
    static final int FREE_CUTOUTS = 3;

    private final ApiServer s;

    private ImageRoutes(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        new ImageRoutes(s).all();
    }

    private void on(String method, String path, ApiServer.Handler h) {
        s.routes.put(method + " " + path, h);
    }

    private void all() {
        on("POST", "/api/ai/matting/handle", r -> {
            String type = r.required("type");
            BufferedImage image = upload(r, "file");
            JsonObject user = r.user();
            String who = user == null ? "visitor" : user.get("userId").getAsString();
            if (!isMember(user) && s.store.count("aiCutout:" + who) >= FREE_CUTOUTS) {
                throw new ApiServer.ApiError(6005, "no free cutouts left");
            }
            BufferedImage cut = cutout(image, "person".equals(type) ? 48 : 32);
            if (cut == null) throw new ApiServer.ApiError(6012, "image too complex");
            s.store.increment("aiCutout:" + who, 1);
            return png(cut);
        });
    }

    static boolean isMember(JsonObject user) {
        return user != null && user.has("memberExpireTimestamp")
                && user.get("memberExpireTimestamp").getAsLong() > System.currentTimeMillis();
    }

    /** The uploaded picture of a multipart field; a missing or unreadable one is a parameter error. */
    static BufferedImage upload(ApiServer.Req r, String field) throws IOException {
        for (Store.Part p : r.rec.files) {
            if (field.equals(p.name)) {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(p.bytes));
                if (image == null) throw new ApiServer.ApiError(5024, "file is not an image");
                return image;
            }
        }
        throw new ApiServer.ApiError(5024, "missing parameter " + field);
    }

    static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * The background is the mean colour of the picture's border; each pixel within tolerance of it
     * (largest channel difference) becomes transparent. Null when nothing, or everything, differs from it.
     */
    static BufferedImage cutout(BufferedImage image, int tolerance) {
        int w = image.getWidth(), h = image.getHeight();
        long sr = 0, sg = 0, sb = 0, n = 0;
        for (int x = 0; x < w; x++) {
            for (int y : new int[]{0, h - 1}) {
                int c = image.getRGB(x, y);
                sr += c >> 16 & 255; sg += c >> 8 & 255; sb += c & 255; n++;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x : new int[]{0, w - 1}) {
                int c = image.getRGB(x, y);
                sr += c >> 16 & 255; sg += c >> 8 & 255; sb += c & 255; n++;
            }
        }
        int br = (int) (sr / n), bg = (int) (sg / n), bb = (int) (sb / n);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int kept = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = image.getRGB(x, y);
                int d = Math.max(Math.abs((c >> 16 & 255) - br), Math.max(Math.abs((c >> 8 & 255) - bg), Math.abs((c & 255) - bb)));
                if (d > tolerance) {
                    out.setRGB(x, y, c | 0xFF000000);
                    kept++;
                }
            }
        }
        return kept == 0 || kept == w * h ? null : out;
    }
}
