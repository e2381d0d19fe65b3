/*
 * Registers the HTTP handlers for accounts, credits, configuration and A/B groups, home pages,
 * banners and ads, the material squares, fonts, stickers, borders and templates, and the print,
 * feedback and event records; each is keyed "METHOD path" in the server's route map. Handlers keep
 * their state in the shared Store (tokens, codes, users, collections, recents, counters, record
 * lists) and in this instance's in-memory maps (avatars, uploads, shown coupons, kept AI
 * pictures). Data files are read through s.data on every request, not when the handlers are
 * registered. The material routes are registered twice: once by this instance, and once by a
 * second instance whose catalogue and kind are set before its materials call, so that square's
 * collections and recents sit under their own keys. Because the map is written with put, a key
 * registered again replaces the earlier handler, so the later call decides which one runs. The
 * other route classes are registered last.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import stubs.api.ApiServer.ApiError;
import stubs.api.ApiServer.Page;
import stubs.api.ApiServer.Raw;
import stubs.api.ApiServer.Req;

import static stubs.api.ApiServer.objects;
import static stubs.api.ApiServer.str;

/**
 * Stand-in for the app's HTTP API: the endpoints ApiServer answers, by method and path as the app's
 * Retrofit interfaces name them, each doing its work on the Store and the data files.
 */
final class Routes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final ApiServer s;
    private final Store st;
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Set<String> couponsShown = ConcurrentHashMap.newKeySet();

    private Routes(ApiServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void register(ApiServer s) {
        new Routes(s).all();
    }

    private void on(String method, String path, ApiServer.Handler h) {
        s.routes.put(method + " " + path, h);
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    private JsonObject config() {
        return s.data("config.json").getAsJsonObject();
    }

    private void all() {
        accounts();
        configAndFlags();
        homeAndAds();
        materials("/api/materialSquare");
        // The long-image library: a square tab is a category (longChart as the tab says), its series the sub-categories.
        on("GET", "/material/v1/classifyList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : objects(mat().getAsJsonArray("tabs"))) {
                JsonObject g = new JsonObject();
                g.add("id", t.get("id"));
                g.add("classifyName", t.get("name"));
                g.addProperty("longChart", t.has("longChart") ? t.get("longChart").getAsInt() : 0);
                JsonArray subs = new JsonArray();
                for (JsonObject sg : objects(mat().getAsJsonArray("series"))) {
                    JsonObject sub = new JsonObject();
                    sub.add("id", sg.get("id"));
                    sub.add("classifyName", sg.get("name"));
                    if (str(t, "id").equals(str(sg, "tabId"))) subs.add(sub);
                }
                g.add("children", subs);
                out.add(g);
            }
            return out;
        });
        on("GET", "/material/v1/classifyMaterial", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : materialsOf(r.required("classifyId"), null)) {
                JsonObject one = new JsonObject();
                one.add("id", m.get("id"));
                one.add("url", m.get("previewImage"));
                one.add("thumbnailUrl", m.get("previewImage"));
                out.add(one);
            }
            ApiServer.Page p = page(r, out);
            p.flat = true;
            return p;
        });
        Routes preschool = new Routes(s);
        preschool.catalogue = "materials-preschool.json";
        preschool.kind = "preschool";
        preschool.materials("/api/preschoolMaterial");
        fontsStickersBordersTemplates();
        aiPictures();
        ContentRoutes.register(s);
        records();
        SdkRoutes.register(s);
        DocRoutes.register(s);
        OcrRoutes.register(s);
        ShellRoutes.register(s);
        PrintRoutes.register(s);
        ImageRoutes.register(s);
        PaymentRoutes.register(s);
    }

    // ---------------------------------------------------------------- accounts

    private static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private JsonObject signIn(JsonObject user, boolean newUser) {
        String id = user.get("userId").getAsString();
        String access = Store.randomToken(32);
        String refresh = Store.randomToken(32);
        st.accessTokens.put(access, id);
        st.refreshTokens.put(refresh, id);
        long t = System.currentTimeMillis();
        JsonObject r = new JsonObject();
        r.addProperty("newUser", newUser);
        r.addProperty("userName", str(user, "userName"));
        r.addProperty("token", access);
        r.addProperty("refreshToken", refresh);
        r.addProperty("tokenTime", t + st.tokenTtlMillis);
        r.addProperty("refreshTokenTime", t + st.refreshTtlMillis);
        r.add("user", user);
        return r;
    }

    private JsonObject newUser(String email, String password, String registerTime, String country) {
        JsonObject u = new JsonObject();
        String id = String.valueOf(100000 + st.users.size() + 1);
        u.addProperty("userId", id);
        u.addProperty("userName", email.substring(0, email.indexOf('@')));
        u.addProperty("email", email);
        u.addProperty("state", 1);
        u.addProperty("country", country);
        u.addProperty("registerType", "email");
        u.addProperty("registerTime", registerTime == null || registerTime.isEmpty() ? now() : registerTime);
        u.addProperty("createDatetime", now());
        u.addProperty("updateDatetime", now());
        u.addProperty("userPrintMileage", 0);
        u.addProperty("userNameUpdateCount", 0);
        u.addProperty("userIdentity", 1);
        u.addProperty("avatar", "");
        u.add("memberType", JsonNull.INSTANCE);
        u.add("memberExpireTime", JsonNull.INSTANCE);
        u.addProperty("memberExpireTimestamp", 0L);
        u.add("memberCode", JsonNull.INSTANCE);
        u.addProperty("isStartCollecting", true);
        u.addProperty("isStartRecommend", true);
        u.addProperty("isGiveLoginCredits", false);
        u.addProperty("firstLoginCredits", false);
        u.addProperty("upgradeCredits", false);
        JsonObject c = new JsonObject();
        c.addProperty("id", "c" + id);
        c.addProperty("userId", id);
        for (String k : new String[]{"totalCredits", "giftCredits", "memberCredits", "purchaseCredits", "loginCredits",
                "availableCreditsForNonMember", "remainingAvailableCredits", "monthlyCredits"}) {
            c.addProperty(k, 0.0);
        }
        c.addProperty("hasAlreadyPurchased", false);
        c.addProperty("createDatetime", now());
        c.addProperty("updateDatetime", now());
        u.add("creditAccount", c);
        st.passwords.put(id, password);
        st.users.put(email.toLowerCase(), u);
        return u;
    }

    private String takeVerifyKey(String email, String key) {
        String stored = st.verifyKeys.get(email);
        if (stored == null || !stored.equals(key)) throw new ApiError(5029, "verification failed");
        st.verifyKeys.remove(email);
        return stored;
    }

    private void revokeTokens(String userId) {
        st.accessTokens.values().removeIf(userId::equals);
        st.refreshTokens.values().removeIf(userId::equals);
    }

    private void accounts() {
        on("POST", "/api/auth/v1/checkEmail", r -> {
            String email = r.required("email").toLowerCase();
            boolean exists = st.users.containsKey(email);
            if (!validEmail(email)) throw new ApiError(5027, "invalid e-mail");
            if ("2".equals(r.p("bizType"))) {
                if (!exists) throw new ApiError(5027, "account does not exist");
            } else if (exists) {
                throw new ApiError(5059, "e-mail already registered");
            }
            return true;
        });
        on("POST", "/api/auth/v1/sendEmailCode", r -> {
            String email = r.required("email").toLowerCase();
            if (!validEmail(email)) throw new ApiError(5027, "invalid e-mail");
            Long last = st.codeSentAt.get(email);
            if (last != null && System.currentTimeMillis() - last < st.codeIntervalMillis) throw new ApiError(5031, "code sent too often");
            st.emailCodes.put(email, Store.randomDigits(6));
            st.codeSentAt.put(email, System.currentTimeMillis());
            return null;
        });
        on("POST", "/api/auth/v1/checkVerifyCode", r -> {
            String email = r.required("email").toLowerCase();
            String code = st.emailCodes.get(email);
            if (code == null || !code.equals(r.p("code", "").trim())) throw new ApiError(5029, "verification code invalid");
            st.emailCodes.remove(email);
            String key = UUID.randomUUID().toString();
            st.verifyKeys.put(email, key);
            return key;
        });
        on("POST", "/api/auth/v1/email/register", r -> {
            String email = r.required("email").toLowerCase();
            String password = r.required("password");
            if (st.users.containsKey(email)) throw new ApiError(5059, "e-mail already registered");
            takeVerifyKey(email, r.p("key", ""));
            String lang = r.p("lang", r.rec.header("lang") == null ? "" : r.rec.header("lang"));
            String country = lang.contains("-") ? lang.substring(lang.indexOf('-') + 1).toUpperCase(Locale.ROOT) : "";
            return signIn(newUser(email, password, r.p("registerTime"), country), true);
        });
        on("POST", "/api/auth/v1/email/login", r -> {
            String email = r.required("email").toLowerCase();
            String password = r.p("password", "");
            JsonObject u = st.user(email);
            if (u == null) throw new ApiError(5027, "account does not exist");
            if (u.get("state").getAsInt() == 0) throw new ApiError(5026, "account deactivated");
            String code = st.emailCodes.get(email);
            if (code != null && code.equals(password.trim())) {
                st.emailCodes.remove(email);      // e-mail code login: the code is used once
            } else if (!password.equals(st.passwords.get(u.get("userId").getAsString()))) {
                throw new ApiError(5054, "wrong password");
            }
            return signIn(u, false);
        });
        on("POST", "/api/auth/v1/memberCode/login", r -> {
            JsonObject u = st.user(r.required("email"));
            if (u == null) throw new ApiError(5027, "account does not exist");
            if (!r.p("password", "").equals(st.passwords.get(u.get("userId").getAsString()))) {
                throw new ApiError(5054, "wrong password");
            }
            st.redeemMemberCode(u, r.required("memberCode"));
            return signIn(u, false);
        });
        on("POST", "/api/auth/v1/thirdParty/login", r -> {
            // Google/Facebook sign-in can't be verified here: the sign-in service is not rebuilt.
            throw new ApiError(5025, "third-party login unavailable");
        });
        on("POST", "/api/auth/v1/tourist/register", r -> {
            JsonObject e = new JsonObject();
            e.addProperty("path", r.rec.path);
            e.addProperty("countryCode", r.p("countryCode"));
            st.events.add(e);
            return true;
        });
        on("POST", "/api/auth/v1/refreshToken", r -> {
            String id = st.refreshTokens.get(r.p("refreshToken", ""));
            if (id == null) throw new ApiError(5068, "refresh token expired");
            String access = Store.randomToken(32);
            st.accessTokens.put(access, id);
            JsonObject t = new JsonObject();
            t.addProperty("accessToken", access);
            t.addProperty("tokenTime", System.currentTimeMillis() + st.tokenTtlMillis);
            return t;
        });
        on("GET", "/api/auth/v1/find/userInfo", r -> r.requireUser());
        on("GET", "/api/credits/v1/user/info", r -> r.requireUser().get("creditAccount"));
        on("POST", "/api/auth/v1/logout", r -> {
            String auth = r.rec.header("Authorization");
            r.requireUser();
            st.accessTokens.remove(auth.substring(6).trim());
            return true;
        });
        on("POST", "/api/auth/v1/modifyPassword", r -> {
            JsonObject u = r.requireUser();
            String id = u.get("userId").getAsString();
            if (!r.p("oldPassword", "").equals(st.passwords.get(id))) throw new ApiError(5067, "old password wrong");
            st.passwords.put(id, r.required("newPassword"));
            return true;
        });
        on("POST", "/api/auth/v1/resetPassword", r -> {
            String email = r.required("email").toLowerCase();
            JsonObject u = st.user(email);
            if (u == null) throw new ApiError(5027, "account does not exist");
            takeVerifyKey(email, r.p("key", ""));
            st.passwords.put(u.get("userId").getAsString(), r.required("newPassword"));
            return true;
        });
        // The privacy page's data switches; type 0 is the collection of usage data.
        on("POST", "/api/auth/v1/updateSwitch", r -> {
            JsonObject u = r.requireUser();
            int type = Integer.parseInt(r.required("type"));
            if (type != 0) throw new ApiError(5000, "unknown switch " + type);
            u.addProperty("isStartCollecting", Boolean.parseBoolean(r.required("status")));
            return true;
        });
        on("GET", "/api/auth/v1/getChangeUserNameCount", r ->
                Math.max(0, config().get("userNameChanges").getAsInt() - r.requireUser().get("userNameUpdateCount").getAsInt()));
        on("POST", "/api/auth/v1/modifyUserName", r -> {
            JsonObject u = r.requireUser();
            String name = r.required("userName");
            synchronized (st.users) {
                for (JsonObject o : st.users.values()) {
                    if (o != u && name.equals(str(o, "userName"))) throw new ApiError(5064, "user name taken");
                }
            }
            int used = u.get("userNameUpdateCount").getAsInt();
            if (used >= config().get("userNameChanges").getAsInt()) throw new ApiError(5039, "no user name changes left");
            u.addProperty("userName", name);
            u.addProperty("userNameUpdateCount", used + 1);
            u.addProperty("userNameUpdateTime", now());
            return true;
        });
        on("POST", "/api/auth/v1/modifyAvatar", r -> {
            JsonObject u = r.requireUser();
            if (r.rec.files.isEmpty()) throw new ApiError(5024, "no image part");
            String id = u.get("userId").getAsString();
            avatars.put(id, r.rec.files.get(0).bytes);
            String url = s.baseUrl() + "/avatar?userId=" + id + "&v=" + System.currentTimeMillis();
            u.addProperty("avatar", url);
            return url;
        });
        on("GET", "/avatar", r -> {
            byte[] b = avatars.get(r.p("userId", ""));
            if (b == null) throw new ApiError(5027, "no avatar");
            return new Raw(200, "image/png", b);
        });
        on("POST", "/api/auth/v1/deletionAccount", r -> {
            JsonObject u = r.requireUser();
            u.addProperty("state", 0);
            JsonObject f = new JsonObject();
            f.addProperty("path", r.rec.path);
            f.addProperty("userId", u.get("userId").getAsString());
            f.addProperty("reason", r.p("reason"));
            st.feedback.add(f);
            revokeTokens(u.get("userId").getAsString());
            return true;
        });
        on("POST", "/api/auth/v1/bindEmail", r -> {
            JsonObject u = r.requireUser();
            String email = r.required("email").toLowerCase();
            if (st.users.containsKey(email)) throw new ApiError(5059, "e-mail already registered");
            st.users.values().remove(u);
            u.addProperty("email", email);
            st.users.put(email, u);
            st.passwords.put(u.get("userId").getAsString(), r.required("password"));
            return true;
        });
        on("POST", "/api/auth/v1/giveLoginCredit", r -> {
            JsonObject u = r.requireUser();
            if (u.get("isGiveLoginCredits").getAsBoolean()) throw new ApiError(5002, "login credits already given");
            double n = config().get("loginCredits").getAsDouble();
            JsonObject c = u.getAsJsonObject("creditAccount");
            c.addProperty("loginCredits", c.get("loginCredits").getAsDouble() + n);
            c.addProperty("totalCredits", c.get("totalCredits").getAsDouble() + n);
            c.addProperty("remainingAvailableCredits", c.get("remainingAvailableCredits").getAsDouble() + n);
            // login credits are open to non-members too (CreditsChecker.isEnough reads this balance for them)
            c.addProperty("availableCreditsForNonMember", c.get("availableCreditsForNonMember").getAsDouble() + n);
            u.addProperty("isGiveLoginCredits", true);
            u.addProperty("firstLoginCredits", true);
            return n;
        });
        on("POST", "/api/credits/v1/deductCredits", r -> {
            JsonObject c = r.requireUser().getAsJsonObject("creditAccount");
            double want;
            try {
                want = Double.parseDouble(r.p("credits", "0")) * Math.max(1, r.i("quantity", 1));
            } catch (NumberFormatException e) {
                throw new ApiError(5024, "credits not a number");
            }
            double left = c.get("remainingAvailableCredits").getAsDouble();
            if (want <= 0 || want > left) throw new ApiError(6006, "not enough credits");
            c.addProperty("remainingAvailableCredits", left - want);
            c.addProperty("availableCreditsForNonMember", Math.max(0, c.get("availableCreditsForNonMember").getAsDouble() - want));
            c.addProperty("totalCredits", c.get("totalCredits").getAsDouble() - want);
            return left - want;
        });
    }

    // ---------------------------------------------------------------- config, region, A/B flags

    private void configAndFlags() {
        on("GET", "/api/abtest/v1/getUserTestData", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject ex : objects(config().getAsJsonArray("abTests"))) {
                if (!inWindow(ex, "startTime", "endTime")) continue;
                JsonObject t = ex.deepCopy();
                t.remove("groups");
                JsonObject g = group(r, ex);
                t.add("groupId", g.get("groupId"));
                t.add("groupParams", g.get("groupParams"));
                t.addProperty("isHit", 1);
                out.add(t);
            }
            return out;
        });
        // Whether a visitor must sign in: the group of the visitor-login experiment the device falls in.
        on("GET", "/api/auth/v1/visitorLoginAbTest", r -> {
            for (JsonObject ex : objects(config().getAsJsonArray("abTests"))) {
                if ("visitor_login".equals(str(ex, "scene")) && inWindow(ex, "startTime", "endTime")) {
                    JsonObject params = com.google.gson.JsonParser.parseString(str(group(r, ex), "groupParams")).getAsJsonObject();
                    return params.get("loginRequired").getAsBoolean();
                }
            }
            return false;
        });
        // the serials without double DPI and the print filters switched on or off
        on("GET", "/verify/v2/closeService", r -> config().get("closeService"));
        // the derivative printer models and the serial prefixes of lettered derivatives
        on("GET", "/endPoint/V1/derivativeModels", r -> config().get("derivativeModels"));
        // a user's behaviour in a module, counted per behaviour code
        on("POST", "/api/behavior/v1/save", r -> {
            s.store.counts.merge("behavior:" + r.required("behaviorCode"), 1, Integer::sum);
            return true;
        });
        on("GET", "/api/concentration/v1/all", r -> {
            String name = r.p("bluetoothName", "");
            JsonArray out = new JsonArray();
            for (JsonObject c : objects(config().getAsJsonArray("concentrations"))) {
                String prefix = str(c, "modelPrefix");
                if (prefix == null || name.startsWith(prefix)) out.add(c);
            }
            return out;
        });
        on("GET", "/user/v1/scorePopupShunt", r -> config().get("scorePopup"));
        on("GET", "/product/v1/feedbackQuestionList", r -> config().get("feedbackQuestions"));
        on("GET", "/product/v1/tutorials", r -> config().get("tutorials"));
        // the manual page of the asked printer model; a model without one gets a manual with no page
        on("GET", "/product/v1/showProductManual", r -> {
            JsonObject manual = new JsonObject();
            JsonElement page = config().getAsJsonObject("manuals").get(r.p("productName", ""));
            if (page != null) manual.add("photoUrl", page);
            return manual;
        });
    }

    /** The group of an experiment that the caller (the signed-in user, else the device the ua header names) falls in. */
    private JsonObject group(Req r, JsonObject experiment) {
        String who = r.userId() != null ? r.userId() : r.rec.header("ua") != null ? r.rec.header("ua") : "visitor";
        JsonArray groups = experiment.getAsJsonArray("groups");
        return groups.get(Math.floorMod((who + experiment.get("experimentId").getAsString()).hashCode(), groups.size())).getAsJsonObject();
    }

    // ---------------------------------------------------------------- home page components, banners, ads, popups

    private JsonObject home() {
        return s.data("home.json").getAsJsonObject();
    }

    private static boolean inWindow(JsonObject o, String startKey, String endKey) {
        String now = LocalDateTime.now(ZoneOffset.UTC).format(TIME);
        String start = str(o, startKey);
        String end = str(o, endKey);
        return (start == null || start.isEmpty() || start.compareTo(now) <= 0) && (end == null || end.isEmpty() || end.compareTo(now) >= 0);
    }

    /** The page of home.json whose type (or pageNo) matches, with only the asked component types. */
    private JsonObject page(String type, String pageNo, List<String> componentTypes) {
        JsonObject found = null;
        for (JsonObject p : objects(home().getAsJsonArray("pages"))) {
            boolean match = pageNo != null ? pageNo.equals(str(p, "pageNo"))
                    : type == null || type.equalsIgnoreCase(str(p, "type"))
                    || ("1".equals(type) && "MATERIAL".equals(str(p, "type"))) || ("2".equals(type) && "HOME".equals(str(p, "type")))
                    || ("0".equals(type) && "SUBSCRIPTION".equals(str(p, "type")))
                    || ("3".equals(type) && "PRINT_COMPLETE".equals(str(p, "type")));
            if (match) {
                found = p;
                break;
            }
        }
        if (found == null) throw new ApiError(5000, "no page matches");
        if (!componentTypes.isEmpty()) {
            for (JsonElement m : found.getAsJsonArray("components")) {
                for (Map.Entry<String, JsonElement> bucket : m.getAsJsonObject().entrySet()) {
                    if (!bucket.getValue().isJsonArray()) continue;
                    bucket.getValue().getAsJsonArray().asList().removeIf(
                            c -> !componentTypes.contains(c.getAsJsonObject().get("componentType").getAsString()));
                }
            }
        }
        return found;
    }

    private void homeAndAds() {
        on("GET", "/component/api/base/page/matchBasePage", r -> {
            List<String> types = new ArrayList<>();
            for (String t : r.all("componentTypes")) types.addAll(List.of(t.split(",")));
            return page(r.p("pageType", r.p("type")), r.p("pageNo"), types);
        });
        on("GET", "/component/api/base/page/matchPageSubscribe", r -> {
            String model = r.p("model", "");
            for (JsonObject sub : objects(home().getAsJsonArray("subscribePages"))) {
                JsonArray models = sub.getAsJsonArray("models");
                if (models == null || models.size() == 0 || models.contains(ApiServer.js(model))) {
                    return page(null, str(sub, "pageNo"), List.of());
                }
            }
            throw new ApiError(5000, "no subscribe page for model " + model);
        });
        on("GET", "/component/api/base/page/getBySubscribeNo", r -> page(null, r.required("pageNo"), List.of()));
        on("GET", "/phomemo/banner/v1/getBannerList", r -> {
            String type = r.p("bannerType", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : objects(home().getAsJsonArray("banners"))) {
                if (type.equals(str(b, "bannerType")) && b.get("bannerStatus").getAsBoolean()
                        && inWindow(b, "bannerStartTime", "bannerEndTime")) out.add(b);
            }
            out.sort(Comparator.comparingInt(b -> b.get("bannerSort").getAsInt()));
            JsonArray a = new JsonArray();
            out.forEach(a::add);
            return a;
        });
        // Whether adverts are switched off for a store (a printer's serial): the configured list.
        on("GET", "/saas/v1/isBanStore", r -> {
            String store = r.required("storeName");
            JsonElement banned = config().get("bannedStores");
            return banned != null && banned.getAsJsonArray().contains(new JsonPrimitive(store));
        });
        on("POST", "/phomemo/banner/v1/addBannerClickCount", r -> {
            String id = r.required("bannerId");
            for (JsonObject b : objects(home().getAsJsonArray("banners"))) {
                if (id.equals(str(b, "bannerId"))) {
                    st.increment("banner:" + id, 1);
                    return true;
                }
            }
            return false;
        });
        ApiServer.Handler indexBanner = r -> home().get("indexBanner");
        ApiServer.Handler stationAd = r -> {
            JsonObject ad = home().getAsJsonObject("stationAd");
            return inWindow(ad, "startTime", "endTime") ? ad : null;
        };
        on("GET", "/phomemo/banner/v1/indexBanner", indexBanner);
        on("GET", "/user/v1/indexBanner", indexBanner);
        on("GET", "/phomemo/banner/v1/stationAd", stationAd);
        on("GET", "/newApi/banner/v1/stationAd", stationAd);
        on("GET", "/newApi/banner/v2/stationAd", stationAd);
        on("GET", "/component/api/ad/match", r -> {
            // The splash-ad SDK's own envelope: code "0" is success.
            JsonArray ads = new JsonArray();
            for (JsonObject a : objects(home().getAsJsonArray("splashAds"))) {
                // The SDK's window is in epoch milliseconds; an empty bound is open.
                long now = System.currentTimeMillis();
                String start = str(a, "startTime"), end = str(a, "endTime");
                if ((start == null || start.isEmpty() || Long.parseLong(start) <= now)
                        && (end == null || end.isEmpty() || Long.parseLong(end) >= now)) ads.add(a);
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", "0");
            o.add("data", ads);
            o.addProperty("msg", "success");
            o.addProperty("traceId", UUID.randomUUID().toString());
            return new Raw(200, "application/json", s.gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "/api/member/v1/push/coupon", r -> {
            // A coupon popup is offered until the app reports it shown (per user, or once for visitors).
            JsonElement c = home().get("coupon");
            if (c == null || c.isJsonNull()) return null;
            String who = r.userId() != null ? r.userId() : "visitor";
            return couponsShown.contains(who + "|" + str(c.getAsJsonObject(), "couponId")) ? null : c;
        });
        on("POST", "/api/member/v1/reportCouponDisplaySuccess", r -> {
            String who = r.userId() != null ? r.userId() : "visitor";
            return couponsShown.add(who + "|" + r.required("couponId"));
        });
    }

    /** AI pictures users kept (imageCollectOrRecentUse), by id: materials of the square that only their user has. */
    private final Map<String, JsonObject> aiPictures = new ConcurrentHashMap<>();

    /**
     * An AI picture kept from the AI screens (TattooMaterialRepository.uploadMaterialFile): type 0 collects it, 1 puts it
     * first among the recently used; it becomes a material of the user's square (the collect type 1 that the screens
     * ask about it with), served as an upload, and its id is the answer.
     */
    private void aiPictures() {
        on("POST", "/api/textToImage/v1/imageCollectOrRecentUse", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            String type = r.required("type");
            if (!type.equals("0") && !type.equals("1")) throw new ApiError(5024, "type is 0 or 1");
            Store.Part file = null;
            for (Store.Part p : r.rec.files) if ("file".equals(p.name)) file = p;
            if (file == null) throw new ApiError(5024, "missing parameter file");
            String id = "ai-" + UUID.randomUUID();
            uploads.put(id, file.bytes);
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("name", file.filename);
            m.addProperty("previewImage", s.baseUrl() + "/upload?id=" + id);
            m.addProperty("isVip", false);
            m.addProperty("userId", uid);
            aiPictures.put(id, m);
            if (type.equals("0")) st.collections(uid, kind + ":1").add(id);
            else st.recents(uid, kind).add(0, id);
            return id;
        });
    }

    // ---------------------------------------------------------------- materials

    /** The catalogue these material routes serve: the material square's, or the preschool square's. */
    private String catalogue = "materials.json";
    private String kind = "material";

    private JsonObject mat() {
        return s.data(catalogue).getAsJsonObject();
    }

    private List<JsonObject> materialsOf(String seriesId, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : objects(mat().getAsJsonArray("materials"))) {
            if (seriesId == null || seriesId.equals(str(m, "seriesId"))) out.add(markedMaterial(m, userId));
        }
        return out;
    }

    /** Sets isCollect from the user's collection of that kind. */
    private JsonObject marked(JsonObject o, String userId, String kind) {
        o.addProperty("isCollect", userId != null && st.collections(userId, kind).contains(str(o, "id")));
        return o;
    }

    /** Sets isCollect when the user collected the id under any material collect type. */
    private JsonObject markedMaterial(JsonObject o, String userId) {
        boolean in = false;
        if (userId != null) {
            for (Map.Entry<String, Set<String>> e : st.collections.entrySet()) {
                in |= e.getKey().startsWith(userId + "|" + kind + ":") && e.getValue().contains(str(o, "id"));
            }
        }
        o.addProperty("isCollect", in);
        return o;
    }

    /** A series (with its materials) or a material, by id. */
    private JsonObject seriesOrMaterial(String id, String userId) {
        for (JsonObject g : objects(mat().getAsJsonArray("series"))) {
            if (id.equals(str(g, "id"))) return series(id, userId);
        }
        return material(id, userId);
    }

    private JsonObject series(String id, String userId) {
        for (JsonObject g : objects(mat().getAsJsonArray("series"))) {
            if (id.equals(str(g, "id"))) {
                JsonArray list = new JsonArray();
                materialsOf(id, userId).forEach(list::add);
                g.add("materials", list);
                return markedMaterial(g, userId);
            }
        }
        throw new ApiError(5000, "no series " + id);
    }

    private JsonObject material(String id, String userId) {
        for (JsonObject m : materialsOf(null, userId)) {
            if (id.equals(str(m, "id"))) return m;
        }
        JsonObject kept = aiPictures.get(id);
        if (kept != null && str(kept, "userId").equals(userId)) return markedMaterial(kept.deepCopy(), userId);
        throw new ApiError(5000, "no material " + id);
    }

    private Page page(Req r, List<JsonObject> all) {
        return new Page(all, r.i("pageNum", 1), r.i("pageSize", 20));
    }

    private List<JsonObject> byUse(List<JsonObject> items, String prefix) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(Comparator.comparingInt((JsonObject o) -> -st.count(prefix + str(o, "id"))));
        return out;
    }

    private void count(Req r, String seriesId, String id, String type) {
        if (id != null && !id.isEmpty()) {
            st.increment("material:" + id, 1);
            st.increment("material:" + id + ":type" + type, 1);
        }
        if (seriesId != null && !seriesId.isEmpty()) st.increment("series:" + seriesId, 1);
    }

    private void materials(String square) {
        on("GET", square + "/v1/tabList", r -> mat().get("tabs"));
        on("GET", square + "/v2/materialByTab", r -> {
            String tab = r.required("tabId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : objects(mat().getAsJsonArray("series"))) {
                if (tab.equals(str(g, "tabId"))) out.add(series(str(g, "id"), r.userId()));
            }
            return page(r, out);
        });
        on("GET", square + "/v1/getRandomMaterialSeries", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : objects(mat().getAsJsonArray("series"))) {
                JsonObject one = series(str(g, "id"), r.userId());
                one.add("materialList", one.remove("materials"));
                out.add(one);
            }
            return out;
        });
        on("GET", square + "/v1/getMaterialSeries", r -> series(r.required("seriesId"), r.userId()));
        on("GET", square + "/v1/materialBySeries", r -> {
            JsonObject g = series(r.required("seriesId"), r.userId());
            JsonObject o = new JsonObject();
            o.add("isCollect", g.get("isCollect"));
            o.add("seriesPhoto", g.get("previewImage"));
            o.add("seriesName", g.get("name"));
            o.add("materials", page(r, materialsOf(str(g, "id"), r.userId())).json);
            return o;
        });
        on("GET", square + "/v1/getMaterialList", r -> {
            JsonArray a = new JsonArray();
            materialsOf(r.required("seriesId"), r.userId()).forEach(a::add);
            return a;
        });
        on("GET", square + "/v1/getMaterialDetail", r -> material(r.required("materialId"), r.userId()));
        on("GET", square + "/v1/materialByHot", r -> page(r, byUse(materialsOf(null, r.userId()), "material:")));
        on("GET", square + "/v1/search", r -> {
            String kw = r.p("keyword");
            if (kw == null || kw.isEmpty()) return mat().get("hotSearches");
            String k = kw.toLowerCase(Locale.ROOT);
            // the matching materials, grouped by their series (the screen lists series rows)
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : objects(mat().getAsJsonArray("series"))) {
                JsonArray hits = new JsonArray();
                for (JsonObject m : materialsOf(str(g, "id"), r.userId())) {
                    if (str(m, "name").toLowerCase(Locale.ROOT).contains(k) || String.valueOf(m.get("labels")).toLowerCase(Locale.ROOT).contains(k)) hits.add(m);
                }
                if (hits.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(g, "id"));
                o.addProperty("name", str(g, "name"));
                o.add("previewImage", g.get("previewImage"));
                o.add("materials", hits);
                o.addProperty("shelfStatus", true);
                out.add(o);
            }
            return page(r, out);
        });
        on("GET", square + "/v1/labelByHot", r -> mat().get("hotSearches"));
        on("GET", square + "/v1/materialByLabel", r -> {
            String label = r.required("labelId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : materialsOf(null, r.userId())) {
                if (m.getAsJsonArray("labels") != null && m.getAsJsonArray("labels").contains(ApiServer.js(label))) out.add(m);
            }
            return page(r, out);
        });
        on("POST", square + "/v1/saveRecently", r -> {
            List<String> list = st.recents(r.requireUser().get("userId").getAsString(), kind);
            String id = r.required("id");
            list.remove(id);
            list.add(0, id);
            return true;
        });
        on("GET", square + "/v1/getRecently", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : st.recents(r.requireUser().get("userId").getAsString(), kind)) out.add(material(id, r.userId()));
            return page(r, out);
        });
        on("POST", square + "/v1/collect", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            String type = r.p("type", "2");
            String id = r.required("id");
            seriesOrMaterial(id, uid);
            if (!st.collections(uid, kind + ":" + type).add(id)) throw new ApiError(5002, "already collected");
            return true;
        });
        on("DELETE", square + "/v1/removeCollect", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            Set<String> set = st.collections(uid, kind + ":" + r.p("type", "2"));
            if ("1".equals(r.p("deleteType"))) set.clear();
            else set.removeAll(List.of(r.p("ids", "").split(",")));
            return true;
        });
        ApiServer.Handler collectList = r -> {
            String uid = r.requireUser().get("userId").getAsString();
            String type = r.p("type", "2");
            JsonArray out = new JsonArray();
            for (String id : st.collections(uid, kind + ":" + type)) out.add(seriesOrMaterial(id, uid));
            return out;
        };
        on("GET", square + "/v1/collectList", collectList);
        on("GET", square + "/v1/collectListByEdit", collectList);
        on("POST", "/api/material/v1/addStatisticalQuantity", r -> {
            count(r, r.p("seriesId"), r.p("id"), r.p("type", ""));
            return null;
        });
        on("POST", "/api/material/v1/addBatch/statisticalQuantity", r -> {
            JsonElement body = r.json();
            JsonArray list = body.isJsonArray() ? body.getAsJsonArray()
                    : body.isJsonObject() && body.getAsJsonObject().has("list") ? body.getAsJsonObject().getAsJsonArray("list") : new JsonArray();
            for (JsonObject o : objects(list)) count(r, str(o, "seriesId"), str(o, "id"), String.valueOf(str(o, "type")));
            return list.size();
        });
        ApiServer.Handler countNumber = r -> {
            String module = r.p("moduleId", "");
            st.increment("module" + module + ":" + r.p("detailsId", r.p("groupId", "")), 1);
            st.increment("module" + module + ":" + r.p("detailsId", r.p("groupId", "")) + ":" + r.p("type", ""), 1);
            return null;
        };
        on("POST", "/phomemo/user/v1/countNumber", countNumber);
        on("POST", "/printco/user/v1/countNumber", countNumber);
    }

    // ---------------------------------------------------------------- fonts, stickers, borders, templates

    private void typefaces(String base, String kind) {
        on("GET", base + "/typefaceCategory", r -> s.data("fonts.json").getAsJsonObject().get("categories"));
        on("GET", base + "/typeface", r -> page(r, fonts(r.p("categoryId"), null, f -> marked(f, r.userId(), kind))));
        on("GET", base + "/collectList", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            return page(r, fonts(null, st.collections(uid, kind), f -> marked(f, uid, kind)));
        });
        on("POST", base + "/typefaceCollect", r -> {
            // One call collects, the next one cancels; the answer tells which state it is in now.
            Set<String> set = st.collections(r.requireUser().get("userId").getAsString(), kind);
            String id = r.required("typefaceId");
            if (set.remove(id)) return false;
            set.add(id);
            return true;
        });
        on("POST", base + "/countNumber", r -> {
            st.increment("typeface:" + r.required("typefaceId"), 1);
            return null;
        });
    }

    /** The tattoo and water-transfer paper fonts: the same font list, under the field names their editors read. */
    private void paperFonts(String base, String kind) {
        on("GET", base + "/fontGroup/page", r -> page(r, objects(s.data("fonts.json").getAsJsonObject().getAsJsonArray("categories"))));
        on("GET", base + "/font/page", r -> page(r, fonts(r.p("groupId"), null, f -> paperFont(f, r.userId(), kind))));
        on("GET", base + "/font/collect/page", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            return page(r, fonts(null, st.collections(uid, kind), f -> paperFont(f, uid, kind)));
        });
        on("POST", base + "/font/collect", r -> {
            Set<String> set = st.collections(r.requireUser().get("userId").getAsString(), kind);
            String id = r.required("id");
            if (set.remove(id)) return false;
            set.add(id);
            return true;
        });
    }

    /** The fonts of fonts.json in a category (on sale only), or the ones whose ids are collected, each as shown. */
    /** The text style panels' flat typeface list (typeface2.TypefaceApi): every font on sale, under the names it reads. */
    private void typefaceList() {
        on("GET", "/material/v3/queryTypefaceList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : fonts(null, null, f -> f)) {
                JsonObject o = new JsonObject();
                o.add("typefaceId", f.get("id"));
                o.add("typefaceName", f.get("typefaceName"));
                o.add("typefaceUrl", f.get("typefaceUrl"));
                o.add("typefaceThumbUrl", f.get("typefacePhotoUrl"));
                out.add(o);
            }
            return out;
        });
    }

    private List<JsonObject> fonts(String category, Set<String> collected, Function<JsonObject, JsonObject> shown) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : objects(s.data("fonts.json").getAsJsonObject().getAsJsonArray("fonts"))) {
            if (collected != null ? collected.contains(str(f, "id"))
                    : f.get("putaway").getAsBoolean() && (category == null || category.isEmpty() || f.getAsJsonArray("categoryIds").contains(ApiServer.js(category)))) {
                out.add(shown.apply(f));
            }
        }
        return out;
    }

    private JsonObject paperFont(JsonObject f, String userId, String kind) {
        JsonObject o = marked(f, userId, kind);
        o.addProperty("fontName", str(f, "typefaceName"));
        o.addProperty("thumbnail", str(f, "typefacePhotoUrl"));
        o.addProperty("fontFileUrl", str(f, "typefaceUrl"));
        o.addProperty("effective", f.get("putaway").getAsBoolean());
        return o;
    }

    private void fontsStickersBordersTemplates() {
        typefaceList();
        typefaces("/api/typeface/v1", "typeface");
        typefaces("/api/a4/typeface/v1", "a4typeface");
        paperFonts("/api/fontTattoo/v2", "fontTattoo");
        paperFonts("/api/fontWaterTransferPaper/v1", "fontWaterTransferPaper");
        on("GET", "/api/material/v1/getDecalSeries", r -> s.data("stickers.json").getAsJsonObject().get("series"));
        on("GET", "/api/material/v1/getDecalMaterial", r -> {
            String sid = r.required("seriesId");
            JsonArray out = new JsonArray();
            for (JsonObject k : objects(s.data("stickers.json").getAsJsonObject().getAsJsonArray("stickers"))) {
                if (sid.equals(str(k, "seriesId"))) out.add(k);
            }
            return out;
        });
        // the label workshop's sticker series and their icons
        on("GET", "/labelWorkshop/v1/iconSeries", r -> s.data("stickers.json").getAsJsonObject().get("workshopSeries"));
        on("GET", "/labelWorkshop/v1/icon", r -> {
            String sid = r.required("seriesId");
            JsonArray out = new JsonArray();
            for (JsonObject k : objects(s.data("stickers.json").getAsJsonObject().getAsJsonArray("workshopIcons"))) {
                if (sid.equals(str(k, "seriesId"))) out.add(k);
            }
            return out;
        });
        on("GET", "/api/material/v1/getHotDecalMaterial", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> all = byUse(objects(s.data("stickers.json").getAsJsonObject().getAsJsonArray("stickers")), "material:");
            all.subList(0, Math.min(all.size(), config().get("hotStickers").getAsInt())).forEach(out::add);
            return out;
        });
        on("GET", "/api/materialBorder/v1/category", r -> s.data("borders.json").getAsJsonObject().get("categories"));
        on("GET", "/api/materialBorder/v1/materialByTab", r -> {
            String cat = r.required("categoryId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : objects(s.data("borders.json").getAsJsonObject().getAsJsonArray("borders"))) {
                if (cat.equals(str(b, "categoryId"))) out.add(b);
            }
            return page(r, out);
        });
        ApiServer.Handler templates = r -> s.data("templates.json").getAsJsonObject().get("groups");
        on("GET", "/material/v1/queryTtImgGroupsWithChild", templates);
        on("GET", "/material/v2/queryTtImgGroupsWithChild", templates);
    }

    // ---------------------------------------------------------------- print records, logs, feedback, events

    /** What the app sent, as one stored record: fields, file parts (name, size) and the user. */
    private JsonObject recordOf(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", UUID.randomUUID().toString());
        o.addProperty("path", r.rec.path);
        o.addProperty("time", Instant.now().toString());
        o.addProperty("userId", r.userId());
        JsonObject fields = new JsonObject();
        r.rec.params.forEach(fields::addProperty);
        r.rec.query.forEach((k, v) -> fields.addProperty(k, v.get(0)));
        o.add("fields", fields);
        JsonArray files = new JsonArray();
        for (Store.Part p : r.rec.files) {
            JsonObject f = new JsonObject();
            f.addProperty("name", p.name);
            f.addProperty("filename", p.filename);
            f.addProperty("size", p.bytes.length);
            files.add(f);
        }
        o.add("files", files);
        return o;
    }

    private void records() {
        on("POST", "/endPoint/v1/printData", r -> {
            PrintRoutes.relay(s, r);
            JsonObject o = recordOf(r);
            st.printRecords.add(o);
            return o.get("id").getAsString();
        });
        for (String p : new String[]{"/phomemo/user/v1/printMileage", "/api/print/log/upload", "/api/logs/v1/save/printLogs",
                "/api/logs/v1/save/connectLogs", "/endPoint/v1/printMileage", "/api/collection/v1/printLog"}) {
            on("POST", p, r -> {
                st.printRecords.add(recordOf(r));
                return true;
            });
        }
        // Feedback pictures: each file part kept, answered with the URLs the feedback then names.
        on("POST", "/user/v1/uploadIndustryCollection", r -> {
            if (r.rec.files.isEmpty()) throw new ApiError(5024, "no file part");
            JsonArray urls = new JsonArray();
            for (Store.Part p : r.rec.files) {
                String id = UUID.randomUUID().toString();
                uploads.put(id, p.bytes);
                urls.add(s.baseUrl() + "/upload?id=" + id);
            }
            return urls;
        });
        on("GET", "/upload", r -> {
            byte[] b = uploads.get(r.p("id", ""));
            if (b == null) throw new ApiError(5027, "no such upload");
            return new Raw(200, "image/jpeg", b);
        });
        on("POST", "/user/v2/saveUserFeedBack", r -> {
            JsonObject o = recordOf(r);
            st.feedback.add(o);
            return st.feedback.size();
        });
        for (String p : new String[]{"/user/v1/saveUserScore", "/api/feedback/v1/csat/satisfactionFeedback",
                "/api/feedback/v1/print/satisfactionFeedback", "/api/feedback/v1/selfServiceScorePopupFeedback",
                "/api/feedback/v1/npsScorePopupFeedback"}) {
            on("POST", p, r -> {
                JsonObject o = recordOf(r);
                st.feedback.add(o);
                return o.get("id").getAsString();
            });
        }
        for (String p : new String[]{"/phomemo/user/v1/dataCollection", "/api/materialSquare/v1/saveBuriedPoint",
                "/phomemo/user/v1/dataCollectionByPhoto", "/phomemo/user/v1/dataBatchCollectionByPhoto",
                "/api/user/behavior/v1/save", "/api/collection/v1/text", "/api/collection/v1/photo",
                "/api/collection/v1/batchPhoto", "/api/buriedPoint/v1/save"}) {
            on("POST", p, r -> {
                st.events.add(recordOf(r));
                return true;
            });
        }
    }
}
