// Stand-in for the servers the app calls (news API, accounts API, CSS host, article pages, Remote Config),
// for runs and tests only. Every reply is computed from the request and the files in stubs/server/data.
// Run from the project root:  java stubs/server/StubServer.java [port (443)] [Remote Config overlay file]
// (the overlay may also come from the env var STUB_SETTINGS). Prints "READY <port>" when listening,
// logs each request to stderr, exits when stdin closes. See stubs/server/README.md.
import com.sun.net.httpserver.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.List;
import java.util.concurrent.*;
import java.util.stream.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

public class StubServer {
    static final Path DIR = Path.of("stubs/server"), DATA = DIR.resolve("data");
    static final String CSS_HOST = "css.newsroom.example", SHARE = "https://www.news-site.example/artikel/";
    /**
     * Filled once in main from the data files and only read afterwards; each element is a parsed
     * JSON object whose keys keep the file's order.
     */
    static List<Map<String, Object>> articles, users;
    static Map<String, String> config = new LinkedHashMap<>();
    /**
     * Read counts keyed by article uuid, seeded from each article's reads field. The map is
     * concurrent because the cached pool runs handlers in parallel and the stub endpoint adds to
     * it.
     */
    static final Map<String, Integer> reads = new ConcurrentHashMap<>();
    /**
     * Each login adds its own token, so several tokens can point at one user.
     */
    static final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> user uuid
    static final SecureRandom random = new SecureRandom();

    /**
     * The type is sent without a charset, because handle appends one; the String constructor
     * encodes the body as UTF-8.
     */
    record Reply(int status, String type, byte[] body) {
        Reply(int status, String type, String body) { this(status, type, body.getBytes(StandardCharsets.UTF_8)); }
    }

    public static void main(String[] args) throws Exception {
        // Headless mode lets image() draw with AWT when no display is present.
        System.setProperty("java.awt.headless", "true");
        // A port argument that is not a number throws NumberFormatException, and main ends before
        // anything listens.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        String overlay = args.length > 1 ? args[1] : System.getenv("STUB_SETTINGS");
        articles = list(read(DATA.resolve("articles.json")));
        users = list(read(DATA.resolve("users.json")));
        // Each article must carry a numeric reads field, or this cast throws and the server never
        // starts.
        articles.forEach(a -> reads.put(str(a, "uuid"), ((Number) a.get("reads")).intValue()));
        // The overlay is read after the base file, so its keys replace the base values; a key
        // already present keeps its place in the map. A value that is not a string is stored as
        // its JSON text, e.g. the number 5 becomes "5".
        for (String f : new String[] {DATA.resolve("remote-config.json").toString(), overlay})
            if (f != null && !f.isEmpty())
                map(read(Path.of(f))).forEach((k, v) -> config.put(k, v instanceof String ? (String) v : json(v)));

        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("server.p12"))) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // With null trust managers and a null random source, the context uses the platform
        // defaults; the key managers serve the certificate from server.p12.
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server;
        try {
            // Binds to loopback only, with a backlog of 50. A port already in use prints BUSY and
            // exits with status 2, so a parent process can tell this outcome from READY.
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        } catch (BindException e) {
            System.out.println("BUSY " + port);
            System.exit(2);
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // A cached pool lets slow replies, such as large images or long tones, run alongside other
        // requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("READY " + port);
        System.out.flush();
        // Blocks main until end of stream; any bytes written to stdin are read and ignored.
        while (System.in.read() >= 0) { } // the parent closed our stdin (or died): stop
        System.exit(0);
    }

    static void handle(HttpExchange x) throws IOException {
        // The port is stripped so route can match bare host names; a missing Host gives an empty
        // string and falls through to the static files.
        String host = Objects.toString(x.getRequestHeaders().getFirst("Host"), "").replaceFirst(":\\d+$", "");
        Reply r;
        try {
            r = route(x.getRequestMethod(), host, x.getRequestURI().getPath(), query(x.getRequestURI().getRawQuery()),
                    x.getRequestHeaders().getFirst("Authorization"), new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Any exception from routing, such as malformed JSON in a body or data of an
            // unexpected type, becomes a 500 whose body is the exception text, so the exchange
            // still gets a reply.
            r = new Reply(500, "text/plain", String.valueOf(e));
        }
        System.err.println(x.getRequestMethod() + " https://" + host + x.getRequestURI() + " -> " + r.status());
        x.getResponseHeaders().set("Content-Type", r.type() + "; charset=utf-8");
        // A length of -1 tells HttpServer that no body follows, whereas 0 would mean a chunked
        // body of unknown length.
        x.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream out = x.getResponseBody()) { out.write(r.body()); }
    }

    static Reply route(String method, String host, String path, Map<String, String> q, String auth, String body) throws Exception {
        // Leading and trailing slashes are dropped before splitting, so "/v1/article/x/" gives
        // [v1, article, x]; the root "/" gives one empty string.
        String[] p = path.replaceAll("^/|/$", "").split("/");
        // Each case either returns or breaks out to the static-file lookup below, so an unknown
        // path on a known host is still tried as a file.
        switch (host) {
            case "firebaseremoteconfig.googleapis.com":
                if (path.equals("/v1/config")) return ok(json(config));
                break;
            case "sphynx.aptoma.no":
                // The CSS URL points at CSS_HOST, which has no case here, so app.css is served
                // from data/www like any other file.
                if (path.equals("/burned/628b58321729ec9b11b75e9b")) return ok(json(Map.of("cssUrl", "https://" + CSS_HOST + "/app.css")));
                break;
            case "app-article.newsroom.example":
                // Entitlement is decided before the page is built, from the bearer token and the
                // article named by the uuid query.
                if (path.equals("/index.html")) return articlePage(q, entitled(auth, find(q.get("uuid"))));
                break;
            case "api.newsroom.example":
                if (path.equals("/image")) return image(q);
                // Defaults to 30 seconds at 440 Hz; tone caps the length at 600 seconds.
                if (path.equals("/media/tone.wav")) return new Reply(200, "audio/wav", tone(num(q, "seconds", 30), num(q, "hz", 440)));
                // The path after v1 is joined again, e.g. /v1/list/latest becomes "list/latest"
                // for news.
                if (p[0].equals("v1")) return news(String.join("/", Arrays.copyOfRange(p, 1, p.length)), q, auth);
                break;
            case "accounts.api.publisher.example":
                if (p[0].equals("v1")) return accounts(method, Arrays.copyOfRange(p, 1, p.length), q, auth, body);
                break;
        }
        // A path that normalizes to somewhere outside data/www, or that names no regular file,
        // gets the 404 below. Any file not ending in .css is sent as HTML.
        Path f = DATA.resolve("www").resolve(path.substring(1)).normalize();
        if (f.startsWith(DATA.resolve("www")) && Files.isRegularFile(f))
            return new Reply(200, f.toString().endsWith(".css") ? "text/css" : "text/html", Files.readAllBytes(f));
        return new Reply(404, "text/plain", "not found");
    }

    // ---- News API (https://api.newsroom.example/v1/) ----

    static Reply news(String path, Map<String, String> q, String auth) {
        // Without a paper query, articles of every paper are listed.
        String paper = q.get("paper");
        // A stream can be used only once, and only one branch below consumes it.
        Stream<Map<String, Object>> all = articles.stream().filter(a -> paper == null || paper.equals(a.get("paper")));
        // Sorting publishingTime as text, descending, gives newest first as long as every time
        // shares one fixed-width format such as ISO 8601.
        Comparator<Map<String, Object>> newest = Comparator.comparing((Map<String, Object> a) -> str(a, "publishingTime")).reversed();
        int offset = num(q, "offset", 0);
        switch (path) {
            case "list/frontpage": // the data file's order is the editors' order
                // The front page keeps the data file's order, is filtered by the optional category
                // and defaults to 10 items.
                return ok(views(page(all.filter(inCategory(q)), offset, num(q, "limit", 10)), false, auth));
            case "list/frontpage/html":
                // The HTML front page has no paging: every matching article becomes a teaser.
                return new Reply(200, "text/html", frontPageHtml(all.filter(inCategory(q)).collect(Collectors.toList())));
            case "list/breaking-news/html":
                // Each breaking item links by bare uuid and carries the "Just nu" label.
                return new Reply(200, "text/html", all.filter(a -> Boolean.TRUE.equals(a.get("breaking"))).sorted(newest)
                        .map(a -> "<div class=\"breaking\"><a href=\"" + a.get("uuid") + "\"><span>Just nu</span>" + esc(str(a, "title")) + "</a></div>")
                        .collect(Collectors.joining("\n")));
            case "list/latest":
                // The latest and most-read lists use the analytics form of view.
                return ok(views(page(all.sorted(newest), offset, num(q, "limit", 10)), true, auth));
            case "list/mostread":
                return ok(views(page(all.sorted(mostRead()), offset, num(q, "limit", 5)), true, auth));
            case "list/suggestions":
                // Suggestions ignore offset, and each gets an author field holding the first entry
                // of the article's authors; an empty authors list throws, and handle turns that
                // into a 500.
                return ok(json(page(all.sorted(mostRead()), 0, num(q, "limit", 5)).stream().map(a -> {
                    Map<String, Object> v = view(a, false, entitled(auth, a), true);
                    v.put("author", list(a.get("authors")).get(0));
                    return v;
                }).collect(Collectors.toList())));
            case "search":
                // The query is lowercased and split on every run of characters that are neither
                // letters nor digits, so "!Stockholm, val" gives ["", stockholm, val]. The empty
                // pieces are then dropped.
                List<String> words = Arrays.asList(q.getOrDefault("query", "").toLowerCase().split("[^\\p{L}\\p{N}]+")).stream()
                        .filter(w -> !w.isEmpty()).collect(Collectors.toList());
                // An article matches only if its title, preamble and body text contain every word
                // as a substring; a query with no words matches nothing.
                return ok(views(page(all.filter(a -> !words.isEmpty() && words.stream().allMatch(text(a).toLowerCase()::contains))
                        .sorted(newest), offset, num(q, "limit", 10)), false, auth));
        }
        // The remaining forms are article/<uuid> and article/<uuid>/stub.
        String[] p = path.split("/");
        Map<String, Object> a = p[0].equals("article") && p.length > 1 ? find(p[1]) : null;
        if (a == null) return new Reply(404, "application/json", "{\"error\":\"not found\"}");
        // Only the stub form counts a read, and it answers with the analytics view.
        if (p.length == 3 && p[2].equals("stub")) { // the app reports a view: count a read
            reads.merge(str(a, "uuid"), 1, Integer::sum);
            return ok(json(view(a, true, entitled(auth, a), true)));
        }
        // A deeper or different path under an existing article gives 404.
        return p.length == 2 ? ok(json(view(a, false, entitled(auth, a), true))) : new Reply(404, "text/plain", "not found");
    }

    static java.util.function.Predicate<Map<String, Object>> inCategory(Map<String, String> q) {
        // With no category query every article passes; otherwise the article's categories list
        // must contain the value exactly.
        String c = q.get("category");
        return a -> c == null || list(a.get("categories")).contains(c);
    }

    static Comparator<Map<String, Object>> mostRead() {
        // Reads the live count from reads, so views counted through the stub endpoint reorder the
        // most-read lists at once.
        return Comparator.comparing((Map<String, Object> a) -> reads.get(str(a, "uuid"))).reversed();
    }

    static List<Map<String, Object>> page(Stream<Map<String, Object>> s, int offset, int limit) {
        // A negative offset or limit from the query makes skip or limit throw
        // IllegalArgumentException, which handle turns into a 500.
        return s.skip(offset).limit(limit).collect(Collectors.toList());
    }

    static String views(List<Map<String, Object>> l, boolean analytics, String auth) {
        // Entitlement is checked for each article, because premium status and paper differ between
        // articles.
        return json(l.stream().map(a -> view(a, analytics, entitled(auth, a), true)).collect(Collectors.toList()));
    }

    /** Article JSON (Models/Article) or, with analytics, ArticleAnalytics (Models/v4). The preamble is left out of
     *  the latter: Article reads it as a string and ArticleAnalytics as a list, and list/latest is read as both. */
    static Map<String, Object> view(Map<String, Object> a, boolean analytics, boolean entitled, boolean withRelated) {
        // A shallow copy, so the removals and puts below leave the stored article unchanged.
        Map<String, Object> v = new LinkedHashMap<>(a);
        // These fields stay on the server: related is sent again as relatedArticles, and reads is
        // kept in the counter map.
        v.keySet().removeAll(List.of("related", "breaking", "reads"));
        v.put("shareUrl", SHARE + a.get("uuid"));
        List<Object> body = list(a.get("body"));
        // A premium article seen by a reader who is not entitled keeps only its first body block,
        // or none if the body is empty.
        if (Boolean.TRUE.equals(a.get("premium")) && !entitled) v.put("body", body.subList(0, Math.min(1, body.size())));
        // Related uuids are expanded one level only, with withRelated false, so each related
        // article carries an empty relatedArticles and two articles that name each other do not
        // recurse.
        v.put("relatedArticles", !withRelated ? List.of() : list(a.getOrDefault("related", List.of())).stream()
                .map(u -> view(find((String) u), analytics, entitled, false)).collect(Collectors.toList()));
        if (analytics) {
            List<Object> cats = list(a.get("categories"));
            v.remove("preamble");
            v.put("listTitle", a.get("title"));
            v.put("charLength", text(a).length());
            // The last category becomes the analytics category, e.g. [nyheter, sport] gives sport;
            // an empty list throws.
            v.put("analyticsCategory", cats.get(cats.size() - 1));
            v.put("live", a.get("liveReporting"));
        }
        return v;
    }

    static String text(Map<String, Object> a) {
        // Joins the title, the preamble and, for each body block, its paragraph, else its
        // headline, else an empty line. A missing title or preamble appears as the text null.
        // search and charLength both use this text.
        return a.get("title") + "\n" + a.get("preamble") + "\n" + list(a.get("body")).stream().map(b -> map(b))
                .map(b -> Objects.toString(b.getOrDefault("paragraph", b.getOrDefault("headline", "")))).collect(Collectors.joining("\n"));
    }

    /**
     * Placed one after every third teaser, in this order; the first and third also head the
     * sidebar, so these DESKTOP names appear twice.
     */
    static final String[] SLOTS = {"Andra läser DESKTOP", "Box Ad 1 MOBILE", "Senaste nytt DESKTOP", "Box Ad 4 MOBILE"};

    /** Teasers whose href is the article uuid; between them the CMS's named boxes that the app removes or fills
     *  (a "DESKTOP" section comes twice: the app drops the first and fills the later one). */
    static String frontPageHtml(List<Map<String, Object>> l) {
        StringBuilder b = new StringBuilder("<div class=\"sidebar\">");
        for (String s : new String[] {SLOTS[0], SLOTS[2], "Box Ad 1 DESKTOP", "E-tidningen DESKTOP"}) b.append(box(s));
        b.append("</div>\n<div class=\"feed\">\n");
        for (int i = 0; i < l.size(); i++) {
            Map<String, Object> a = l.get(i);
            // The teaser class carries the article type, plus premium for premium articles. The
            // image URL gets &width=640&height=360 appended to the stored URL, which assumes that
            // URL already has a query string.
            b.append("<article class=\"teaser ").append(a.get("articleType")).append(Boolean.TRUE.equals(a.get("premium")) ? " premium" : "")
                    .append("\"><a href=\"").append(a.get("uuid")).append("\">")
                    .append(a.containsKey("listImage") ? "<img src=\"" + esc(str(map(a.get("listImage")), "url")) + "&width=640&height=360\">" : "")
                    .append("<h2>").append(esc(str(a, "title"))).append("</h2><p>").append(esc(str(a, "preamble"))).append("</p></a></article>\n");
            // Boxes follow the teasers where i is 2, 5, 8 and 11, and i / 3 picks slots 0 to 3. A
            // feed of 14 therefore gets four boxes, and the teasers after the twelfth get none.
            if (i % 3 == 2 && i / 3 < SLOTS.length) b.append(box(SLOTS[i / 3]));
        }
        return b.append("</div>\n").toString();
    }

    /**
     * The name goes in unescaped; the only callers pass the fixed names above.
     */
    static String box(String name) { return "<div class=\"box\"><h3>" + name + "</h3></div>\n"; }

    // ---- Article pages (news_url = https://app-article.newsroom.example/index.html?uuid=) ----

    static Reply articlePage(Map<String, String> q, boolean entitled) {
        // A missing or unknown uuid gives a Swedish not-found page with status 404.
        Map<String, Object> a = find(q.get("uuid"));
        if (a == null) return new Reply(404, "text/html", "<html><body><p>Artikeln hittades inte.</p></body></html>");
        boolean dark = "dark".equals(q.get("mode"));
        // The fontSize query is used as an em multiplier, defaulting to 1, and mode=dark switches
        // to light text on a dark background.
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html lang=\"sv\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(str(a, "title")) + "</title><style>body{font-family:sans-serif;"
                + "margin:12px;font-size:" + q.getOrDefault("fontSize", "1") + "em;" + (dark ? "background:#121212;color:#eee" : "color:#1a1a1a") + "}"
                + "img{width:100%}.paywall{border:1px solid #1e5aa8;padding:12px}</style></head>\n<body>\n");
        if (a.containsKey("listImage")) b.append("<img src=\"").append(esc(str(map(a.get("listImage")), "url"))).append("&width=798&height=449\">\n");
        b.append("<h1>").append(esc(str(a, "title"))).append("</h1>\n<p class=\"byline\">")
                .append(esc(list(a.get("authors")).stream().map(x -> str(map(x), "byline")).collect(Collectors.joining(", "))))
                .append(" | ").append(a.get("publishingTime")).append("</p>\n<p><b>").append(esc(str(a, "preamble"))).append("</b></p>\n");
        // The body comes from view, so the page gets the same premium cut as the JSON API. A block
        // holding more than one of paragraph, headline and image writes them in that order.
        for (Object o : list(view(a, false, entitled, true).get("body"))) {
            Map<String, Object> block = map(o);
            if (block.containsKey("paragraph")) b.append("<p>").append(esc(str(block, "paragraph"))).append("</p>\n");
            if (block.containsKey("headline")) b.append("<h2>").append(esc(str(block, "headline"))).append("</h2>\n");
            if (block.containsKey("image")) b.append("<img src=\"").append(esc(str(map(block.get("image")), "url"))).append("&width=798&height=449\">\n");
        }
        // The button calls Android.onShowLoader(), which exists only when the page runs in a
        // WebView that registered a JavaScript interface named Android.
        if (Boolean.TRUE.equals(a.get("premium")) && !entitled)
            b.append("<div class=\"paywall\"><p>Den här artikeln är för prenumeranter.</p>"
                    + "<button id=\"login\" onclick=\"Android.onShowLoader()\">Logga in</button></div>\n");
        // Related links use the public share URL rather than the app page.
        for (Object u : list(a.getOrDefault("related", List.of())))
            b.append("<p><a href=\"").append(SHARE).append(u).append("\">").append(esc(str(find((String) u), "title"))).append("</a></p>\n");
        return new Reply(200, "text/html", b.append("</body></html>\n").toString());
    }

    // ---- Accounts API (https://accounts.api.publisher.example/v1/) ----

    static Reply accounts(String method, String[] p, Map<String, String> q, String auth, String body) {
        // Login is the one call that needs no token: the username and password in the JSON body
        // must equal a users.json entry exactly.
        if (method.equals("POST") && p.length == 1 && p[0].equals("login")) {
            Map<String, Object> req = map(parse(body));
            Map<String, Object> u = users.stream().filter(x -> x.get("username").equals(req.get("username"))).findFirst().orElse(null);
            if (u == null || !u.get("password").equals(req.get("password"))) return new Reply(403, "application/json", "{\"error\":\"wrong credentials\"}");
            // Each login issues a fresh token, so a user can hold several at once.
            String token = randomHex(), uuid = str(u, "uuid");
            tokens.put(token, uuid);
            return ok(json(Map.of("uuid", uuid, "token", token, "ssoCode", randomHex(), "isAdmin", u.get("isAdmin"), "displayName", u.get("displayName"))));
        }
        // Every other call needs "Authorization: OAuth <token>" and gives the user uuid as the
        // second path part, as in DELETE login/<uuid> or GET users/<uuid>.
        String uuid = p.length > 1 ? p[1] : "", token = auth != null && auth.startsWith("OAuth ") ? auth.substring(6) : "";
        // An unknown or absent token gives 401, and a token that belongs to another user gives
        // 403.
        if (!tokens.containsKey(token)) return new Reply(401, "application/json", "{\"error\":\"not logged in\"}");
        if (!tokens.get(token).equals(uuid)) return new Reply(403, "application/json", "{\"error\":\"forbidden\"}");
        // The token was issued for this uuid from users.json, so a matching user exists and get()
        // finds it.
        Map<String, Object> u = users.stream().filter(x -> x.get("uuid").equals(uuid)).findFirst().get();
        if (method.equals("DELETE") && p.length == 2 && p[0].equals("login")) {
            // everywhere=true removes every token of this user, not only the one that was sent.
            if ("true".equals(q.get("everywhere"))) tokens.values().removeIf(uuid::equals);
            else tokens.remove(token);
            return ok("[]");
        }
        // Returns the account's email and customer number, or, with the entitlement suffix, the
        // user's entitlements list as stored.
        if (method.equals("GET") && p[0].equals("users") && p.length == 2)
            return ok(json(Map.of("uuid", uuid, "email", u.get("email"), "cusno", u.get("cusno"))));
        if (method.equals("GET") && p[0].equals("users") && p.length == 3 && p[2].equals("entitlement"))
            return ok(json(u.get("entitlements")));
        return new Reply(404, "application/json", "{\"error\":\"not found\"}");
    }

    /** A premium text is for a logged-in user entitled to the article's paper on the web ("<paper>-web"). */
    static boolean entitled(String auth, Map<String, Object> article) {
        // A missing token, a token without the OAuth prefix or an unknown token yields no user and
        // so false; a null article is also false. A user whose entitlements include x-web is
        // entitled to the articles whose paper is x.
        String uuid = auth != null && auth.startsWith("OAuth ") ? tokens.get(auth.substring(6)) : null;
        return uuid != null && article != null && users.stream().anyMatch(u -> u.get("uuid").equals(uuid)
                && list(u.get("entitlements")).contains(article.get("paper") + "-web"));
    }

    /**
     * Returns 128 random bits in hex; leading zeros are dropped, so a token can be shorter than 32
     * characters.
     */
    static String randomHex() { return new java.math.BigInteger(128, random).toString(16); }

    // ---- Media: placeholder pictures and the audio-book tone ----

    static Reply image(Map<String, String> q) throws IOException {
        // Sizes default to 400 by 300 and are capped at 1600 each; a zero or negative size makes
        // BufferedImage throw, which gives a 500.
        int w = Math.min(num(q, "width", 400), 1600), h = Math.min(num(q, "height", 300), 1600);
        // The hue comes from the low 16 bits of the id's hash, giving a value in [0, 1), so one id
        // always gets the same colours. A missing id hashes the text null.
        float hue = (Objects.toString(q.get("id")).hashCode() & 0xffff) / 65536f;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Draws a vertical gradient from a pale tone to a darker, slightly shifted hue, then a sun
        // and a hill in the opposite hue. Hues above 1 wrap around in getHSBColor.
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, .35f, .95f), 0, h, Color.getHSBColor(hue + .08f, .6f, .6f)));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(255, 240, 200));
        g.fillOval(w * 2 / 3, h / 8, h / 4, h / 4);
        g.setColor(Color.getHSBColor(hue + .5f, .4f, .35f));
        // The seven points trace a ridge across the width and close along the bottom corners,
        // filling the hill below it.
        g.fillPolygon(new int[] {0, w / 3, w / 2, w * 3 / 4, w, w, 0}, new int[] {h * 3 / 4, h / 3, h / 2, h / 4, h * 2 / 3, h, h}, 7);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** A mono 8 kHz 16-bit WAV: a tone of the given pitch, a short pause each second. */
    static byte[] tone(int seconds, int hz) {
        // Uses 8000 samples a second, with the length capped at 600 seconds; for example, 30
        // seconds gives n = 240000 and a 480044-byte file.
        int rate = 8000, n = rate * Math.min(seconds, 600);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 2 * n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The 44-byte RIFF header: a chunk size of 36 plus the data, then a 16-byte PCM fmt chunk
        // (format 1, one channel, 8000 Hz, 16000 bytes a second, block align 2, 16 bits), then the
        // data chunk size 2n.
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++)
            b.putShort((short) (i % rate < rate * 4 / 5 ? 8000 * Math.sin(2 * Math.PI * hz * i / rate) : 0));
        return b.array();
    }

    // ---- helpers: data, query, a small JSON reader and writer ----

    static Map<String, Object> find(String uuid) {
        // A linear search; a null or unknown uuid gives null.
        return articles.stream().filter(a -> a.get("uuid").equals(uuid)).findFirst().orElse(null);
    }

    static Reply ok(String json) { return new Reply(200, "application/json", json); }

    static Object read(Path f) throws IOException { return parse(Files.readString(f)); }

    /**
     * The cast checks only that o is a Map; the value types are not checked until they are used.
     */
    @SuppressWarnings("unchecked") static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    /**
     * The element type T is not checked; a wrong element fails only where it is used.
     */
    @SuppressWarnings("unchecked") static <T> List<T> list(Object o) { return (List<T>) o; }

    /**
     * A missing or null value reads as an empty string.
     */
    static String str(Map<String, Object> m, String k) { return Objects.toString(m.get(k), ""); }

    static int num(Map<String, String> q, String k, int dflt) {
        // A missing key passes null to parseInt, which throws NumberFormatException, so an absent
        // value and a non-numeric one both give the default.
        try { return Integer.parseInt(q.get(k)); } catch (NumberFormatException e) { return dflt; }
    }

    /**
     * A key without = maps to an empty string, and a repeated key keeps its last value. Keys and
     * values are URL-decoded, so + becomes a space.
     */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            if (kv.isEmpty()) continue;
            String[] s = kv.split("=", 2);
            q.put(URLDecoder.decode(s[0], StandardCharsets.UTF_8), s.length > 1 ? URLDecoder.decode(s[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static String esc(String s) {
        // & is replaced first so that the entities added afterwards are not escaped a second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String json(Object o) {
        if (o instanceof String) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : ((String) o).toCharArray())
                b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            return b.append('"').toString();
        }
        if (o instanceof Map) return map(o).entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        if (o instanceof List) return list(o).stream().map(StubServer::json).collect(Collectors.joining(",", "[", "]"));
        // Longs, Doubles and Booleans print as themselves, and null prints as the literal null.
        return String.valueOf(o); // numbers, booleans, null
    }

    static Object parse(String s) {
        // The position sits in a one-element array so that nested value calls can advance it; only
        // whitespace may follow the top-level value.
        int[] i = {0};
        Object v = value(s, i);
        if (s.substring(i[0]).isBlank()) return v;
        throw new IllegalArgumentException("JSON: trailing text at " + i[0]);
    }

    static Object value(String s, int[] i) {
        while (Character.isWhitespace(s.charAt(i[0]))) i[0]++;
        char c = s.charAt(i[0]);
        if (c == '{' || c == '[') {
            // Objects and arrays share one loop; the collection that goes unused is simply
            // dropped.
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            i[0]++;
            while (true) {
                while (Character.isWhitespace(s.charAt(i[0]))) i[0]++;
                if (s.charAt(i[0]) == (c == '{' ? '}' : ']')) { i[0]++; return c == '{' ? m : l; }
                // Commas are only skipped, so elements separated by whitespace alone also parse.
                if (s.charAt(i[0]) == ',') { i[0]++; continue; }
                if (c == '[') { l.add(value(s, i)); continue; }
                // A key is parsed as a value and cast to String; everything up to the colon is
                // then skipped.
                String k = (String) value(s, i);
                while (s.charAt(i[0]) != ':') i[0]++;
                i[0]++;
                m.put(k, value(s, i));
            }
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (i[0]++; (c = s.charAt(i[0]++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i[0]++);
                if (c == 'u') { b.append((char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16)); i[0] += 4; }
                else b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
            }
            return b.toString();
        }
        // The literals true, false and null are matched as prefixes at the current position.
        for (Object[] w : new Object[][] {{"true", true}, {"false", false}, {"null", null}})
            if (s.startsWith((String) w[0], i[0])) { i[0] += ((String) w[0]).length(); return w[1]; }
        int j = i[0];
        while (j < s.length() && "+-0123456789.eE".indexOf(s.charAt(j)) >= 0) j++;
        if (j == i[0]) throw new IllegalArgumentException("JSON: unexpected '" + c + "' at " + j);
        // Assigning j to i[0] inside the call moves the position past the number.
        String n = s.substring(i[0], i[0] = j);
        // Integers become Long and everything else Double, so "12" gives 12L and "1.5e3" gives
        // 1500.0.
        return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }
}
