// Stands in for the union's API server: members and forms kept in memory; settings, menus and content from data.json beside it.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnionServer {

    public static final int PORT = 8089;
    static final Path DIR = Paths.get("stubs/server");
    static final String[] MEMBER_FIELDS = {"app_user_id", "email", "dateOfBirth", "first_name", "last_name", "secret_token", "id",
            "name", "user_image", "activate", "industry", "industry_1", "industry_2", "address", "city", "state", "zip", "cell",
            "registeredToVote", "employeeID", "socialSecurityNumber", "approved"};
    static final List<String> FIXED = Arrays.asList("app_user_id", "email", "secret_token", "id", "user_image", "activate", "approved");
    // endpoint -> content list in data.json, then pairs of (request parameter, item field) that must match
    static final String[][] CONTENT = {
            {"events", "events", "CategoryID", "category"},
            {"news", "news", "category", "category"},
            {"sectioned_news", "sectioned_news", "type_id", "type_id"},
            {"bills_and_news", "bills_and_news", "category", "category"},
            {"bill", "bills", "category", "category"},
            {"gallery", "gallery", "category", "categoryID"},
            {"industry_news_and_events", "industry", "type", "type", "category", "category"},
            {"multiple_web_links", "web_links", "categoryID", "category"},
            {"stay_connected", "stay_connected", "category", "category"},
            {"union_representative", "representatives", "category", "category"}};

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static UnionServer instance;
    static JsonObject data;
    static final Map<String, Member> members = new ConcurrentHashMap<>();
    static final Map<String, String> pins = new ConcurrentHashMap<>();
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    static final Map<String, String> rawReplies = new ConcurrentHashMap<>();
    static final List<Form> organize = new CopyOnWriteArrayList<>(), violations = new CopyOnWriteArrayList<>(),
            membership = new CopyOnWriteArrayList<>();
    static int nextId = 100;

    final HttpServer http;
    final String base;

    public static class Form {
        public final Map<String, String> fields;
        public final byte[] file;

        Form(Map<String, String> fields, byte[] file) {
            this.fields = fields;
            this.file = file;
        }
    }

    static class Member {
        final JsonObject data = new JsonObject();
        String password, pin, resetPin, loginStatus = "0";
        boolean verified, resetOk, dummy;
        final List<JsonObject> notifications = new ArrayList<>();

        String f(String k) {
            return str(data, k);
        }
    }

    UnionServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    }

    public static synchronized UnionServer start(int port) {
        if (instance != null) return instance;
        try {
            data = JsonParser.parseString(Files.readString(DIR.resolve("data.json"))).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("members")) {
                JsonObject o = e.getAsJsonObject();
                Member m = newMember(o.get("email").getAsString(), o.get("password").getAsString(), o);
                m.verified = true;
                m.dummy = "1".equals(str(o, "dummy"));
            }
            instance = new UnionServer(port);
            instance.http.start();
            log("listening on " + instance.base);
            return instance;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // hooks for tests
    public static JsonObject data() {
        return data;
    }

    // Serves another Theme, with the settings that go with it in data.json's "themes" (its AppBgImage).
    public static void useTheme(String theme) {
        JsonObject settings = data.getAsJsonObject("settings");
        settings.addProperty("Theme", theme);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("themes").getAsJsonObject(theme).entrySet())
            settings.add(e.getKey(), e.getValue());
    }

    // Answers the endpoint's next call with this body as it is, such as one that is not JSON.
    public static void replyOnce(String endpoint, String body) {
        rawReplies.put(endpoint, body);
    }

    public static String baseUrl() {
        return instance.base;
    }

    public static String lastPin(String email) {
        return pins.get(email.toLowerCase());
    }

    public static List<Form> organizeRequests() {
        return organize;
    }

    public static List<Form> violationReports() {
        return violations;
    }

    public static List<Form> membershipRequests() {
        return membership;
    }

    public static JsonObject member(String email) {
        Member m = members.get(email.toLowerCase());
        return m == null ? null : m.data;
    }

    public static String loginStatus(String email) {
        Member m = members.get(email.toLowerCase());
        return m == null ? null : m.loginStatus;
    }

    public static void approve(String email) {
        members.get(email.toLowerCase()).data.addProperty("approved", "1");
    }

    static void notify(String email, String title, String message, String url) {
        Member m = members.get(email.toLowerCase());
        JsonObject n = new JsonObject();
        n.addProperty("one_signal_id", "n" + m.f("app_user_id") + "-" + (m.notifications.size() + 1));
        n.addProperty("title", title);
        n.addProperty("push_message", message);
        n.addProperty("image", "");
        n.addProperty("news_url", url == null ? "" : url);
        n.addProperty("date", LocalDate.now().toString());
        n.addProperty("notification_status", "0");
        m.notifications.add(n);
    }

    static void log(String s) {
        System.out.println("[UnionServer] " + s);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Member newMember(String email, String password, JsonObject from) {
        Member m = new Member();
        m.password = password;
        int id = ++nextId;
        for (String k : MEMBER_FIELDS) m.data.addProperty(k, FIXED.contains(k) ? "" : str(from, k));
        m.data.addProperty("app_user_id", String.valueOf(id));
        m.data.addProperty("id", String.valueOf(5000 + id));
        m.data.addProperty("email", email);
        m.data.addProperty("approved", "1");
        m.data.addProperty("user_image", str(from, "user_image"));
        setName(m);
        members.put(email.toLowerCase(), m);
        return m;
    }

    static void setName(Member m) {
        m.data.addProperty("name", (m.f("first_name") + " " + m.f("last_name")).trim());
    }

    static Member byId(String id) {
        for (Member m : members.values()) if (m.f("app_user_id").equals(id)) return m;
        return null;
    }

    static String sixDigits() {
        return String.format("%06d", RND.nextInt(1000000));
    }

    static String mail(String email, String what) {
        String pin;
        do pin = sixDigits(); while (pin.equals(pins.get(email.toLowerCase()))); // a new code each time
        pins.put(email.toLowerCase(), pin);
        log("mail to " + email + ": your " + what + " code is " + pin);
        return pin;
    }

    static JsonObject reply(int status, String msg, JsonElement d) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("developer_message", msg);
        r.add("Data", d == null ? new JsonObject() : d);
        return r;
    }

    static JsonObject fail(String msg) {
        return reply(0, msg, null);
    }

    static JsonObject memberReply(Member m, String msg) {
        m.data.addProperty("activate", m.verified ? "1" : "0");
        if ("0".equals(m.f("approved")))
            return reply(-4, "Your membership request is waiting for the union's approval.", m.data);
        m.data.addProperty("secret_token", Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong()));
        JsonObject r = reply(1, msg, m.data);
        if (m.dummy) r.addProperty("dummy_user", "yes");
        return r;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(body, type, p, files);
            else form(new String(body, StandardCharsets.UTF_8), p);
            log(ex.getRequestMethod() + " " + path + " " + p.keySet() + (files.isEmpty() ? "" : " files " + files.keySet()));
            if (path.startsWith("/api/")) {
                // The app names its signed-in member in a header; a request's own app_user_id wins.
                String user = ex.getRequestHeaders().getFirst("app_user_id");
                String raw = rawReplies.remove(path.substring(5));
                JsonElement r = raw != null ? null : api(path.substring(5), p, files, user == null ? "" : user);
                if (raw != null) send(ex, 200, "application/json", raw);
                else if (r == null) send(ex, 404, "application/json", fail("Unknown endpoint").toString());
                else send(ex, 200, "application/json", GSON.toJson(r));
            } else if (path.startsWith("/images/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                byte[] b = uploads.get(name);
                Path f = DIR.resolve("images").resolve(name);
                if (b == null && Files.isRegularFile(f)) b = Files.readAllBytes(f);
                if (b == null) send(ex, 404, "text/plain", "no image");
                else send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", b);
            } else if (path.startsWith("/pages/")) {
                String[] s = path.split("/");
                String page = s.length > 3 ? page(s[2], s[3], p) : null;
                if (page == null) send(ex, 404, "text/html", html("Not found", "<p>This page does not exist.</p>"));
                else send(ex, 200, "text/html", page);
            } else send(ex, 404, "text/plain", "not found");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", fail("Server error: " + e).toString());
        }
    }

    void send(HttpExchange ex, int code, String type, String s) throws IOException {
        Matcher m = DAY.matcher(s.replace("{BASE}", base));
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, LocalDate.now().plusDays(Long.parseLong(m.group(1))).toString());
        send(ex, code, type + "; charset=utf-8", m.appendTail(b).toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    JsonElement api(String name, Map<String, String> p, Map<String, byte[]> files, String user) {
        String email = p.getOrDefault("email", "").replace(" ", "");
        Member m = members.get(email.toLowerCase());
        Member u = byId(p.getOrDefault("app_user_id", user));
        switch (name) {
            case "settings":
                return reply(1, "Settings", data.get("settings"));
            case "version":
                JsonObject v = new JsonObject();
                v.add("version", data.get("version"));
                return reply(1, "Version", v);
            case "navigation":
                JsonObject nav = data.getAsJsonObject("navigation");
                String lang = p.getOrDefault("lang", "en");
                return reply(1, "Navigation", nav.has(lang) ? nav.get(lang) : nav.get("en"));
            case "register":
            case "membership_request":
                return register(name.equals("register"), email, m, p);
            case "register_pin_verification":
                if (m == null) return fail("No account uses this email address.");
                if (m.pin == null || !m.pin.equals(p.get("verify_pin"))) return fail("Invalid verification code.");
                m.pin = null;
                if (!m.verified) notify(email, "Welcome", "Welcome to the union app, " + m.f("first_name") + "!", null);
                m.verified = true;
                return memberReply(m, "Your email address has been verified.");
            case "resend_pin":
                if (m == null) return fail("No account uses this email address.");
                if (m.verified) return fail("This email address is already verified.");
                m.pin = mail(email, "verification");
                return reply(1, "A new verification code was sent to " + email + ".", null);
            case "login":
                if (m == null || !m.password.equals(p.get("password"))) return fail("Wrong email address or password.");
                if (!m.verified) return reply(-3, "Please verify your email.", null);
                return memberReply(m, "Welcome back, " + m.f("first_name") + ".");
            case "forget_password":
                if (m == null) return fail("No account uses this email address.");
                m.resetPin = mail(email, "password reset");
                m.resetOk = false;
                return reply(1, "A code to reset your password was sent to " + email + ".", null);
            case "forget_password_pin_verification":
                if (m == null || m.resetPin == null || !m.resetPin.equals(p.get("forgot_token")))
                    return fail("Invalid verification code.");
                m.resetPin = null;
                m.resetOk = true;
                return reply(1, "Code verified. Please choose a new password.", null);
            case "reset_password":
                if (m == null || !m.resetOk) return fail("Please verify the code sent to your email first.");
                if (p.getOrDefault("password", "").trim().isEmpty()) return fail("Please enter a password.");
                m.password = p.get("password");
                m.resetOk = false;
                m.verified = true;
                return memberReply(m, "Your password has been changed.");
            case "my_profile":
                return u == null ? fail("Unknown member.") : reply(1, "Profile", u.data);
            case "update_profile":
                if (u == null) return fail("Unknown member.");
                if (m != null && m != u) return fail("This email address is already registered.");
                if (!email.isEmpty()) {
                    members.remove(u.f("email").toLowerCase());
                    members.put(email.toLowerCase(), u);
                    u.data.addProperty("email", email);
                }
                for (String k : MEMBER_FIELDS) if (!FIXED.contains(k) && p.get(k) != null) u.data.addProperty(k, p.get(k));
                if (!p.containsKey("name")) setName(u);
                return reply(1, "Your profile has been updated.", u.data);
            case "upload_profile_image":
                if (u == null) return fail("Unknown member.");
                if (files.isEmpty()) return fail("No image was sent.");
                String f = "u" + u.f("app_user_id") + "_" + (uploads.size() + 1) + ".png";
                uploads.put(f, files.containsKey("image") ? files.get("image") : files.values().iterator().next());
                u.data.addProperty("user_image", f);
                return reply(1, "Your photo has been updated.", u.data);
            case "login_status":
                if (u == null) return fail("Unknown member.");
                u.loginStatus = p.getOrDefault("status", "0");
                return reply(1, "Login status saved.", null);
            case "notifications":
                JsonArray n = new JsonArray();
                data.getAsJsonArray("notifications").forEach(n::add);
                if (u != null) u.notifications.forEach(n::add);
                return reply(1, "Notifications", n);
            case "rsvp":
                JsonArray rs = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("rsvp")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    String who = str(o, "member");
                    o.remove("member");
                    if (who.isEmpty() || u != null && who.equalsIgnoreCase(u.f("email"))) rs.add(o);
                }
                return reply(1, "RSVP", rs);
            case "organize_my_workplace":
                return store(organize, p, null, "fname", "lname", "email", "phone", "employer", "occupation", "issues",
                        "Thank you! The union will contact you about organizing your workplace.");
            case "report_workplace_violation":
                if (!"true".equalsIgnoreCase(p.get("acceptTerms"))) return fail("Please accept the terms.");
                return store(violations, p, files.get("VideoName"), "reporterName", "reporterEmail", "voilationDetail",
                        "requestFollowUp", "Your violation report has been received.");
        }
        for (String[] c : CONTENT) if (c[0].equals(name)) return reply(1, name, content(c, p));
        return null;
    }

    static JsonObject store(List<Form> list, Map<String, String> p, byte[] file, String... required) {
        for (int i = 0; i < required.length - 1; i++)
            if (p.getOrDefault(required[i], "").trim().isEmpty()) return fail("Please fill " + required[i] + ".");
        list.add(new Form(new LinkedHashMap<>(p), file));
        log("stored form " + p + (file == null ? "" : " with a file of " + file.length + " bytes"));
        return reply(1, required[required.length - 1], null);
    }

    JsonObject register(boolean plain, String email, Member m, Map<String, String> p) {
        for (String k : new String[]{"first_name", "last_name", "email", "password"})
            if (p.getOrDefault(k, "").trim().isEmpty()) return fail("Please fill " + k + ".");
        if (m != null) return fail("This email address is already registered.");
        JsonObject roster = data.getAsJsonObject("roster");
        JsonObject entry = null;
        for (JsonElement e : roster.getAsJsonArray("members"))
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) entry = e.getAsJsonObject();
        if (plain && roster.get("enabled").getAsBoolean()) {
            if (entry == null)
                return reply(-3, "This email address is not on the union's member list. Continue to send a membership request?", null);
            if ("1".equals(str(data.getAsJsonObject("settings"), "TwoFactor"))
                    && (!str(entry, "employeeID").equals(p.get("employeeID"))
                    || !str(entry, "dateOfBirth").equals(p.get("DateOfBirth"))))
                return fail("Your employee ID or date of birth does not match the union's records.");
        }
        JsonObject from = new JsonObject();
        p.forEach(from::addProperty);
        from.addProperty("dateOfBirth", p.getOrDefault("DateOfBirth", ""));
        m = newMember(email, p.get("password"), from);
        if (!plain) {
            m.data.addProperty("approved", "0");
            membership.add(new Form(new LinkedHashMap<>(p), null));
        }
        m.pin = mail(email, "verification");
        return reply(1, (plain ? "Thank you for registering" : "Your membership request was sent")
                + ". A verification code was sent to " + email + ".", null);
    }

    static JsonArray content(String[] c, Map<String, String> p) {
        JsonArray out = new JsonArray();
        JsonArray all = data.getAsJsonArray(c[1]);
        if (all != null)
            for (JsonElement e : all) {
                boolean ok = true;
                for (int i = 2; i < c.length; i += 2)
                    ok &= str(e.getAsJsonObject(), c[i + 1]).equals(p.getOrDefault(c[i], ""));
                if (ok) out.add(e);
            }
        return out;
    }

    String page(String kind, String id, Map<String, String> p) {
        if (kind.equals("info")) {
            String lang = p.getOrDefault("lang", "en").startsWith("es") ? "es" : "en";
            JsonObject pg = data.getAsJsonObject("pages").getAsJsonObject(id);
            if (pg == null) return null;
            JsonObject t = pg.getAsJsonObject(pg.has(lang) ? lang : "en");
            return html(str(t, "title"), str(t, "body"));
        }
        String[] lists = kind.equals("news") ? new String[]{"news", "sectioned_news", "bills_and_news"}
                : kind.equals("bill") ? new String[]{"bills", "bills_and_news"}
                : kind.equals("industry") ? new String[]{"industry"}
                : kind.equals("representative") ? new String[]{"representatives"} : new String[0];
        JsonObject item = null;
        for (String l : lists)
            for (JsonElement e : data.getAsJsonArray(l))
                for (String k : new String[]{"id", "news_id", "contact_id"})
                    if (item == null && str(e.getAsJsonObject(), k).equals(id)) item = e.getAsJsonObject();
        if (item == null) return null;
        Member u = byId(p.getOrDefault("app_user_id", ""));
        String title = str(item, "title").isEmpty() ? str(item, "name") : str(item, "title");
        if (kind.equals("bill") && "1".equals(str(item, "is_private")) && u == null) return html(title, "<p>This page is for members only. Please log in.</p>");
        StringBuilder b = new StringBuilder(str(item, "html"));
        if (b.length() == 0) for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            String k = e.getKey(), val = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
            if (val.isEmpty() || k.matches("(?i).*(id|private|public|type|category|title|name)$")) continue;
            if (k.equals("image")) b.append("<img style='max-width:100%' src='").append(val).append("'/>");
            else b.append("<p>").append(val).append("</p>");
        }
        if (kind.equals("bill") && u != null) b.append("<p><i>Prepared for ").append(u.f("name")).append("</i></p>");
        return html(title, b.toString());
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static final Pattern DAY = Pattern.compile("\\{DAY([+-]\\d+)\\}"),
            NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\""),
            FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        String bd = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("\r\n--" + bd).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int pos = find(all, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= all.length || all[start] == '-' && all[start + 1] == '-') break;
            start += 2;
            int next = find(all, delim, start), head = find(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0) break;
            String h = new String(all, start, head - start, StandardCharsets.UTF_8);
            byte[] part = Arrays.copyOfRange(all, head + 4, next);
            Matcher n = NAME.matcher(h);
            if (n.find()) {
                if (FILE.matcher(h).find()) files.put(n.group(1), part);
                else p.put(n.group(1), new String(part, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int find(byte[] a, byte[] t, int from) {
        outer:
        for (int i = from; i <= a.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (a[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }
}
