package stubs.api;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in endpoints of the image part's AI tools (the app's MattingApi and ImageGenerateService):
 * the cutout, which separates the subject from a plain background on the uploaded picture itself.
 * A user without membership has a few free cutouts (status 6005 after them); a picture with no
 * subject to tell from its background is "too complex" (6012). The image-to-image settings (images per
 * generation, the credits the user's account holds), the credits of each AI feature, and the tattoo
 * extraction, which keeps the dark strokes of the uploaded photo (Otsu's threshold of its grey levels)
 * as a design on a clear background, served as a PNG under /api/imageToImage/v1/result/. A request
 * whose user holds fewer credits than the feature costs is refused with 6005. Text-to-image (drawing and
 * the AI tattoo page): the styles of each type, the user's settings and credits, and images drawn from the
 * prompt's text (see {@link #drawPrompt}); a generation the user's credits don't cover is refused with 6006.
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
        imageToImage();
        fusion();
        matting();
        templateUse();
        feedbackOptions();
        textToImage();
        voiceToImage();
    }

    static final int VOICE_TO_IMAGE = 11;
    /** Bytes of an AMR-NB frame (its header byte included) by the frame type of its header; 0 for a type that is not one. */
    static final int[] AMR_FRAME_BYTES = {13, 14, 16, 18, 20, 21, 27, 32, 6, 0, 0, 0, 0, 0, 0, 1};

    /**
     * Voice-to-image (ImageGenerateService.uploadImage): an AMR-NB clip in, a picture of it out. The stand-in
     * recognises no words (no package served here does that without a speech model); the picture is the clip's
     * voiceprint, a bar per 20 ms frame as high as the bits its speech frame carries vary. A file that is not
     * AMR-NB is a parameter error; a user with fewer credits than the feature costs is refused with 6005 (the
     * app deducts them after it shows the picture).
     */
    private void voiceToImage() {
        on("POST", "/api/imageToImage/v1/audioToImage", r -> {
            JsonObject user = r.requireUser();
            byte[] amr = null;
            for (Store.Part p : r.rec.files) if ("file".equals(p.name)) amr = p.bytes;
            java.util.List<Integer> frames = amrFrameActivity(amr);
            if (frames == null || frames.isEmpty()) throw new ApiServer.ApiError(5024, "file is not AMR-NB audio");
            double left = user.getAsJsonObject("creditAccount").get("remainingAvailableCredits").getAsDouble();
            if (left < FEATURE_CREDITS[VOICE_TO_IMAGE]) throw new ApiServer.ApiError(6005, "not enough credits");
            int w = 384, h = 384, bar = Math.max(1, w / frames.size());
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < frames.size() && i * bar < w; i++) {
                int len = Math.max(2, frames.get(i) * (h - 16) / 255);
                for (int x = i * bar; x < Math.min(w, (i + 1) * bar); x++) {
                    for (int y = (h - len) / 2; y < (h + len) / 2; y++) out.setRGB(x, y, 0xFF000000);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("imageUrl", result("voice-" + s.store.requests.size() + "-" + System.nanoTime(), out));
            o.addProperty("isDefault", false);
            return o;
        });
    }

    /** Per frame of an AMR-NB file ("#!AMR\n", then frames), the spread (0..255) of its speech bytes; null if it is not one. */
    static java.util.List<Integer> amrFrameActivity(byte[] amr) {
        byte[] magic = "#!AMR\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        if (amr == null || amr.length <= magic.length || !java.util.Arrays.equals(java.util.Arrays.copyOf(amr, magic.length), magic)) return null;
        java.util.List<Integer> out = new java.util.ArrayList<>();
        int i = magic.length;
        while (i < amr.length) {
            int size = AMR_FRAME_BYTES[(amr[i] >> 3) & 15];
            if (size == 0 || i + size > amr.length) return null;
            int min = 255, max = 0;
            for (int k = i + 1; k < i + size; k++) {
                min = Math.min(min, amr[k] & 255);
                max = Math.max(max, amr[k] & 255);
            }
            out.add(size == 1 ? 0 : max - min);
            i += size;
        }
        return out;
    }

    /**
     * The cutout's gate and background templates: a cutout is usable while the user is a member or has free cutouts
     * left; the templates (data/matting-templates.json) are listed by category.
     */
    private void matting() {
        on("GET", "/api/ai/matting/v1/judgmentMattingUsable", r -> {
            JsonObject user = r.user();
            String who = user == null ? "visitor" : user.get("userId").getAsString();
            return isMember(user) || s.store.count("aiCutout:" + who) < FREE_CUTOUTS;
        });
        on("GET", "/api/ai/matting/v1/getMattingTemplateCategory", r -> s.dataList("matting-templates.json", "categories"));
        on("GET", "/api/ai/matting/v1/getMattingTemplate", r -> {
            String category = r.required("categoryId");
            JsonArray out = new JsonArray();
            for (JsonObject t : ApiServer.objects(s.dataList("matting-templates.json", "templates"))) {
                if (category.equals(t.get("categoryId").getAsString())) out.add(t);
            }
            return out;
        });
    }

    /** Credits of each AI feature, by the app's CreditsFucType codes (1 drawing ... 12 magic voice). */
    static final double[] FEATURE_CREDITS = {0, 1, 1, 1, 2, 2, 1, 1, 3, 3, 3, 2, 2};
    static final int TATTOO_EXTRACTION = 8;

    private void imageToImage() {
        on("GET", "/api/imageToImage/v1/styleCredits", r -> {
            JsonArray out = new JsonArray();
            for (int type = 1; type < FEATURE_CREDITS.length; type++) {
                JsonObject o = new JsonObject();
                o.addProperty("type", type);
                o.addProperty("credits", FEATURE_CREDITS[type]);
                out.add(o);
            }
            return out;
        });
        on("GET", "/api/imageToImage/v1/config", r -> itiConfig(r.requireUser(), r.i("bizType", 0)));
        on("POST", "/api/imageToImage/v1/modifyGenerateQuantity", r -> {
            JsonObject user = r.requireUser();
            int n = r.i("generateQuantity", 0);
            if (n < 1 || n > 4) throw new ApiServer.ApiError(5024, "generateQuantity out of range");
            s.store.counts.put(quantityKey(user, r.i("bizType", 0)), n);
            return true;
        });
        on("POST", "/api/imageToImage/v1/tattooExtract", r -> {
            JsonObject user = r.requireUser();
            BufferedImage photo = upload(r, "file");
            double left = user.getAsJsonObject("creditAccount").get("remainingAvailableCredits").getAsDouble();
            if (left < FEATURE_CREDITS[TATTOO_EXTRACTION]) throw new ApiServer.ApiError(6005, "not enough credits");
            BufferedImage design = extractStrokes(photo);
            if (design == null) throw new ApiServer.ApiError(6012, "no tattoo found in the picture");
            JsonObject row = new JsonObject();
            String id = String.valueOf(s.store.requests.size()) + "-" + System.nanoTime();
            row.addProperty("id", id);
            row.addProperty("userId", user.get("userId").getAsString());
            row.addProperty("taskId", id);
            row.addProperty("imageUrl", result(id, design));
            row.addProperty("nsfwContent", 0);
            JsonArray out = new JsonArray();
            out.add(row);
            return out;
        });
        on("GET", "/api/imageToImage/v1/styles", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject style : styles(r.i("type", 0))) {
                style.remove("transform");
                out.add(style);
            }
            return out;
        });
        on("POST", "/api/imageToImage/v1/generate", r -> {
            JsonObject user = r.requireUser();
            BufferedImage photo = upload(r, "file");
            int bizType = r.i("bizType", 0);
            String styleId = r.required("presetStyleId");
            JsonObject style = null;
            for (JsonObject o : styles(bizType)) {
                if (styleId.equals(o.get("id").getAsString())) style = o;
            }
            if (style == null) throw new ApiServer.ApiError(5024, "no style " + styleId + " for bizType " + bizType);
            int quantity = s.store.counts.getOrDefault(quantityKey(user, bizType), 1);
            double credits = style.get("credits").getAsDouble();
            double left = user.getAsJsonObject("creditAccount").get("remainingAvailableCredits").getAsDouble();
            // The images the user's credits don't cover come back locked (the last ones); none covered is 6005.
            int covered = (int) Math.min(quantity, Math.floor(left / credits));
            if (covered < 1) throw new ApiServer.ApiError(6005, "not enough credits");
            JsonArray urls = new JsonArray();
            for (int i = 0; i < quantity; i++) {
                String id = styleId + "-" + s.store.requests.size() + "-" + i + "-" + System.nanoTime();
                urls.add(result(id, restyle(photo, style.get("transform").getAsString(), i)));
            }
            JsonObject out = new JsonObject();
            out.addProperty("jumpType", 0);
            out.addProperty("residueQuantity", (int) Math.floor(left / credits) - covered);
            out.addProperty("lockQuantity", quantity - covered);
            out.addProperty("generateQuantity", covered);
            out.add("list", urls);
            return out;
        });
    }

    /** The image-to-image styles of a business type: 1 the AI filter, 2 and 4 (printer connected) tattoos. */
    private java.util.List<JsonObject> styles(int bizType) {
        String key = bizType == 1 ? "filter" : bizType == 2 || bizType == 4 ? "tattoo" : null;
        if (key == null) throw new ApiServer.ApiError(5024, "unknown bizType " + bizType);
        return ApiServer.objects(s.dataList("iti-styles.json", key));
    }

    /**
     * The photo in a style's look; variant n of a generation shifts the threshold or strength, so the images
     * of one generation differ. stencil: black where darker than the threshold, else white; sketch: dark
     * where the grey level changes sharply; invert, sepia, posterize: per-pixel colour maps.
     */
    static BufferedImage restyle(BufferedImage image, String transform, int n) {
        int w = image.getWidth(), h = image.getHeight();
        int[] grey = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = image.getRGB(x, y);
                grey[y * w + x] = ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = image.getRGB(x, y), g = grey[y * w + x], r = c >> 16 & 255, gr = c >> 8 & 255, b = c & 255;
                int rgb;
                switch (transform) {
                    case "stencil":
                        rgb = g < 128 + 16 * n ? 0x000000 : 0xFFFFFF;
                        break;
                    case "sketch": {
                        int dx = Math.abs(g - grey[y * w + Math.min(x + 1, w - 1)]);
                        int dy = Math.abs(g - grey[Math.min(y + 1, h - 1) * w + x]);
                        int v = 255 - Math.min(255, (dx + dy) * (2 + n));
                        rgb = v << 16 | v << 8 | v;
                        break;
                    }
                    case "invert":
                        rgb = (255 - r) << 16 | (255 - gr) << 8 | (255 - b);
                        break;
                    case "sepia":
                        rgb = Math.min(255, g + 40 - 8 * n) << 16 | Math.min(255, g + 20) << 8 | Math.max(0, g - 20 + 8 * n);
                        break;
                    default: {
                        int levels = 4 + n, step = 255 / (levels - 1);
                        rgb = (r * (levels - 1) + 127) / 255 * step << 16 | (gr * (levels - 1) + 127) / 255 * step << 8
                                | (b * (levels - 1) + 127) / 255 * step;
                    }
                }
                out.setRGB(x, y, rgb);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- fusion (several photos into one)

    /** Credits of a guided shoot, which has no style of its own: AI_BLENDING (9) or TATTOO_COMPOSITION (10). */
    static final int AI_BLENDING = 9, TATTOO_COMPOSITION = 10;

    /**
     * The fusion styles of a business type (1 small size and 2 A4: standard; 3 and 4: tattoo) from
     * miti-styles.json, paged and filtered by scene; the generation blends the uploaded photos (each scaled to
     * the first one's size, pixels averaged) and shows the blend in the style's look, as many images as the
     * user's setting asks for. The user must hold the credits of one image (6006 otherwise); the app takes
     * them afterwards through /api/credits/v1/deductCredits.
     */
    private void fusion() {
        on("GET", "/api/imageToImage/v1/multi/styles", r -> {
            r.requireUser();
            String scene = r.p("sceneType", "");
            java.util.List<JsonObject> all = new java.util.ArrayList<>();
            for (JsonObject o : fusionStyles(r.i("bizType", 0))) {
                if (scene.isEmpty() || scene.equals(o.get("sceneType").getAsString())) all.add(o);
            }
            int size = Math.max(1, r.i("pageSize", 10)), page = Math.max(1, r.i("pageNum", 1));
            JsonArray records = new JsonArray();
            for (long i = (long) (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
                JsonObject o = all.get((int) i).deepCopy();
                o.remove("transform");
                records.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("records", records);
            out.addProperty("total", all.size());
            out.addProperty("size", size);
            out.addProperty("current", page);
            out.addProperty("pages", (int) Math.ceil(all.size() / (double) size));
            return out;
        });
        on("POST", "/api/imageToImage/v1/multi/generate", r -> {
            JsonObject user = r.requireUser();
            int bizType = r.i("type", 0);
            String styleId = r.p("styleId", "");
            boolean guided = "true".equals(r.p("isCollaborative", "false"));
            JsonObject style = null;
            for (JsonObject o : fusionStyles(bizType)) {
                if (styleId.equals(o.get("id").getAsString())) style = o;
            }
            if (style == null && !guided) throw new ApiServer.ApiError(5024, "no style " + styleId + " for bizType " + bizType);
            java.util.List<BufferedImage> photos = new java.util.ArrayList<>();
            for (Store.Part p : r.rec.files) {
                if (!"files".equals(p.name)) continue;
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(p.bytes));
                if (image == null) throw new ApiServer.ApiError(5024, "file is not an image");
                photos.add(image);
            }
            if (photos.size() < 2) throw new ApiServer.ApiError(5024, "fusion needs at least two photos");
            double credits = style != null ? style.get("credits").getAsDouble()
                    : FEATURE_CREDITS[bizType >= 3 ? TATTOO_COMPOSITION : AI_BLENDING];
            double left = user.getAsJsonObject("creditAccount").get("remainingAvailableCredits").getAsDouble();
            if (left < credits) throw new ApiServer.ApiError(6006, "not enough credits");
            BufferedImage blend = blend(photos);
            String transform = style != null ? style.get("transform").getAsString() : "posterize";
            int quantity = (int) Math.min(s.store.counts.getOrDefault(quantityKey(user, bizType), 1), Math.floor(left / credits));
            JsonArray urls = new JsonArray();
            for (int i = 0; i < quantity; i++) {
                urls.add(result("multi-" + styleId + "-" + s.store.requests.size() + "-" + i + "-" + System.nanoTime(),
                        restyle(blend, transform, i)));
            }
            JsonObject out = new JsonObject();
            out.add("imageUrls", urls);
            out.addProperty("styleId", guided && style == null ? "guided_shoot_style_id" : styleId);
            return out;
        });
    }

    private java.util.List<JsonObject> fusionStyles(int bizType) {
        String key = bizType == 1 || bizType == 2 ? "standard" : bizType == 3 || bizType == 4 ? "tattoo" : null;
        if (key == null) throw new ApiServer.ApiError(5024, "unknown bizType " + bizType);
        return ApiServer.objects(s.dataList("miti-styles.json", key));
    }

    /** The photos scaled to the first one's size (nearest pixel) and averaged channel by channel. */
    static BufferedImage blend(java.util.List<BufferedImage> photos) {
        int w = photos.get(0).getWidth(), h = photos.get(0).getHeight(), n = photos.size();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0;
                for (BufferedImage p : photos) {
                    int c = p.getRGB(x * p.getWidth() / w, y * p.getHeight() / h);
                    r += c >> 16 & 255;
                    g += c >> 8 & 255;
                    b += c & 255;
                }
                out.setRGB(x, y, (r / n) << 16 | (g / n) << 8 | (b / n));
            }
        }
        return out;
    }

    private static String quantityKey(JsonObject user, int bizType) {
        return "itiQuantity:" + user.get("userId").getAsString() + ":" + bizType;
    }

    /** The user's image-to-image settings with the credits of the account (members spend their remaining credits). */
    private JsonObject itiConfig(JsonObject user, int bizType) {
        JsonObject c = user.getAsJsonObject("creditAccount");
        int quantity = s.store.counts.getOrDefault(quantityKey(user, bizType), 1);
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.get("userId").getAsString());
        o.addProperty("bizType", bizType);
        o.addProperty("quantity", quantity);
        o.addProperty("generateQuantity", quantity);
        o.addProperty("remainingAvailableCredits", c.get("remainingAvailableCredits").getAsDouble());
        o.addProperty("availableCreditsForNonMember", isMember(user) ? 0 : c.get("remainingAvailableCredits").getAsDouble());
        return o;
    }

    /** Serves the image under a URL of this server and returns that URL. */
    private String result(String id, BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        byte[] bytes = out.toByteArray();
        String path = "/api/imageToImage/v1/result/" + id + ".png";
        on("GET", path, r -> new ApiServer.Raw(200, "image/png", bytes));
        return s.baseUrl() + path;
    }

    /**
     * The picture's dark strokes: the grey levels split by Otsu's threshold, the darker class kept black on a
     * clear background. Null when the picture has a single grey level (nothing to extract).
     */
    static BufferedImage extractStrokes(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] grey = new int[w * h];
        int[] hist = new int[256];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = image.getRGB(x, y);
                int g = ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
                grey[y * w + x] = g;
                hist[g]++;
            }
        }
        long total = (long) w * h, sum = 0;
        for (int i = 0; i < 256; i++) sum += (long) i * hist[i];
        long sumB = 0, wB = 0;
        double best = -1;
        int threshold = -1;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) continue;
            long wF = total - wB;
            if (wF == 0) break;
            sumB += (long) t * hist[t];
            double mB = (double) sumB / wB, mF = (double) (sum - sumB) / wF;
            double between = (double) wB * wF * (mB - mF) * (mB - mF);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        if (threshold < 0) return null;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < grey.length; i++) {
            if (grey[i] <= threshold) out.setRGB(i % w, i / w, 0xFF000000);
        }
        return out;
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

    // ---------------------------------------------------------------- text-to-image

    /** Images a text-to-image generation gives when the user hasn't set a number. */
    static final int TTI_DEFAULT_QUANTITY = 2;

    private void textToImage() {
        on("GET", "/api/textToImage/v1/getPresetStyleList", r -> s.dataList("tti-styles.json", String.valueOf(r.i("type", 1))));
        // the image panel's line-draft styles of a list (3, or 5 on the water-transfer line)
        on("GET", "/api/ai/reproducedDraft/v1/presetStyleList", r -> s.dataList("line-drafts.json", r.required("type")));
        on("GET", "/api/textToImage/v1/getExampleList", r -> s.dataList("tti-examples.json", String.valueOf(r.i("type", 1))));
        on("GET", "/api/textToImage/v1/getTextToImageUserInfo", r -> {
            JsonObject user = r.requireUser();
            JsonObject c = user.getAsJsonObject("creditAccount");
            int bizType = r.i("bizType", 1), quantity = ttiQuantity(user, bizType);
            JsonObject o = new JsonObject();
            o.addProperty("userId", user.get("userId").getAsString());
            o.addProperty("type", bizType);
            o.addProperty("quantity", quantity);
            o.addProperty("generateQuantity", quantity);
            o.addProperty("remainingAvailableCredits", c.get("remainingAvailableCredits").getAsDouble());
            o.addProperty("availableCreditsForNonMember", isMember(user) ? 0 : c.get("remainingAvailableCredits").getAsDouble());
            return o;
        });
        on("POST", "/api/textToImage/v1/modifyTextToImageGenerateInfo", r -> {
            JsonObject user = r.requireUser();
            int n = r.i("generateQuantity", 0), bizType = r.i("bizType", 1);
            if (n < 1 || n > 4) throw new ApiServer.ApiError(5024, "generateQuantity out of range");
            s.store.counts.put(ttiKey(user, bizType), n);
            return true;
        });
        on("POST", "/api/textToImage/v2/textToImageRequest", r -> {
            JsonObject user = r.requireUser();
            String prompt = r.p("prompt", "").trim(), styleId = r.p("presetStyleId", "");
            JsonObject style = null;
            for (String type : new String[]{"1", "2"}) {
                for (JsonObject o : ApiServer.objects(s.dataList("tti-styles.json", type))) {
                    if (o.get("id").getAsString().equals(styleId)) style = o;
                }
            }
            if (style == null && !styleId.isEmpty()) throw new ApiServer.ApiError(5024, "no style " + styleId);
            if (prompt.isEmpty() && style == null) throw new ApiServer.ApiError(5024, "missing parameter prompt");
            int quantity = ttiQuantity(user, r.i("type", 1));
            double credits = style == null ? 1 : style.get("credits").getAsDouble();
            double left = user.getAsJsonObject("creditAccount").get("remainingAvailableCredits").getAsDouble();
            if (quantity * credits > left) throw new ApiServer.ApiError(6006, "not enough credits");
            boolean bold = style == null || "bold".equals(style.get("look").getAsString());
            JsonArray images = new JsonArray();
            for (int i = 0; i < quantity; i++) images.add(png(drawPrompt(prompt.isEmpty() ? styleId : prompt, bold, i)));
            JsonObject out = new JsonObject();
            // The images the remaining credits cover once these are paid.
            out.addProperty("quantity", (int) Math.floor((left - quantity * credits) / credits));
            out.add("list", images);
            return out;
        });
    }

    private int ttiQuantity(JsonObject user, int bizType) {
        return s.store.counts.getOrDefault(ttiKey(user, bizType), TTI_DEFAULT_QUANTITY);
    }

    private static String ttiKey(JsonObject user, int bizType) {
        return "ttiQuantity:" + user.get("userId").getAsString() + ":" + bizType;
    }

    /**
     * A black path on white drawn from the prompt's characters: from the centre, each character turns the
     * pen by (code x 37) degrees and moves it 4 to 11 pixels (code mod 8), bouncing off the edges; variant
     * n starts turned by n x 90 degrees. Bold styles draw 5 pixels wide, fine ones 1. The same prompt gives
     * the same picture.
     */
    static BufferedImage drawPrompt(String prompt, boolean bold, int n) {
        int size = 160;
        BufferedImage out = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = out.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, size, size);
        g.setColor(java.awt.Color.BLACK);
        g.setStroke(new java.awt.BasicStroke(bold ? 5f : 1f, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND));
        double x = size / 2.0, y = size / 2.0, angle = n * 90;
        for (int k = 0; k < prompt.length(); k++) {
            int code = prompt.charAt(k);
            angle += code * 37;
            double step = 4 + code % 8;
            double nx = x + step * Math.cos(Math.toRadians(angle)), ny = y + step * Math.sin(Math.toRadians(angle));
            if (nx < 8 || nx > size - 8) nx = x - (nx - x);
            if (ny < 8 || ny > size - 8) ny = y - (ny - y);
            g.drawLine((int) Math.round(x), (int) Math.round(y), (int) Math.round(nx), (int) Math.round(ny));
            x = nx;
            y = ny;
        }
        g.dispose();
        return out;
    }

    /**
     * The cutout templates' use (AICutoutDataSource.downloadTemplate: the template id and what was done with it, the
     * app's status 1 to 3), counted per template and kind of use, and per user.
     */
    private void templateUse() {
        on("POST", "/api/ai/matting/v1/addStatisticalQuantity", r -> {
            String id = r.required("id");
            String type = r.required("type");
            boolean known = false;
            for (JsonObject t : ApiServer.objects(s.dataList("matting-templates.json", "templates"))) {
                known |= id.equals(ApiServer.str(t, "id"));
            }
            if (!known) throw new ApiServer.ApiError(5024, "no template " + id);
            JsonObject user = r.user();
            s.store.increment("mattingTemplate:" + id + ":" + type, 1);
            s.store.increment("mattingTemplate:" + id + ":" + type + ":" + (user == null ? "visitor" : user.get("userId").getAsString()), 1);
            return null;
        });
    }

    /** The reasons a user may pick when marking a generated picture down, per type (data/tti-feedback.json), in order. */
    private void feedbackOptions() {
        on("GET", "/api/textToImage/v1/getNegativeReviewsOptionList", r -> {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            com.google.gson.JsonElement list = s.data("tti-feedback.json").getAsJsonObject().get(String.valueOf(r.i("type", 1)));
            if (list != null) {
                for (JsonObject o : ApiServer.objects(list.getAsJsonArray())) {
                    if (o.get("state").getAsInt() == 1 && o.get("deleted").getAsInt() == 0) out.add(o);
                }
            }
            out.sort(java.util.Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            JsonArray a = new JsonArray();
            out.forEach(a::add);
            return a;
        });
    }
}
