// Stand-in for the app's backend (the server behind DoskaApi): the in-memory store of the server
// stand-in, seeded from seed.json (class path resource /server/seed.json). It keeps users, posts,
// uploads, codes and payments for the run and computes every answer from them.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Locale RU = new Locale("ru");
    static final ZoneId ZONE = ZoneId.of("Asia/Yakutsk");
    private static final Pattern INT = Pattern.compile("-?\\d+");

    static class User {
        int id, gender, bonus, cash;
        String uid, login, phone, session, name = "", description = "", avatar = "", headerImage = "", regDate, birthday = "";
        boolean business, agency, moder, admin, banned, confirmMoveToLS;
        Set<Integer> favorites = new LinkedHashSet<>();
        Map<String, Map<String, String>> subscriptions = new LinkedHashMap<>();
        List<JsonObject> lastQueries = new ArrayList<>();
        Set<String> verifiedPhones = new HashSet<>(), appTokens = new HashSet<>();

        boolean verified(String phone) {
            return phone.equals(this.phone) || verifiedPhones.contains(phone);
        }
    }

    static class Post {
        int id, user, rid, cid, sid, views, ph, h;
        Integer price, area, reason;
        Double lat, lon;
        String title, text, phone, status = "active", region = "yakutsk";
        boolean vid, vip, express, hasWhatsapp;
        long created;
        Map<Integer, Integer> options = new LinkedHashMap<>();
        List<String> pics = new ArrayList<>();
        List<JsonObject> videos = new ArrayList<>();
    }

    final JsonObject seed;
    final JsonArray categories;
    final Map<Integer, JsonObject> nodes = new HashMap<>(), options = new HashMap<>();
    final Map<Integer, Integer> parent = new HashMap<>();
    final Map<String, String> valueNames = new HashMap<>(), codes = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, JsonObject> payments = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>(), complaints = new ArrayList<>();
    final Random random = new Random();
    int nextPost = 2001, nextUser = 101, nextPayment = 1, nextFile = 1;

    Store() throws IOException {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        categories = seed.getAsJsonArray("categories");
        for (JsonElement ce : categories) {
            JsonObject c = ce.getAsJsonObject();
            nodes.put(id(c), c);
            for (JsonElement se : c.getAsJsonArray("subcategories")) {
                JsonObject s = se.getAsJsonObject();
                nodes.put(id(s), s);
                parent.put(id(s), id(c));
                for (JsonElement re : s.getAsJsonArray("rubrics")) {
                    nodes.put(id(re.getAsJsonObject()), re.getAsJsonObject());
                    parent.put(id(re.getAsJsonObject()), id(s));
                }
                s.add("options", prepareOptions(s.has("options") ? s.getAsJsonArray("options") : new JsonArray()));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            users.put(u.id, u);
            if (u.session != null) tokens.put(u.session, u);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            Post p = GSON.fromJson(e, Post.class);
            place(p);
            p.phone = users.get(p.user).phone;
            p.created = now - p.h * 3_600_000L;
            p.views = 7 * p.h % 150 + 3;
            for (int i = 1; i <= p.ph; i++) p.pics.add("/photo/" + p.id + "-" + i + ".png");
            if (p.vid) p.videos.add(video("seed" + p.id));
            posts.put(p.id, p);
        }
    }

    /** Fills option types, the years of a select-year option (with its "to" twin under the negative id) and empty sub-option lists. */
    private JsonArray prepareOptions(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("type")) o.addProperty("type", "select");
            if (o.has("years")) {
                JsonArray values = new JsonArray(), years = o.getAsJsonArray("years");
                for (int y = years.get(1).getAsInt(); y >= years.get(0).getAsInt(); y--) values.add(obj("id", y, "name", String.valueOf(y)));
                o.remove("years");
                o.add("values", values);
            }
            for (JsonElement ve : o.getAsJsonArray("values")) {
                JsonObject v = ve.getAsJsonObject();
                valueNames.put(id(o) + ":" + id(v), str(v, "name"));
                v.add("subOptions", prepareOptions(v.has("subOptions") ? v.getAsJsonArray("subOptions") : new JsonArray()));
            }
            options.put(id(o), o);
            out.add(o);
            if (isYear(id(o))) {
                JsonObject to = o.deepCopy();
                to.addProperty("id", -id(o));
                options.put(-id(o), to);
                out.add(to);
            }
        }
        return out;
    }

    // ---- posts: search, order, views ----

    void place(Post p) {
        p.sid = parent.get(p.rid);
        p.cid = parent.get(p.sid);
    }

    List<Post> find(Map<String, String> q) {
        String sort = q.get("sort");
        Comparator<Post> newest = Comparator.comparingLong(p -> -p.created);
        Comparator<Post> order = "2".equals(sort)
                ? Comparator.comparing((Post p) -> p.price == null ? Integer.MAX_VALUE : p.price).thenComparing(newest)
                : Comparator.comparing((Post p) -> !p.vip).thenComparing(newest);
        return posts.values().stream().filter(p -> p.status.equals("active") && matches(p, q)).sorted(order).toList();
    }

    private boolean matches(Post p, Map<String, String> q) {
        if (!same(q.get("cid"), p.cid) || !same(q.get("sid"), p.sid) || !same(q.get("rid"), p.rid)) return false;
        if (q.get("uid") != null && !users.get(p.user).uid.equals(q.get("uid"))) return false;
        if (q.get("region") != null && !q.get("region").equals(p.region)) return false;
        if (!within(p.price, q.get("minPrice"), q.get("maxPrice")) || !within(p.area, q.get("minFullSpace"), q.get("maxFullSpace"))) return false;
        if ("true".equals(q.get("hasMedia")) && p.pics.isEmpty() && p.videos.isEmpty()) return false;
        if ("true".equals(q.get("hasVideo")) && p.videos.isEmpty()) return false;
        String text = (p.title + " " + p.text).toLowerCase(RU);
        if (q.get("query") != null) for (String word : q.get("query").toLowerCase(RU).trim().split("\\s+")) if (!text.contains(word)) return false;
        if (q.get("bbox") != null) {
            List<Double> b = java.util.Arrays.stream(q.get("bbox").split(",")).map(Double::valueOf).toList();
            if (p.lat == null || p.lat < b.get(0) || p.lat > b.get(2) || p.lon < b.get(1) || p.lon > b.get(3)) return false;
        }
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!INT.matcher(e.getKey()).matches()) continue;
            int key = Integer.parseInt(e.getKey());
            List<Integer> wanted = ints(e.getValue());
            Integer value = p.options.get(Math.abs(key));
            if (wanted.isEmpty()) continue;
            if (isYear(key)) {
                if (value == null || (key > 0 ? value < wanted.get(0) : value > wanted.get(0))) return false;
            } else if (!wanted.contains(value)) return false;
        }
        return true;
    }

    private static boolean same(String wanted, int value) {
        return wanted == null || Integer.parseInt(wanted) == value;
    }

    private static boolean within(Integer value, String min, String max) {
        return (min == null || value != null && value >= Integer.parseInt(min)) && (max == null || value != null && value <= Integer.parseInt(max));
    }

    boolean isYear(int optionId) {
        JsonObject o = options.get(optionId);
        return o != null && "select-year".equals(str(o, "type"));
    }

    Post post(int id) {
        Post p = posts.get(id);
        if (p == null || p.status.equals("deleted")) throw new Fail("Объявление не найдено");
        return p;
    }

    Post owned(int id, User u) {
        Post p = post(id);
        if (p.user != u.id) throw new Fail("Это объявление принадлежит другому пользователю");
        return p;
    }

    List<Post> postsOf(User u, String status) {
        return posts.values().stream().filter(p -> p.user == u.id && p.status.equals(status))
                .sorted(Comparator.comparingLong(p -> -p.created)).toList();
    }

    static <T> List<T> page(List<T> list, int offset, int limit) {
        return list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
    }

    // ---- categories with counts ----

    /** The category tree with the counts of the given posts; with prune, only the branches that hold some. */
    JsonArray tree(List<Post> ps, boolean prune) {
        JsonArray t = categories.deepCopy();
        fillCounts(t, ps, prune);
        return t;
    }

    private void fillCounts(JsonArray level, List<Post> ps, boolean prune) {
        for (Iterator<JsonElement> it = level.iterator(); it.hasNext(); ) {
            JsonObject n = it.next().getAsJsonObject();
            int id = id(n);
            List<Post> mine = ps.stream().filter(p -> p.cid == id || p.sid == id || p.rid == id).toList();
            if (prune && mine.isEmpty()) { it.remove(); continue; }
            n.addProperty("count", mine.size());
            for (String key : new String[]{"subcategories", "rubrics"}) if (n.has(key)) fillCounts(n.getAsJsonArray(key), mine, prune);
            if (n.has("options")) fillValueCounts(n.getAsJsonArray("options"), mine);
        }
    }

    private void fillValueCounts(JsonArray opts, List<Post> ps) {
        for (JsonElement oe : opts) {
            int optionId = Math.abs(id(oe.getAsJsonObject()));
            for (JsonElement ve : oe.getAsJsonObject().getAsJsonArray("values")) {
                JsonObject v = ve.getAsJsonObject();
                v.addProperty("activeCount", ps.stream().filter(p -> Objects.equals(p.options.get(optionId), id(v))).count());
                fillValueCounts(v.getAsJsonArray("subOptions"), ps);
            }
        }
    }

    /** The level below the asked one (categories, subcategories or rubrics) with the counts of the found posts. */
    JsonArray levels(Map<String, String> q, List<Post> found) {
        JsonArray level = q.get("rid") != null ? new JsonArray()
                : q.get("sid") != null ? nodes.getOrDefault(Integer.parseInt(q.get("sid")), obj("rubrics", new JsonArray())).getAsJsonArray("rubrics")
                : q.get("cid") != null ? nodes.getOrDefault(Integer.parseInt(q.get("cid")), obj("subcategories", new JsonArray())).getAsJsonArray("subcategories")
                : categories;
        JsonArray out = new JsonArray();
        for (JsonElement e : level) {
            int id = id(e.getAsJsonObject());
            out.add(obj("id", id, "name", str(e.getAsJsonObject(), "name"), "count", found.stream().filter(p -> p.cid == id || p.sid == id || p.rid == id).count()));
        }
        return out;
    }

    String name(int id) {
        return str(nodes.get(id), "name");
    }

    // ---- searches: subscription tokens, descriptions ----

    /** The same search gives the same token, whether it comes from the feed's query or a subscription's body. */
    String token(Map<String, String> q) {
        TreeMap<String, String> key = new TreeMap<>();
        for (String k : new String[]{"cid", "sid", "rid", "query", "minPrice", "maxPrice", "minFullSpace", "maxFullSpace"})
            if (q.get(k) != null && !q.get(k).isEmpty()) key.put(k, q.get(k));
        if ("true".equals(q.get("hasMedia"))) key.put("hasMedia", "true");
        q.forEach((k, v) -> { if (INT.matcher(k).matches() && !ints(v).isEmpty()) key.put(k, ints(v).stream().sorted().toList().toString()); });
        return "s" + Integer.toHexString(key.toString().hashCode());
    }

    /** A search in the form of Subscribe / LastQuery: ids with names, and its options as key/value pairs. */
    JsonObject describe(Map<String, String> q) {
        JsonObject o = obj("categoryId", num(q.get("cid")), "categoryName", q.get("cid") == null ? null : name(num(q.get("cid"))),
                "subcategoryId", num(q.get("sid")), "subcategoryName", q.get("sid") == null ? null : name(num(q.get("sid"))),
                "rubricId", num(q.get("rid")), "rubricName", q.get("rid") == null ? null : name(num(q.get("rid"))),
                "query", q.get("query"), "minPrice", num(q.get("minPrice")), "maxPrice", num(q.get("maxPrice")),
                "minFullSpace", num(q.get("minFullSpace")), "maxFullSpace", num(q.get("maxFullSpace")),
                "hasMedia", "true".equals(q.get("hasMedia")));
        JsonArray opts = new JsonArray();
        q.forEach((k, v) -> {
            if (!INT.matcher(k).matches() || !options.containsKey(Integer.parseInt(k))) return;
            int key = Integer.parseInt(k);
            for (int value : ints(v)) opts.add(obj("keyId", key, "title", str(options.get(key), "name"), "valueId", value, "value", valueName(key, value)));
        });
        o.add("options", opts);
        return o;
    }

    void remember(User u, Map<String, String> q) {
        JsonObject d = describe(q);
        u.lastQueries.remove(d);
        u.lastQueries.add(0, d);
        if (u.lastQueries.size() > 10) u.lastQueries.remove(10);
    }

    String valueName(int optionId, int valueId) {
        return isYear(optionId) ? String.valueOf(valueId) : valueNames.getOrDefault(Math.abs(optionId) + ":" + valueId, "");
    }

    // ---- outside hosts: suggest, 2GIS geocoder ----

    /** Suggestions (Suggest) for typed text: the rubrics of the posts it finds as a query, most posts first, then the
     *  categories, subcategories and rubrics whose name holds it (those search the level itself, without a query). */
    JsonArray suggests(String text) {
        String q = text == null ? "" : text.trim();
        JsonArray out = new JsonArray();
        if (q.isEmpty()) return out;
        Map<Integer, Integer> found = new LinkedHashMap<>();
        for (Post p : find(Map.of("query", q))) found.merge(p.rid, 1, Integer::sum);
        found.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).forEach(e -> out.add(suggest(e.getKey(), q)));
        nodes.keySet().stream().sorted().filter(id -> name(id).toLowerCase(RU).contains(q.toLowerCase(RU))).forEach(id -> out.add(suggest(id, null)));
        while (out.size() > 10) out.remove(10);
        return out;
    }

    /** A Suggest for the category, subcategory or rubric [id] with the levels above it, and [query]. */
    private JsonObject suggest(int id, String query) {
        List<Integer> levels = new ArrayList<>();
        for (Integer n = id; n != null; n = parent.get(n)) levels.add(0, n);
        JsonObject o = obj("query", query);
        String[] keys = {"cat", "subcat", "rubric"};
        for (int i = 0; i < levels.size(); i++) {
            o.addProperty(keys[i] + "Name", name(levels.get(i)));
            o.addProperty(keys[i] + "Id", levels.get(i));
        }
        return o;
    }

    /** 2GIS geo/search (DoubleGisResponse) over the seed's addresses of the asked types: by point ("lon,lat") those
     *  within radius metres, nearest first; by q those whose full name holds every word; up to page_size. */
    JsonObject geoSearch(Map<String, String> q) {
        // No API key is checked here, unlike the 2GIS service, which requires a key with each
        // request.
        List<String> types = List.of((q.get("type") == null ? "building,street" : q.get("type")).split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("addresses")) if (types.contains(str(e.getAsJsonObject(), "type"))) found.add(e.getAsJsonObject());
        if (q.get("point") != null) {
            String[] at = q.get("point").split(",");
            double lon = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]), radius = q.get("radius") == null ? 250 : Double.parseDouble(q.get("radius"));
            found = found.stream().filter(a -> metres(a, lat, lon) <= radius).sorted(Comparator.comparingDouble(a -> metres(a, lat, lon))).toList();
        } else {
            String[] words = (q.get("q") == null ? "" : q.get("q")).toLowerCase(RU).split("[\\s,]+");
            found = found.stream().filter(a -> java.util.Arrays.stream(words).allMatch(w -> (str(a, "city") + ", " + str(a, "name")).toLowerCase(RU).contains(w))).toList();
        }
        JsonArray items = new JsonArray();
        // The page parameter is ignored in this stub, so every answer is the first page, unlike
        // 2GIS, which pages through results by page and page_size.
        for (JsonObject a : page(found, 0, q.get("page_size") == null ? 10 : Integer.parseInt(q.get("page_size")))) {
            String name = str(a, "name");
            items.add(obj("id", str(a, "id"), "type", str(a, "type"), "name", name, "full_name", str(a, "city") + ", " + name,
                    "address_name", str(a, "type").equals("building") ? name : null, "geometry", obj("selection", "POINT(" + a.get("lon") + " " + a.get("lat") + ")")));
        }
        return obj("meta", obj("code", 200), "result", obj("total", found.size(), "items", items));
    }

    /** Metres from the address [a] to lat/lon (flat-earth approximation, close enough within a city). */
    private static double metres(JsonObject a, double lat, double lon) {
        double dLat = Math.toRadians(a.get("lat").getAsDouble() - lat), dLon = Math.toRadians(a.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
        return 6_371_000 * Math.hypot(dLat, dLon);
    }

    // ---- users, codes ----

    /** The 10 digits of a Russian mobile number, however it was typed. */
    static String phone(String raw) {
        String d = raw == null ? "" : raw.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    User userByPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    User signUp(String phone) {
        User u = new User();
        u.id = nextUser++;
        u.uid = "u" + u.id;
        u.login = "user" + u.id;
        u.phone = phone;
        u.regDate = LocalDate.now(ZONE).toString();
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    void sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        DoskaServer.log("SMS code for +7" + phone + " : " + code);
    }

    boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    // ---- JSON views of the store (names as the app's entity classes map them) ----

    JsonObject postJson(Post p, User viewer, String base) {
        JsonArray pics = new JsonArray(), opts = new JsonArray(), videos = new JsonArray(), stickers = new JsonArray();
        for (String pic : p.pics) pics.add(obj("thumbUrl", abs(base, pic), "previewUrl", abs(base, pic), "normalUrl", abs(base, pic)));
        p.options.forEach((k, v) -> opts.add(obj("title", options.containsKey(k) ? str(options.get(k), "name") : "", "value", valueName(k, v))));
        for (JsonObject v : p.videos) videos.add(obj("url", abs(base, str(v, "url")), "thumb", abs(base, str(v, "thumb")), "fileId", str(v, "fileId"), "fileName", str(v, "fileName")));
        if (p.vip) stickers.add(obj("text", "VIP", "textCompact", "VIP", "url", base + "/photo/sticker-vip.png", "color", "#F9A825"));
        if (p.express) stickers.add(obj("text", "Экспресс", "textCompact", "Э", "url", base + "/photo/sticker-express.png", "color", "#E53935"));
        User author = users.get(p.user);
        return obj("id", p.id, "title", p.title, "titleView", p.title.replace("&", "&amp;").replace("<", "&lt;"), "text", p.text,
                "categoryId", p.cid, "categoryName", name(p.cid), "subcategoryId", p.sid, "subcategoryName", name(p.sid),
                "rubricId", p.rid, "rubricName", name(p.rid), "price", p.price == null ? null : String.format(RU, "%,d ₽", p.price),
                "publicDate", date(p.created), "views", p.views, "phone", "+7" + p.phone, "hasWhatsapp", p.hasWhatsapp,
                "picsUrl", pics, "video", videos, "options", opts, "latitude", p.lat == null ? 0.0 : p.lat, "longitude", p.lon == null ? 0.0 : p.lon,
                "isVip", p.vip, "isExpress", p.express, "stickers", stickers, "bgColor", p.vip ? "#FFF8E1" : "#FFFFFF",
                "isActive", p.status.equals("active"), "isOwner", viewer != null && viewer.id == p.user,
                "favorites", users.values().stream().filter(u -> u.favorites.contains(p.id)).count(),
                "soldCount", posts.values().stream().filter(x -> x.user == p.user && Objects.equals(x.reason, 1)).count(),
                "publicProfile", publicProfile(author, viewer, base, false));
    }

    JsonArray postsJson(List<Post> ps, User viewer, String base) {
        JsonArray out = new JsonArray();
        for (Post p : ps) out.add(postJson(p, viewer, base));
        return out;
    }

    JsonObject postEdit(Post p) {
        JsonArray opts = new JsonArray(), pics = new JsonArray(), videos = new JsonArray();
        p.options.forEach((k, v) -> opts.add(obj("optionId", k, "valueId", v)));
        for (String pic : p.pics) pics.add(obj("thumbUrl", pic, "previewUrl", pic, "normalUrl", pic, "originUrl", pic, "cleanUrl", pic));
        p.videos.forEach(videos::add);
        return obj("id", p.id, "cid", p.cid, "sid", p.sid, "rid", p.rid, "title", p.title, "text", p.text,
                "price", p.price == null ? null : p.price.toString(), "phone", p.phone, "hasWhatsapp", p.hasWhatsapp,
                "latitude", p.lat, "longitude", p.lon, "options", opts, "picsUrl", pics, "video", videos, "fullSpace", p.area);
    }

    static JsonObject video(String fileId) {
        return obj("url", "/video/" + fileId + ".mp4", "thumb", "/photo/v" + fileId + ".png", "fileId", fileId, "fileName", fileId + ".mp4");
    }

    JsonObject publicProfile(User u, User viewer, String base, boolean withCategories) {
        LocalDate reg = LocalDate.parse(u.regDate);
        JsonObject o = obj("isOwner", u == viewer, "isAnonym", u.name.isEmpty(), "name", u.name, "description", u.description,
                "avatar", abs(base, u.avatar), "headerImage", abs(base, u.headerImage), "isBusiness", u.business, "isAgency", u.agency,
                "moderatorMessage", u.banned ? "Профиль заблокирован модератором" : "", "url", base + "/u/" + u.uid, "uid", u.uid,
                "regDate", u.regDate, "regDateText", reg.format(DateTimeFormatter.ofPattern("MMMM yyyy", RU)),
                "activeCount", postsOf(u, "active").size(), "archiveCount", postsOf(u, "archive").size());
        if (withCategories) o.add("categories", tree(postsOf(u, "active"), true));
        return o;
    }

    JsonObject profileData(User u, String base) {
        return obj("wallet", obj("bonus", u.bonus, "cash", u.cash), "login", u.login, "topicPrefix", "user" + u.id, "phone", u.phone,
                "activeCount", postsOf(u, "active").size(), "archiveCount", postsOf(u, "archive").size(), "isAgency", u.agency,
                "isModer", u.moder, "isAdmin", u.admin, "uid", u.uid, "url", base + "/u/" + u.uid, "isBusiness", u.business);
    }

    JsonObject params(String base) {
        JsonObject p = seed.getAsJsonObject("params").deepCopy();
        JsonArray icons = new JsonArray(), placeholders = new JsonArray();
        icons.add(obj("id", 0, "url", base + "/photo/icon-0.svg"));
        for (JsonElement c : categories) {
            int id = id(c.getAsJsonObject());
            icons.add(obj("id", id, "url", base + "/photo/icon-" + id + ".svg"));
            placeholders.add(obj("id", id, "url", base + "/photo/placeholder-" + id + ".png"));
        }
        p.add("catIcons", icons);
        p.add("placeholders", placeholders);
        p.addProperty("filePath", base);
        p.addProperty("bizProfilePromo", abs(base, str(p, "bizProfilePromo")));
        p.getAsJsonObject("organizationsButton").addProperty("url", abs(base, str(p.getAsJsonObject("organizationsButton"), "url")));
        return p;
    }

    JsonObject customFeed(JsonObject f, String base) {
        JsonObject o = f.deepCopy();
        StringBuilder search = new StringBuilder(base + "/posts?");
        f.getAsJsonObject("filter").entrySet().forEach(e -> search.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&'));
        o.remove("filter");
        String picture = base + "/photo/feed-" + id(f) + ".png";
        for (String k : new String[]{"thumbUrl", "previewUrl", "normalUrl", "originalUrl"}) o.addProperty(k, picture);
        o.addProperty("searchUrl", search.substring(0, search.length() - 1));
        o.addProperty("url", search.substring(0, search.length() - 1));
        if (!o.has("text")) o.addProperty("text", "");
        return o;
    }

    // ---- small helpers ----

    static String date(long millis) {
        ZonedDateTime d = Instant.ofEpochMilli(millis).atZone(ZONE);
        LocalDate today = LocalDate.now(ZONE);
        String time = d.format(DateTimeFormatter.ofPattern("HH:mm"));
        if (d.toLocalDate().equals(today)) return "сегодня, " + time;
        if (d.toLocalDate().equals(today.minusDays(1))) return "вчера, " + time;
        return d.format(DateTimeFormatter.ofPattern("d MMMM yyyy", RU));
    }

    static String abs(String base, String url) {
        return url == null || url.isEmpty() || url.startsWith("http") ? url : base + url;
    }

    static List<Integer> ints(String s) {
        List<Integer> out = new ArrayList<>();
        for (Matcher m = INT.matcher(s == null ? "" : s); m.find(); ) out.add(Integer.valueOf(m.group()));
        return out;
    }

    static Integer num(String s) {
        return s == null || s.isEmpty() ? null : Integer.valueOf(s);
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** An answer the app shows as the server's message (result "error"); unauthorized ones carry code 401. */
    static class Fail extends RuntimeException {
        final boolean unauthorized;

        Fail(String msg) {
            this(msg, false);
        }

        Fail(String msg, boolean unauthorized) {
            super(msg);
            this.unauthorized = unauthorized;
        }
    }
}
