/*
 * Registers handlers in the server's routes map under "METHOD path" keys for three content areas:
 * the community materials, the early-education materials with their language cards, and two
 * tattoo-style catalogues that share one set of handlers. Each handler reads a fresh copy of a
 * content-*.json file, adds the caller's flags from the Store's per-user sets and shared counters,
 * and returns a JsonArray, JsonObject or Page for ApiServer to wrap in the envelope. Collect and
 * like calls on the community materials toggle set membership, and likes also move a counter by
 * one. Recently used catalogue ids are kept with the latest at the end and listed newest first.
 * pageOf keeps only the records, so those lists report no next page, while the catalogue handlers
 * return a Page so hasNextPage is filled. An unknown id gives status 5000, and a missing required
 * parameter gives 5024.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import stubs.api.ApiServer.ApiError;
import stubs.api.ApiServer.Page;
import stubs.api.ApiServer.Req;

import static stubs.api.ApiServer.objects;
import static stubs.api.ApiServer.str;

/**
 * Stand-in endpoints of the content part (inspiration community, early-education materials), each working on the
 * Store (collections, likes, usage counts) and the data files content-*.json.
 */
final class ContentRoutes {

    private final ApiServer s;
    private final Store st;

    private ContentRoutes(ApiServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void register(ApiServer s) {
        ContentRoutes r = new ContentRoutes(s);
        r.community();
        r.education();
        r.tattoo("/api/materialTattoo/", "tattoo");
        r.tattoo("/api/materialWaterTransferPaper/", "waterTransfer");
        // Card paper: the greeting-card templates are those of the template market's greeting-card groups (type 5).
        r.on("GET", "/material/v1/queryGreetingCards", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : objects(s.data("templates.json").getAsJsonObject().getAsJsonArray("groups"))) {
                if (g.get("templateGroupType").getAsInt() == 5) g.getAsJsonArray("imgTemplates").forEach(out::add);
            }
            return out;
        });
    }

    private void on(String method, String path, ApiServer.Handler h) {
        s.routes.put(method + " " + path, h);
    }

    private JsonObject data(String file) {
        return s.data(file).getAsJsonObject();
    }

    /** The items of a list answer as a page of pageSize (a query of the path or the request) from pageNum. */
    private static JsonArray pageOf(Req r, List<JsonObject> all, int defSize) {
        Page p = new Page(all, r.i("pageNum", 1), r.i("pageSize", defSize));
        return p.json.getAsJsonArray("records");
    }

    // ---------------------------------------------------------------- inspiration community

    private List<JsonObject> contents(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects(data("content-community.json").getAsJsonArray("contents"))) {
            String id = str(c, "id");
            c.addProperty("isCollect", userId != null && st.collections(userId, "official").contains(id));
            c.addProperty("isLike", userId != null && st.collections(userId, "official-like").contains(id));
            c.addProperty("likeCount", c.get("likeCount").getAsInt() + st.count("official-like:" + id));
            out.add(c);
        }
        return out;
    }

    private JsonObject content(String id, String userId) {
        for (JsonObject c : contents(userId)) {
            if (id.equals(str(c, "id"))) return c;
        }
        throw new ApiError(5000, "no content " + id);
    }

    private void community() {
        String base = "/phomemo/preschoolEducation/v1/";
        on("GET", base + "officialClass", r -> data("content-community.json").get("classes"));
        on("GET", base + "officialMaterial", r -> {
            String group = r.required("groupId");
            List<JsonObject> out = new ArrayList<>();
            // Group 0 is the app's "all groups" tab.
            for (JsonObject c : contents(r.userId())) {
                if ("0".equals(group) || group.equals(str(c, "groupId"))) out.add(c);
            }
            return pageOf(r, out, 10);
        });
        on("GET", base + "officialDetails", r -> content(r.required("materialId"), r.userId()));
        on("GET", base + "collectOfficialMaterialList", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            Set<String> ids = st.collections(uid, "official");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : contents(uid)) {
                if (ids.contains(str(c, "id"))) out.add(c);
            }
            return pageOf(r, out, 10);
        });
        // Collect and like toggle: a second call takes the mark back.
        on("POST", base + "collectOfficialMaterial", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            String id = str(content(r.required("materialId"), uid), "id");
            Set<String> set = st.collections(uid, "official");
            if (!set.add(id)) set.remove(id);
            return null;
        });
        on("POST", base + "likeOfficialMaterial", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            String id = str(content(r.required("materialId"), uid), "id");
            Set<String> set = st.collections(uid, "official-like");
            if (set.add(id)) st.increment("official-like:" + id, 1);
            else {
                set.remove(id);
                st.increment("official-like:" + id, -1);
            }
            return null;
        });
        on("POST", base + "countNumberByOfficial", r -> {
            st.increment("official-print:" + r.required("materialId"), 1);
            return null;
        });
    }

    // ---------------------------------------------------------------- early education (enlightenment)

    private List<JsonObject> groups(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : objects(data("content-education.json").getAsJsonArray("groups"))) {
            g.addProperty("isCollected", userId != null && st.collections(userId, "enlightenment").contains(str(g, "id")));
            out.add(g);
        }
        return out;
    }

    private JsonObject group(String id, String userId) {
        for (JsonObject g : groups(userId)) {
            if (id.equals(str(g, "id"))) return g;
        }
        throw new ApiError(5000, "no material " + id);
    }

    private static boolean matches(JsonObject g, String field, String wanted) {
        if (wanted == null || wanted.isEmpty()) return true;
        List<String> want = Arrays.asList(wanted.split(","));
        JsonArray have = g.getAsJsonArray(field);
        if (have == null) return false;
        for (JsonElement e : have) {
            if (want.contains(e.getAsString())) return true;
        }
        return false;
    }

    private void education() {
        String base = "/labelprint/preschoolEducation/v1/";
        on("GET", base + "materialList", r -> pageOf(r, groups(r.userId()), 20));
        on("GET", base + "materialDetails", r -> {
            JsonObject g = group(r.required("materialId"), r.userId());
            // The detail names its themes (the criteria's classes its themeIds pick).
            JsonArray themes = new JsonArray();
            for (JsonObject c : objects(data("content-education.json").getAsJsonObject("criteria").getAsJsonArray("classes"))) {
                if (matches(g, "themeIds", str(c, "id"))) themes.add(c);
            }
            g.add("themeList", themes);
            JsonObject o = new JsonObject();
            o.add("detail", g);
            JsonArray rec = new JsonArray();
            for (JsonObject other : groups(r.userId())) {
                if (!str(other, "id").equals(str(g, "id"))) rec.add(other);
            }
            o.add("recommendList", rec);
            return o;
        });
        on("GET", base + "collectList", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            JsonArray out = new JsonArray();
            for (JsonObject g : groups(uid)) {
                if (g.get("isCollected").getAsBoolean()) out.add(g);
            }
            return out;
        });
        on("POST", base + "collectMaterial", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            st.collections(uid, "enlightenment").add(str(group(r.required("materialId"), uid), "id"));
            return null;
        });
        on("DELETE", base + "delCollect", r -> {
            String uid = r.requireUser().get("userId").getAsString();
            st.collections(uid, "enlightenment").removeAll(Arrays.asList(r.required("materialIds").split(",")));
            return null;
        });
        on("POST", base + "countNumberByMaterial", r -> {
            st.increment("enlightenment-print:" + r.required("materialId"), 1);
            return null;
        });
        on("GET", base + "filterCriteria", r -> data("content-education.json").get("criteria"));
        on("GET", base + "materialListByOption", r -> {
            String types = r.p("typeIds");
            String themes = r.p("classifyIds");
            JsonArray typeList = new JsonArray();
            JsonArray found = new JsonArray();
            for (JsonObject g : groups(r.userId())) {
                if (matches(g, "typeIds", types) && matches(g, "themeIds", themes)) found.add(g);
            }
            for (JsonObject t : objects(data("content-education.json").getAsJsonObject("criteria").getAsJsonArray("types"))) {
                // Each type found comes with its groups among those found (a theme's page lists them by type).
                JsonArray ofType = new JsonArray();
                for (JsonElement g : found) {
                    if (matches(g.getAsJsonObject(), "typeIds", str(t, "id"))) ofType.add(g);
                }
                if (ofType.size() > 0) {
                    JsonObject type = t.deepCopy();
                    type.add("groupList", ofType);
                    typeList.add(type);
                }
            }
            JsonObject o = new JsonObject();
            o.add("typeList", typeList);
            o.add("recommendList", found);
            return o;
        });
        on("GET", "/labelprint/banner/v1/enlightenmentMaterialBanner", r -> data("content-education.json").get("banners"));
        // Language cards: study types, the cards of one type (under the type's name), practice counts.
        on("GET", base + "studyTypeList", r -> data("content-education.json").get("studyTypes"));
        on("GET", base + "cardNameList", r -> {
            // Asked for by the study type's id (or name); answered under the type's name.
            String name = r.required("cardName");
            for (JsonObject g : objects(data("content-education.json").getAsJsonArray("studyTypes"))) {
                for (JsonObject t : objects(g.getAsJsonArray("types"))) {
                    if (name.equals(str(t, "id"))) name = str(t, "typeName");
                }
            }
            JsonElement cards = data("content-education.json").getAsJsonObject("cards").get(name);
            if (cards == null) throw new ApiError(5000, "no cards " + name);
            JsonObject o = new JsonObject();
            o.add(name, cards);
            return o;
        });
        on("POST", base + "countNumberByCard", r -> {
            st.increment("card:" + r.required("code") + ":" + r.required("key"), 1);
            return null;
        });
    }

    // ---------------------------------------------------------------- tattoo and water-transfer catalogue

    private JsonObject catalogue(String family) {
        return data("content-tattoo.json").getAsJsonObject(family);
    }

    private List<JsonObject> catalogueMaterials(String family, String tab) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : objects(catalogue(family).getAsJsonArray("materials"))) {
            if (tab == null || m.getAsJsonArray("tabs").contains(ApiServer.js(tab))) out.add(m);
        }
        return out;
    }

    /** The catalogue of one family: tabs, materials by tab (paged), hot, detail, and the recently used ones. */
    private void tattoo(String base, String family) {
        ApiServer.Handler tabs = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : objects(catalogue(family).getAsJsonArray("tabs"))) {
                if (!t.has("hidden")) out.add(t);
            }
            return new Page(out, r.i("pageNum", 1), r.i("pageSize", 20));
        };
        ApiServer.Handler byTab = r -> new Page(catalogueMaterials(family, r.required("tab")), r.i("pageNum", 1), r.i("pageSize", 20));
        ApiServer.Handler recent = r -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> ids = st.recents(r.userId() == null ? "guest" : r.userId(), family);
            for (int i = ids.size() - 1; i >= 0; i--) {
                for (JsonObject m : catalogueMaterials(family, null)) {
                    if (ids.get(i).equals(str(m, "id"))) out.add(m);
                }
            }
            return out;
        };
        ApiServer.Handler save = r -> {
            String id = r.required("id");
            List<String> ids = st.recents(r.userId() == null ? "guest" : r.userId(), family);
            ids.remove(id);
            ids.add(id);
            return true;
        };
        for (String v : new String[]{"v1", "V1", "v2"}) {
            on("GET", base + v + "/tabs/page", tabs);
            on("GET", base + v + "/getMaterialByTabV2", byTab);
            on("GET", base + v + "/getRecently", recent);
            on("POST", base + v + "/saveRecently", save);
        }
        on("GET", base + "v1/getMaterialByTab", byTab);
        on("GET", base + "v1/materialHot", r -> {
            List<JsonObject> all = catalogueMaterials(family, null);
            all.sort((a, b) -> st.count(family + ":" + str(b, "id")) - st.count(family + ":" + str(a, "id")));
            return new Page(all, r.i("pageNum", 1), r.i("pageSize", 20));
        });
        ApiServer.Handler detail = r -> {
            for (JsonObject m : catalogueMaterials(family, null)) {
                if (r.required("materialId").equals(str(m, "id"))) return m;
            }
            throw new ApiError(5000, "no material " + r.p("materialId"));
        };
        on("GET", base + "v1/getMaterialDetail", detail);
        on("GET", base + "V1/getMaterialDetail", detail);
    }
}
