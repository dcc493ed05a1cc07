// Stands in for the Showfer back end (every path of ShowferApi) and for the YouTube Data API v3
// path /playlistItems (YoutubeApi), and serves the image and stream files its data names (their
// bytes are made here, so no binary file is shipped).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * One HTTP server on a loopback port that answers from a JSON data file (data.json beside this
 * file) and from what clients sent since it started. Users log in with account and password and
 * get a token (the {@code token} query parameter of later calls); a token expires after
 * {@code token_ttl_seconds} and is refreshed into a new one that comes back in an
 * {@code Authorization: Bearer} header. Each user's favorites (in their order), history,
 * languages, countries and reports are kept in memory.
 *
 * <p>The data file: {@code page_size} (default 10), {@code token_ttl_seconds} (default 3600),
 * {@code users} [{account, password, languages: [ids], countries: [ids]}], and lists of objects
 * in the app's model field names: {@code groups}, {@code categories} (plus {@code group_id} and an
 * optional {@code parent_id}), {@code content_types}, {@code channels} (plus
 * {@code content_type_id} and an optional {@code is_trending}), {@code languages},
 * {@code countries}; and {@code playlists} [{id, channelId, channelTitle, items: [{videoId, title,
 * description, publishedAt, thumbnail}]}]. Group 0 lists the trending channels. Strings that
 * start with {@code files/} name files that this server makes and serves; answers give them as
 * URLs on this server.
 *
 * <p>Start: {@code java -cp <gson.jar> stubs/backend/BackendServer.java PORT stubs/backend/data.json},
 * or in a test {@code BackendServer.start(0, reader)}, then {@link #baseUrl()} and {@link #stop()}.
 */
public class BackendServer {

    // Field names of the app's models and responses that the server computes.
    private static final String F_ID = "id";
    private static final String F_NAME = "name";
    private static final String F_GROUP_ID = "group_id";
    private static final String F_CATEGORY_ID = "category_id";
    private static final String F_COUNTRY_ID = "country_id";
    private static final String F_IS_FAVORITES = "is_favorites";
    private static final String F_CATEGORY = "category";
    private static final String F_CONTENT_TYPE = "contentType";
    private static final String F_RELATED = "related";
    private static final String F_CHANNELS = "channels";
    private static final String F_CATEGORIES = "categories";
    private static final String F_CURRENT_PAGE = "current_page";
    private static final String F_LAST_PAGE = "last_page";
    private static final String F_TOKEN = "token";
    private static final String F_LANGUAGES = "languages";
    private static final String F_LOCATIONS = "locations";
    private static final String F_HISTORY_CHANNEL = "channel";
    private static final String F_MESSAGE = "message";

    // Keys of the data file that are no model fields: read here, never sent. A channel names its
    // content type and whether it is trending; a category names its group and parent category.
    private static final String D_CONTENT_TYPE_ID = "content_type_id";
    private static final String D_TRENDING = "is_trending";
    private static final String D_PARENT_ID = "parent_id";
    private static final String[] CHANNEL_DATA_ONLY = {D_CONTENT_TYPE_ID, D_TRENDING};
    private static final String[] CATEGORY_DATA_ONLY = {F_GROUP_ID, D_PARENT_ID};

    private static final long TRENDING_GROUP_ID = 0;

    /** A report as the back end stored it. */
    public static final class Report {
        public final String comment;
        public final int rating;

        Report(String comment, int rating) {
            this.comment = comment;
            this.rating = rating;
        }
    }

    private static final class User {
        final String account;
        final String password;
        final List<Long> favorites = new ArrayList<Long>();
        final List<long[]> history = new ArrayList<long[]>(); // {entry id, channel id, time}
        final List<Long> languages = new ArrayList<Long>();
        final List<Long> countries = new ArrayList<Long>();
        final List<Report> reports = new ArrayList<Report>();

        User(JsonObject data) {
            this.account = data.get("account").getAsString();
            this.password = data.get("password").getAsString();
            addIds(languages, data.get("languages"));
            addIds(countries, data.get("countries"));
        }
    }

    private static final class Session {
        final User user;
        final long expires;

        Session(User user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    /** An answer other than 200. */
    private static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService executor;
    private final long tokenTtlMillis;
    /** Items per page of /channels, /categories and /users/history: the data's page_size, else 10. */
    private final int pageSize;

    private final List<JsonObject> groups;
    private final List<JsonObject> categories;
    private final List<JsonObject> channels;
    private final List<JsonObject> contentTypes;
    private final List<JsonObject> languages;
    private final List<JsonObject> countries;
    private final List<JsonObject> playlists;
    private final Set<String> files = new HashSet<String>();

    // Guarded by this.
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    private long nextHistoryId = 1;

    private BackendServer(JsonObject data, int port) throws IOException {
        groups = objects(data, "groups");
        categories = objects(data, "categories");
        channels = objects(data, "channels");
        contentTypes = objects(data, "content_types");
        languages = objects(data, "languages");
        countries = objects(data, "countries");
        playlists = objects(data, "playlists");
        for (JsonObject u : objects(data, "users")) {
            User user = new User(u);
            users.put(user.account, user);
        }
        pageSize = data.has("page_size") ? data.get("page_size").getAsInt() : 10;
        tokenTtlMillis = (data.has("token_ttl_seconds") ? data.get("token_ttl_seconds").getAsLong() : 3600) * 1000;
        collectFiles(data);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Starts a server on the loopback port given (0: a free one) with the data read from reader. */
    public static BackendServer start(int port, Reader data) throws IOException {
        return new BackendServer(JsonParser.parseReader(data).getAsJsonObject(), port);
    }

    public static BackendServer start(int port, File data) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(data), "UTF-8");
        try {
            return start(port, reader);
        } finally {
            reader.close();
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // What the back end stored for a user, for tests to check. Empty for an unknown account.

    /** Favorite channel ids in their order. */
    public synchronized List<Long> favorites(String account) {
        User u = users.get(account);
        return u == null ? Collections.<Long>emptyList() : Collections.unmodifiableList(new ArrayList<Long>(u.favorites));
    }

    /** Channel ids of the history entries, oldest first. */
    public synchronized List<Long> history(String account) {
        List<Long> ids = new ArrayList<Long>();
        User u = users.get(account);
        if (u != null) for (long[] h : u.history) ids.add(h[1]);
        return Collections.unmodifiableList(ids);
    }

    public synchronized List<Long> languages(String account) {
        User u = users.get(account);
        return u == null ? Collections.<Long>emptyList() : Collections.unmodifiableList(new ArrayList<Long>(u.languages));
    }

    public synchronized List<Long> countries(String account) {
        User u = users.get(account);
        return u == null ? Collections.<Long>emptyList() : Collections.unmodifiableList(new ArrayList<Long>(u.countries));
    }

    public synchronized List<Report> reports(String account) {
        User u = users.get(account);
        return u == null ? Collections.<Report>emptyList() : Collections.unmodifiableList(new ArrayList<Report>(u.reports));
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: backend.BackendServer PORT DATA.json");
            System.exit(2);
        }
        BackendServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Back end at " + server.baseUrl() + "/ (YouTube Data API base too)");
    }

    // ---------------------------------------------------------------------------------------
    // Routing

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, List<String>> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());

            if (path.startsWith("/files/")) {
                serveFile(exchange, method, path.substring(1));
                return;
            }
            String[] p = path.substring(1).split("/");
            JsonElement answer = route(exchange, method, p, query, body);
            if (answer == null) throw new Failure(404, "No such path: " + method + " " + path);
            send(exchange, 200, rewriteFiles(answer, hostUrl(exchange)));
        } catch (Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty(F_MESSAGE, f.getMessage());
            send(exchange, f.status, error);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty(F_MESSAGE, String.valueOf(e));
            send(exchange, 400, error);
        } finally {
            exchange.close();
        }
    }

    /** The answer, or null when no path matches. */
    private JsonElement route(HttpExchange exchange, String method, String[] p, Map<String, List<String>> q, byte[] body)
            throws Failure, UnsupportedEncodingException {
        String first = p[0];
        int n = p.length;
        if (first.equals("playlistItems") && n == 1) {
            return method(method, "GET") ? playlistItems(q) : null;
        }
        if (first.equals("channels")) {
            if (!method(method, "GET")) return null;
            if (n == 1) return channels(q);
            if (n == 2) return channel(parseId(p[1]));
            return null;
        }
        if (first.equals("categories")) {
            if (!method(method, "GET")) return null;
            User user = optionalUser(q);
            if (n == 1) return categories(q, user);
            if (n == 2) return categoryWithChannels(find(categories, parseId(p[1]), "category"), user);
            return null;
        }
        if (first.equals("groups")) {
            if (!method(method, "GET")) return null;
            User user = optionalUser(q);
            if (n == 1) return groups(user);
            if (n == 2) return group(find(groups, parseId(p[1]), "group"), true, user);
            return null;
        }
        if (first.equals("languages") && n == 1) {
            if (!method(method, "GET")) return null;
            optionalUser(q);
            return listOf(languages);
        }
        if (first.equals("countries") && n == 1) {
            if (!method(method, "GET")) return null;
            optionalUser(q);
            return countries("1".equals(param(q, "all")));
        }
        if (first.equals("auth") && n == 2 && p[1].equals("login")) {
            if (!method(method, "POST")) return null;
            return login(parseForm(new String(body, "UTF-8")));
        }
        if (first.equals("token") && n == 2 && p[1].equals("refresh")) {
            if (!method(method, "GET")) return null;
            return refresh(exchange, param(q, "token"));
        }
        if (first.equals("users") && n >= 2) {
            User user = requiredUser(q);
            String what = p[1];
            Map<String, List<String>> form = parseForm(new String(body, "UTF-8"));
            if (what.equals("favorites")) {
                if (n == 2 && method(method, "GET")) return favorites(user, param(q, "query"));
                if (n == 3 && method(method, "POST")) return addFavorite(user, parseId(p[2]));
                if (n == 3 && method(method, "DELETE")) return deleteFavorite(user, parseId(p[2]));
                if (n == 3 && method(method, "PUT")) return moveFavorite(user, parseId(p[2]), form);
                return null;
            }
            if (what.equals("history")) {
                if (n == 2 && method(method, "GET")) return history(user, q);
                if (n == 3 && method(method, "POST")) return addHistory(user, parseId(p[2]));
                return null;
            }
            if (what.equals("report") && n == 2 && method(method, "POST")) return report(user, q);
            if (what.equals("languages") && n == 2 && method(method, "PUT")) {
                return setIds(user, user.languages, languages, form.get("languages[]"), "language");
            }
            if (what.equals("countries") && n == 2 && method(method, "PUT")) {
                return setIds(user, user.countries, countries, form.get("countries[]"), "country");
            }
            if (what.equals("profile") && n == 2 && method(method, "GET")) return profile(user);
            return null;
        }
        return null;
    }

    private static boolean method(String method, String wanted) {
        return method.equals(wanted);
    }

    // ---------------------------------------------------------------------------------------
    // Catalogue

    private JsonElement channels(Map<String, List<String>> q) throws Failure {
        User user = optionalUser(q);
        Long groupId = optionalLong(param(q, "group_id"));
        Long categoryId = optionalLong(param(q, "category_id"));
        boolean recursively = "1".equals(param(q, "recursively"));
        boolean trending = "1".equals(param(q, "is_trending"));
        String query = param(q, "query");

        Set<Long> categoryIds = null;
        if (categoryId != null) {
            categoryIds = new HashSet<Long>();
            categoryIds.add(categoryId);
            if (recursively) addSubcategories(categoryIds);
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : channels) {
            if (groupId != null && !inGroup(c, groupId)) continue;
            if (categoryIds != null && !categoryIds.contains(getLong(c, F_CATEGORY_ID))) continue;
            if (trending && !isTrending(c)) continue;
            if (!nameMatches(c, query)) continue;
            found.add(c);
        }
        return page(found, parsePage(q), user);
    }

    /** The channel with, as related, the other channels of its group and content type, which its player plays. */
    private JsonElement channel(long id) throws Failure {
        JsonObject c = find(channels, id, "channel");
        JsonObject out = channelView(c, null);
        JsonArray related = new JsonArray();
        for (JsonObject other : channels) {
            if (getLong(other, F_ID) != id && sameValue(other, c, F_GROUP_ID) && sameValue(other, c, D_CONTENT_TYPE_ID)) {
                related.add(channelView(other, null));
            }
        }
        out.add(F_RELATED, related);
        return out;
    }

    private JsonElement categories(Map<String, List<String>> q, User user) {
        int page = parsePage(q);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(categories.size(), page * pageSize); i++) {
            out.add(categoryWithChannels(categories.get(i), user));
        }
        return out;
    }

    private JsonObject categoryWithChannels(JsonObject category, User user) {
        JsonObject out = strip(category, CATEGORY_DATA_ONLY);
        Set<Long> ids = new HashSet<Long>();
        ids.add(getLong(category, F_ID));
        addSubcategories(ids);
        JsonArray list = new JsonArray();
        for (JsonObject c : channels) {
            if (ids.contains(getLong(c, F_CATEGORY_ID))) list.add(channelView(c, user));
        }
        out.add(F_CHANNELS, list);
        return out;
    }

    private JsonElement groups(User user) {
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) out.add(group(g, false, user));
        return out;
    }

    /** The group with its top categories (those with no parent), each with its channels if asked. */
    private JsonObject group(JsonObject g, boolean withChannels, User user) {
        JsonObject out = strip(g);
        JsonArray list = new JsonArray();
        for (JsonObject c : categories) {
            if (sameValue(c, g, F_GROUP_ID, F_ID) && getLong(c, D_PARENT_ID) == null) {
                list.add(withChannels ? categoryWithChannels(c, user) : strip(c, CATEGORY_DATA_ONLY));
            }
        }
        out.add(F_CATEGORIES, list);
        return out;
    }

    /** All countries, or (all=0) only those that some channel is from. */
    private JsonElement countries(boolean all) {
        JsonArray out = new JsonArray();
        for (JsonObject c : countries) {
            boolean used = all;
            for (int i = 0; !used && i < channels.size(); i++) used = sameValue(channels.get(i), c, F_COUNTRY_ID, F_ID);
            if (used) out.add(strip(c));
        }
        return out;
    }

    /** A channel as the app's ChannelModel: its category and content type inside, its favorite flag for user. */
    private JsonObject channelView(JsonObject c, User user) {
        JsonObject out = strip(c, CHANNEL_DATA_ONLY);
        Long categoryId = getLong(c, F_CATEGORY_ID);
        if (categoryId != null) {
            JsonObject category = findOrNull(categories, categoryId);
            if (category != null) out.add(F_CATEGORY, strip(category, CATEGORY_DATA_ONLY));
        }
        Long typeId = getLong(c, D_CONTENT_TYPE_ID);
        if (typeId != null) {
            JsonObject type = findOrNull(contentTypes, typeId);
            if (type != null) out.add(F_CONTENT_TYPE, strip(type));
        }
        synchronized (this) {
            out.addProperty(F_IS_FAVORITES, user != null && user.favorites.contains(getLong(c, F_ID)));
        }
        return out;
    }

    /** Group 0 holds the trending channels; any other group id is the channel's own group. */
    private boolean inGroup(JsonObject channel, long groupId) {
        if (groupId == TRENDING_GROUP_ID) return isTrending(channel);
        Long own = getLong(channel, F_GROUP_ID);
        return own != null && own == groupId;
    }

    private static boolean isTrending(JsonObject channel) {
        return channel.has(D_TRENDING) && channel.get(D_TRENDING).getAsBoolean();
    }

    private static boolean nameMatches(JsonObject o, String query) {
        if (query == null || query.isEmpty()) return true;
        return o.has(F_NAME) && o.get(F_NAME).getAsString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    private void addSubcategories(Set<Long> ids) {
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : categories) {
                Long parent = getLong(c, D_PARENT_ID);
                if (parent != null && ids.contains(parent) && ids.add(getLong(c, F_ID))) grew = true;
            }
        }
    }

    /** One page of channels as the app's ChannelsResponse. */
    private JsonObject page(List<JsonObject> items, int page, User user) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(items.size(), page * pageSize); i++) {
            list.add(channelView(items.get(i), user));
        }
        out.add(F_CHANNELS, list);
        out.addProperty(F_CURRENT_PAGE, page);
        out.addProperty(F_LAST_PAGE, lastPage(items.size()));
        return out;
    }

    private int lastPage(int count) {
        return Math.max(1, (count + pageSize - 1) / pageSize);
    }

    // ---------------------------------------------------------------------------------------
    // Users and tokens

    private synchronized JsonElement login(Map<String, List<String>> form) throws Failure {
        User user = users.get(param(form, "login"));
        if (user == null || !user.password.equals(param(form, "password"))) {
            throw new Failure(401, "Wrong login or password");
        }
        JsonObject out = new JsonObject();
        out.addProperty(F_TOKEN, issueToken(user));
        return out;
    }

    /** A known token, expired or not, is exchanged for a new one; the old one stops working. */
    private synchronized JsonElement refresh(HttpExchange exchange, String token) throws Failure {
        Session session = token == null ? null : sessions.remove(token);
        if (session == null) throw new Failure(401, "Unknown token");
        exchange.getResponseHeaders().set("Authorization", "Bearer " + issueToken(session.user));
        return ok();
    }

    private String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user, System.currentTimeMillis() + tokenTtlMillis));
        return token;
    }

    /** The token's user; no token (or an empty one) is a guest (null); an unknown or expired one fails. */
    private synchronized User optionalUser(Map<String, List<String>> q) throws Failure {
        String token = param(q, "token");
        if (token == null || token.isEmpty()) return null;
        Session session = sessions.get(token);
        if (session == null) throw new Failure(401, "Unknown token");
        if (session.expires < System.currentTimeMillis()) throw new Failure(401, "Token expired");
        return session.user;
    }

    private User requiredUser(Map<String, List<String>> q) throws Failure {
        User user = optionalUser(q);
        if (user == null) throw new Failure(401, "Token required");
        return user;
    }

    private JsonElement favorites(User user, String query) {
        List<Long> ids;
        synchronized (this) {
            ids = new ArrayList<Long>(user.favorites);
        }
        JsonArray out = new JsonArray();
        for (Long id : ids) {
            JsonObject c = findOrNull(channels, id);
            if (c != null && nameMatches(c, query)) out.add(channelView(c, user));
        }
        return out;
    }

    private JsonElement addFavorite(User user, long channelId) throws Failure {
        find(channels, channelId, "channel");
        synchronized (this) {
            if (!user.favorites.contains(channelId)) user.favorites.add(channelId);
        }
        return ok();
    }

    private synchronized JsonElement deleteFavorite(User user, long channelId) throws Failure {
        if (!user.favorites.remove(Long.valueOf(channelId))) throw new Failure(404, "Not a favorite: " + channelId);
        return ok();
    }

    /** Moves the favorite to position {@code order} (0 = first) of the user's list. */
    private synchronized JsonElement moveFavorite(User user, long channelId, Map<String, List<String>> form) throws Failure {
        String order = param(form, "order");
        if (order == null) throw new Failure(400, "order missing");
        if (!user.favorites.remove(Long.valueOf(channelId))) throw new Failure(404, "Not a favorite: " + channelId);
        int at = Math.max(0, Math.min(user.favorites.size(), Integer.parseInt(order)));
        user.favorites.add(at, channelId);
        return ok();
    }

    private JsonElement addHistory(User user, long channelId) throws Failure {
        find(channels, channelId, "channel");
        synchronized (this) {
            user.history.add(new long[]{nextHistoryId++, channelId, System.currentTimeMillis()});
        }
        return ok();
    }

    /** The user's history, newest first, filtered by group_id and query, as the app's HistoryResponse. */
    private JsonElement history(User user, Map<String, List<String>> q) {
        Long groupId = optionalLong(param(q, "group_id"));
        String query = param(q, "query");
        List<long[]> entries;
        synchronized (this) {
            entries = new ArrayList<long[]>(user.history);
        }
        Collections.reverse(entries);
        List<long[]> found = new ArrayList<long[]>();
        for (long[] h : entries) {
            JsonObject c = findOrNull(channels, h[1]);
            if (c == null || (groupId != null && !inGroup(c, groupId)) || !nameMatches(c, query)) continue;
            found.add(h);
        }
        int page = parsePage(q);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            long[] h = found.get(i);
            JsonObject element = new JsonObject();
            element.addProperty(F_ID, h[0]);
            element.add(F_HISTORY_CHANNEL, channelView(findOrNull(channels, h[1]), user));
            list.add(element);
        }
        JsonObject out = new JsonObject();
        out.add(F_CHANNELS, list);
        out.addProperty(F_CURRENT_PAGE, page);
        out.addProperty(F_LAST_PAGE, lastPage(found.size()));
        return out;
    }

    private JsonElement report(User user, Map<String, List<String>> q) throws Failure {
        String rating = param(q, "rating");
        if (rating == null) throw new Failure(400, "rating missing");
        String comment = param(q, "comment");
        synchronized (this) {
            user.reports.add(new Report(comment == null ? "" : comment, Integer.parseInt(rating)));
        }
        return ok();
    }

    /** Replaces the user's ids with those sent (none sent: cleared); each must name an item. */
    private JsonElement setIds(User user, List<Long> target, List<JsonObject> items, List<String> sent, String what)
            throws Failure {
        List<Long> ids = new ArrayList<Long>();
        if (sent != null) {
            for (String s : sent) {
                long id = parseId(s);
                find(items, id, what);
                if (!ids.contains(id)) ids.add(id);
            }
        }
        synchronized (this) {
            target.clear();
            target.addAll(ids);
        }
        return ok();
    }

    /** The user's countries and languages, as the app's UserResponse. */
    private synchronized JsonElement profile(User user) {
        JsonArray langs = new JsonArray();
        JsonArray locs = new JsonArray();
        for (Long id : user.languages) langs.add(strip(findOrNull(languages, id)));
        for (Long id : user.countries) locs.add(strip(findOrNull(countries, id)));
        JsonObject out = new JsonObject();
        out.add(F_LOCATIONS, locs);
        out.add(F_LANGUAGES, langs);
        return out;
    }

    /** The app's StandartResponse, which has no fields. */
    private static JsonObject ok() {
        return new JsonObject();
    }

    // ---------------------------------------------------------------------------------------
    // YouTube Data API v3: playlistItems.list

    private JsonElement playlistItems(Map<String, List<String>> q) throws Failure {
        String key = param(q, "key");
        if (key == null || key.isEmpty()) throw new Failure(403, "The request is missing a valid API key.");
        // part is only checked for being present, and the answer always contains the snippet,
        // whereas the YouTube Data API returns only the parts that are named.
        String part = param(q, "part");
        if (part == null || part.isEmpty()) throw new Failure(400, "Required parameter: part");
        String playlistId = param(q, "playlistId");
        JsonObject playlist = null;
        for (JsonObject p : playlists) {
            if (p.get(F_ID).getAsString().equals(playlistId)) playlist = p;
        }
        if (playlist == null) throw new Failure(404, "The playlist identified with the request's playlistId parameter cannot be found.");
        String max = param(q, "maxResults");
        int maxResults = max == null ? 5 : Integer.parseInt(max);
        if (maxResults < 0 || maxResults > 50) throw new Failure(400, "Invalid value for maxResults: " + max);
        int offset = 0;
        // In this stub a page token is PT followed by an item offset, and clients may rely on that
        // form; YouTube's page tokens are opaque strings.
        String pageToken = param(q, "pageToken");
        if (pageToken != null && !pageToken.isEmpty()) {
            if (!pageToken.matches("PT\\d+")) throw new Failure(400, "The request specifies an invalid page token.");
            offset = Integer.parseInt(pageToken.substring(2));
        }
        List<JsonObject> items = objects(playlist, "items");

        // Unlike YouTube, this stub puts no etag on the list or on its items.
        JsonObject out = new JsonObject();
        out.addProperty("kind", "youtube#playlistItemListResponse");
        if (offset + maxResults < items.size()) out.addProperty("nextPageToken", "PT" + (offset + maxResults));
        if (offset > 0) out.addProperty("prevPageToken", "PT" + Math.max(0, offset - maxResults));
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + maxResults); i++) {
            JsonObject item = items.get(i);
            String videoId = item.get("videoId").getAsString();
            JsonObject snippet = new JsonObject();
            snippet.add("publishedAt", item.get("publishedAt"));
            snippet.addProperty("channelId", getString(playlist, "channelId"));
            snippet.add("title", item.get("title"));
            snippet.add("description", item.get("description"));
            JsonObject thumbnails = new JsonObject();
            // This stub makes only three thumbnail sizes, all with the same URL. YouTube gives a
            // different image for each size and also standard and maxres where they exist.
            String[][] sizes = {{"default", "120", "90"}, {"medium", "320", "180"}, {"high", "480", "360"}};
            for (String[] size : sizes) {
                JsonObject t = new JsonObject();
                t.add("url", item.get("thumbnail"));
                t.addProperty("width", Integer.parseInt(size[1]));
                t.addProperty("height", Integer.parseInt(size[2]));
                thumbnails.add(size[0], t);
            }
            snippet.add("thumbnails", thumbnails);
            snippet.addProperty("channelTitle", getString(playlist, "channelTitle"));
            snippet.addProperty("playlistId", playlistId);
            snippet.addProperty("position", i);
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("kind", "youtube#video");
            resourceId.addProperty("videoId", videoId);
            snippet.add("resourceId", resourceId);

            JsonObject element = new JsonObject();
            element.addProperty("kind", "youtube#playlistItem");
            // Here an item id is the playlist id, a dot and the position; YouTube's playlist item
            // ids are opaque strings.
            element.addProperty("id", playlistId + "." + i);
            element.add("snippet", snippet);
            list.add(element);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", items.size());
        pageInfo.addProperty("resultsPerPage", maxResults);
        out.add("pageInfo", pageInfo);
        out.add("items", list);
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // Files

    private void collectFiles(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) collectFiles(entry.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) collectFiles(item);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            files.add(e.getAsString());
        }
    }

    private void serveFile(HttpExchange exchange, String method, String name) throws IOException {
        byte[] bytes = files.contains(name) ? BackendFiles.bytes(name) : null;
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        if (!method.equals("GET") && !method.equals("HEAD")) {
            exchange.sendResponseHeaders(405, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", BackendFiles.contentType(name));
        if (method.equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Absolute URLs for the files in an answer, on the host the client asked. */
    private JsonElement rewriteFiles(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(rewriteFiles(entry.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, rewriteFiles(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && files.contains(e.getAsString())) {
            return new JsonPrimitive(base + "/" + e.getAsString());
        }
        return e;
    }

    private String hostUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? baseUrl() : "http://" + host;
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Query strings and form bodies: each name with its values in order (repeated names, e.g. languages[]). */
    private static Map<String, List<String>> parseForm(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> out = new LinkedHashMap<String, List<String>>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> values = out.get(name);
            if (values == null) out.put(name, values = new ArrayList<String>());
            values.add(value);
        }
        return out;
    }

    private static String param(Map<String, List<String>> q, String name) {
        List<String> values = q.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static int parsePage(Map<String, List<String>> q) {
        String page = param(q, "page");
        return page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
    }

    private static Long optionalLong(String s) {
        return s == null || s.isEmpty() ? null : Long.valueOf(s);
    }

    private static long parseId(String s) throws Failure {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Failure(404, "No such id: " + s);
        }
    }

    private static List<JsonObject> objects(JsonObject data, String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (data.has(name)) {
            for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> items, long id, String what) throws Failure {
        JsonObject o = findOrNull(items, id);
        if (o == null) throw new Failure(404, "No " + what + " " + id);
        return o;
    }

    private static JsonObject findOrNull(List<JsonObject> items, long id) {
        for (JsonObject o : items) {
            Long own = getLong(o, F_ID);
            if (own != null && own == id) return o;
        }
        return null;
    }

    private static Long getLong(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    private static String getString(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean sameValue(JsonObject a, JsonObject b, String name) {
        return sameValue(a, b, name, name);
    }

    private static boolean sameValue(JsonObject a, JsonObject b, String nameA, String nameB) {
        Long x = getLong(a, nameA);
        return x != null && x.equals(getLong(b, nameB));
    }

    private static void addIds(List<Long> target, JsonElement ids) {
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) target.add(e.getAsLong());
        }
    }

    /** A copy without the data file's own keys given. */
    private static JsonObject strip(JsonObject o, String... dataOnly) {
        JsonObject out = o.deepCopy();
        for (String key : dataOnly) out.remove(key);
        return out;
    }

    private static JsonArray listOf(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(strip(o));
        return out;
    }

    /**
     * Makes the bytes served under /files/ from the file's name: a small solid PNG for .png (its
     * colour taken from the name), a second of silent MPEG-1 Layer III frames for .mp3, the
     * boxes an MP4 file starts with for .mp4, and for .m3u8 an HLS playlist of one segment, the
     * .mp3 of the same name. Other names have no content.
     */
    private static final class BackendFiles {

        private BackendFiles() {
        }

        /** The media type of a file name, or null when no content is made for it. */
        static String contentType(String name) {
            String n = name.toLowerCase();
            if (n.endsWith(".png")) return "image/png";
            if (n.endsWith(".mp3")) return "audio/mpeg";
            if (n.endsWith(".mp4")) return "video/mp4";
            if (n.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
            return null;
        }

        static byte[] bytes(String name) {
            String type = contentType(name);
            if ("image/png".equals(type)) return png(16, 16, name.hashCode() & 0xffffff);
            if ("audio/mpeg".equals(type)) return mp3();
            if ("video/mp4".equals(type)) return mp4();
            if ("application/vnd.apple.mpegurl".equals(type)) {
                String segment = name.substring(name.lastIndexOf('/') + 1).replace(".m3u8", ".mp3");
                return ("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1,\n" + segment + "\n#EXT-X-ENDLIST\n")
                        .getBytes(StandardCharsets.UTF_8);
            }
            return null;
        }

        /** A width x height RGB image of one colour. */
        static byte[] png(int width, int height, int rgb) {
            try {
                byte[] raw = new byte[height * (1 + width * 3)];
                int i = 0;
                for (int y = 0; y < height; y++) {
                    raw[i++] = 0; // filter: none
                    for (int x = 0; x < width; x++) {
                        raw[i++] = (byte) (rgb >> 16);
                        raw[i++] = (byte) (rgb >> 8);
                        raw[i++] = (byte) rgb;
                    }
                }
                Deflater deflater = new Deflater();
                deflater.setInput(raw);
                deflater.finish();
                ByteArrayOutputStream z = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                while (!deflater.finished()) {
                    z.write(buf, 0, deflater.deflate(buf));
                }
                deflater.end();

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
                DataOutputStream h = new DataOutputStream(ihdr);
                h.writeInt(width);
                h.writeInt(height);
                h.writeByte(8); // bit depth
                h.writeByte(2); // colour type: RGB
                h.writeByte(0);
                h.writeByte(0);
                h.writeByte(0);
                chunk(out, "IHDR", ihdr.toByteArray());
                chunk(out, "IDAT", z.toByteArray());
                chunk(out, "IEND", new byte[0]);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
            DataOutputStream d = new DataOutputStream(out);
            byte[] t = type.getBytes("US-ASCII");
            d.writeInt(data.length);
            d.write(t);
            d.write(data);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            d.writeInt((int) crc.getValue());
        }

        /**
         * 38 frames of MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, stereo (about one second): each a
         * four-byte header and zeroed side information and data, which decodes as silence.
         */
        static byte[] mp3() {
            int frameLength = 144 * 128000 / 44100; // 417 bytes, no padding
            int frames = 38;
            byte[] out = new byte[frameLength * frames];
            for (int f = 0; f < frames; f++) {
                int o = f * frameLength;
                out[o] = (byte) 0xFF;
                out[o + 1] = (byte) 0xFB; // MPEG-1, Layer III, no CRC
                out[o + 2] = (byte) 0x90; // 128 kbit/s, 44.1 kHz, no padding
                out[o + 3] = (byte) 0x00; // stereo
            }
            return out;
        }

        /** An "ftyp" box and an empty "mdat" box: the start of an MP4 file, with no samples. */
        static byte[] mp4() {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                DataOutputStream d = new DataOutputStream(out);
                d.writeInt(24);
                d.writeBytes("ftyp");
                d.writeBytes("isom");
                d.writeInt(0x200);
                d.writeBytes("isom");
                d.writeBytes("mp41");
                d.writeInt(8);
                d.writeBytes("mdat");
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
