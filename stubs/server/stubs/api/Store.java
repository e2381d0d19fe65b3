package stubs.api;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's HTTP API (stubs/server): the in-memory state behind ApiServer. It holds the
 * accounts, tokens and e-mail codes, collections, recents, usage counts, print records, feedback and
 * every request received, so tests can read what the app sent and what the server stored.
 * Membership is stored on the user as the app reads it (memberType, memberExpireTimestamp) and is
 * unpaid unless a test changes the object that user(email) returns.
 */
public final class Store {

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request as it reached the server. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query;
        /** Form fields, multipart text parts and top-level JSON fields, by name. */
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final String body;
        public final List<Part> files;
        /** True when the app's RequestEncryptInterceptor marked it: its query values are AES cipher text. */
        public final boolean encrypted;
        /** HTTP status sent back, and the envelope status (0 for non-envelope answers). */
        public volatile int httpStatus;
        public volatile int status;
        /** The address the request came from (the connection's peer). */
        public volatile String remoteAddress;

        Received(String method, String path, Map<String, List<String>> query, Map<String, String> params,
                 Map<String, String> headers, String body, List<Part> files, boolean encrypted) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.params = params;
            this.headers = headers;
            this.body = body;
            this.files = files;
            this.encrypted = encrypted;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + params;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final List<Received> requests = new CopyOnWriteArrayList<>();
    final List<Received> unknown = new CopyOnWriteArrayList<>();
    /** Users by lower-case e-mail; the objects are the ones served as User. */
    final Map<String, JsonObject> users = Collections.synchronizedMap(new LinkedHashMap<>());
    final Map<String, String> passwords = new ConcurrentHashMap<>();      // userId -> password
    final Map<String, String> accessTokens = new ConcurrentHashMap<>();   // token -> userId
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();  // token -> userId
    final Map<String, String> emailCodes = new ConcurrentHashMap<>();     // e-mail -> code
    final Map<String, Long> codeSentAt = new ConcurrentHashMap<>();
    final Map<String, String> verifyKeys = new ConcurrentHashMap<>();     // e-mail -> key from checkVerifyCode
    final Map<String, Set<String>> collections = new ConcurrentHashMap<>();
    final Map<String, List<String>> recents = new ConcurrentHashMap<>();
    final Map<String, Integer> counts = new ConcurrentHashMap<>();
    final List<JsonObject> printRecords = new CopyOnWriteArrayList<>();
    final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    final List<JsonObject> events = new CopyOnWriteArrayList<>();
    final List<String> devices = new CopyOnWriteArrayList<>();
    /** Battery checks a printer's owner sent (batteryQualityDiagnosis), by printer address. */
    final Map<String, List<JsonObject>> batteryChecks = new ConcurrentHashMap<>();
    /**
     * Member codes the maker's web shop sold, by code: {"email": the buyer's e-mail or absent, "days": membership
     * length}. The shop is not rebuilt, so there are none until a test puts one in; a redeemed code keeps "usedBy".
     */
    public final Map<String, JsonObject> memberCodes = new ConcurrentHashMap<>();
    long tokenTtlMillis = 2 * 60 * 60 * 1000L;
    /** Least time between two e-mail codes to one address (else status 5031); a test may lower it. */
    public volatile long codeIntervalMillis = 60_000L;
    long refreshTtlMillis = 30L * 24 * 60 * 60 * 1000L;

    static String randomToken(int n) {
        String chars = "abcdef0123456789";
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    // ---- read by tests ----

    public List<Received> requests() {
        return new ArrayList<>(requests);
    }

    /** Requests for paths the server does not serve (answered 404). */
    public List<Received> unknownRequests() {
        return new ArrayList<>(unknown);
    }

    /** Requests to one path (as the server saw it, e.g. "/api/auth/v1/email/login"). */
    public List<Received> requests(String path) {
        List<Received> out = new ArrayList<>();
        for (Received r : requests) {
            if (r.path.equals(path)) out.add(r);
        }
        return out;
    }

    /** Whether a request to this path has been handled: a request is listed as it arrives, before its handler runs. */
    public boolean answered(String path) {
        for (Received r : requests(path)) {
            if (r.status != 0) return true;
        }
        return false;
    }

    /** The code last sent to this address by sendEmailCode, or null. */
    public String emailCode(String email) {
        return emailCodes.get(email.trim().toLowerCase());
    }

    /** The stored user (the live object the server answers with), or null. */
    public JsonObject user(String email) {
        return users.get(email.trim().toLowerCase());
    }

    public JsonObject userByToken(String accessToken) {
        String id = accessToken == null ? null : accessTokens.get(accessToken);
        return id == null ? null : userById(id);
    }

    JsonObject userById(String userId) {
        synchronized (users) {
            for (JsonObject u : users.values()) {
                if (userId.equals(u.get("userId").getAsString())) return u;
            }
        }
        return null;
    }

    /**
     * Redeems a member code for the user: an unknown code is 6043, one another user redeemed 6042, one sold to
     * another e-mail 6044; else the user becomes a member (type 1) for the code's days, from the later of now and
     * the membership's end.
     */
    JsonObject redeemMemberCode(JsonObject user, String code) {
        synchronized (memberCodes) {
            JsonObject sold = memberCodes.get(code.trim());
            if (sold == null) throw new ApiServer.ApiError(6043, "member code invalid");
            String userId = user.get("userId").getAsString();
            if (sold.has("usedBy") && !userId.equals(sold.get("usedBy").getAsString())) {
                throw new ApiServer.ApiError(6042, "member code already used");
            }
            if (sold.has("email") && !sold.get("email").getAsString().equalsIgnoreCase(user.get("email").getAsString())) {
                throw new ApiServer.ApiError(6044, "member code sold to another e-mail");
            }
            sold.addProperty("usedBy", userId);
            long from = Math.max(System.currentTimeMillis(), user.get("memberExpireTimestamp").getAsLong());
            user.addProperty("memberType", 1);
            user.addProperty("memberExpireTimestamp", from + sold.get("days").getAsLong() * 24 * 60 * 60 * 1000L);
            user.addProperty("memberCode", code.trim());
            return user;
        }
    }

    /** Ids a user collected under one kind, e.g. "material:1", "typeface", "a4typeface". */
    public Set<String> collections(String userId, String kind) {
        return collections.computeIfAbsent(userId + "|" + kind, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    List<String> recents(String userId, String kind) {
        return recents.computeIfAbsent(userId + "|" + kind, k -> new CopyOnWriteArrayList<>());
    }

    /** Usage count under a key such as "material:<id>", "sticker:<id>", "typeface:<id>", "banner:<id>". */
    public int count(String key) {
        return counts.getOrDefault(key, 0);
    }

    void increment(String key, int by) {
        counts.merge(key, by, Integer::sum);
    }

    public List<JsonObject> printRecords() {
        return new ArrayList<>(printRecords);
    }

    public List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The battery checks sent for one printer, oldest first. */
    public List<JsonObject> batteryChecks(String mac) {
        return new ArrayList<>(batteryChecks.getOrDefault(mac.toUpperCase(java.util.Locale.ROOT), new ArrayList<>()));
    }

    /** Behaviour, buried points, data collection and log uploads, each with its "path". */
    public List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    /** Makes every access token invalid, so the next call answers 5012 and the app refreshes. */
    public void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Makes every refresh token invalid, so a refresh answers 5068. */
    public void expireRefreshTokens() {
        refreshTokens.clear();
    }
}
