// Stands for the app's backend server (remote config `current_base_url` = http://127.0.0.1:PORT/api/, `current_base_url_policy` = http://127.0.0.1:PORT/): accounts, OTP "SMS", profile, homes, family, employees, emergency contacts, notifications and lookups, kept in memory.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    /**
     * Matched with String.matches, so the whole value must fit: "01712345678" (11 digits, leading
     * 01) passes, while "1712345678" or "017123456789" fail.
     */
    static final String MOBILE = "01\\d{9}";
    /**
     * Because matches() needs the entire string to fit one alternative, exactly 10, 13 or 17
     * digits pass; a 12-digit value fails.
     */
    static final String NATIONAL_ID = "\\d{10}|\\d{13}|\\d{17}";
    static final String BIRTH_CERTIFICATE = "\\d{17}";
    static final String PASSPORT = "[A-Za-z0-9]{6,9}";
    /**
     * Checks only the digit layout, not the calendar, so a month of 13 still passes.
     */
    static final String DATE = "\\d{4}-\\d{2}-\\d{2}";

    /**
     * Profile fields that general_information_submission and general_info/update copy into
     * User.person under exactly these spellings; the read routes look them up by the same strings.
     */
    static final String[] PERSON_KEYS = {"fullname", "fathername", "mothername", "dateofbirth", "nationality", "parmanentaddress",
            "nationalid", "birthcertificateid", "passportno", "serviceplace", "religionid", "gender", "meritialstatusid", "professionid",
            "educationalstatusid", "mobileno", "emailid", "pardistid", "parthanaid"};
    /**
     * Fields of a home record, used by every home route and by the first profile submission;
     * reasonforleaving_id is removed again from homes that are meant to be current.
     */
    static final String[] HOME_KEYS = {"level", "homeno", "road", "postalcode", "thanaid", "areaid", "residencialstatusid",
            "livingfromdate", "homeownername", "homeownermobileno", "reasonforleaving_id"};
    /**
     * Fields that add and edit store for a family member; the other key arrays play the same part
     * for employees and contacts.
     */
    static final String[] MEMBER_KEYS = {"fullname", "gender", "relationid", "professionid", "mobileno", "birthcertificateid",
            "nationalid", "dateofbirth"};
    static final String[] EMPLOYEE_KEYS = {"type", "fullname", "gender", "dateofbirth", "address", "mobileno", "birthcertificateid",
            "nationalid", "drivinglicenseno"};
    static final String[] CONTACT_KEYS = {"emergencycontactname", "emgrelationid", "emgaddress", "emgcontactno"};

    /** An application error, answered as HTTP 200 with status "error". */
    static class Fail extends Exception {
        /**
         * Sent as error_code in the JSON body; the HTTP status itself stays 200.
         */
        final int code;
        /**
         * Field key to message, sent as the "errors" object; null leaves that object out.
         */
        final Map<String, String> errors;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, Map<String, String> errors) {
            super(message);
            this.code = code;
            this.errors = errors;
        }
    }

    /** A stored record (home, family member, home employee, emergency contact): its fields as sent, plus a photo. */
    static class Item {
        /**
         * Drawn from nextItemId, which notifications share too, so ids are unique across kinds and
         * users.
         */
        final int id;
        final Map<String, String> f = new HashMap<>();
        /**
         * Null when no photo was sent; held and the view routes send it as Base64.
         */
        byte[] image;

        Item(int id) {
            this.id = id;
        }
    }

    static class User {
        final int id;
        /**
         * sessionKey stays null until a password is saved or a login happens, and becomes null
         * again at logout; answer rejects any session request while it is null.
         */
        String mobile, password, sessionKey;
        /**
         * profStatus is 0 for a new account, at least 1 once a password is set and 3 after the
         * general information is submitted; personId stays 0 until that first submission.
         */
        int profStatus, personId, verifiedStatus;
        /**
         * otp is a four-digit code, nulled after a correct submit. otpFor names the flow that
         * asked for it. otpMobile is where it went, which during change_login_id differs from
         * mobile.
         */
        String otp, otpFor, otpMobile;
        /**
         * Set only by a correct submitOtp; sendOtp and insert_password clear it, and
         * insert_password refuses to run without it.
         */
        boolean otpVerified;
        final Map<String, String> person = new HashMap<>();
        byte[] image;
        /**
         * Keyed by kind: "home", "member", "employee" or "contact".
         */
        final Map<String, List<Item>> lists = new HashMap<>();
        /**
         * Newest first, since addNotification inserts at index 0.
         */
        final List<JsonObject> notifications = new ArrayList<>();

        User(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }

        /**
         * Creates and stores an empty list on first use, so callers never get null; an unknown
         * kind simply yields an empty list.
         */
        List<Item> list(String kind) {
            return lists.computeIfAbsent(kind, k -> new ArrayList<>());
        }
    }

    /**
     * u is the session's user, or null for routes registered without a session.
     */
    interface Handler {
        JsonObject handle(Request r, User u) throws Fail;
    }

    /**
     * Lookup tables and HTML pages, read once from the JSON file and never changed.
     */
    private final JsonObject data;
    /**
     * Keyed by the path after "/api/"; route() always fills both maps together, so unboxing
     * needsSession.get in answer finds a value for every known path.
     */
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsSession = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /**
     * Keeps the latest code per number even after it has been used.
     */
    private final Map<String, String> lastOtps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * nextItemId numbers homes, members, employees, contacts and notifications alike.
     */
    private int nextUserId = 1, nextPersonId = 1, nextItemId = 1;
    private HttpServer server;

    /**
     * Reads the data file, from the apiserver.data property or a path relative to the working
     * directory, and registers the routes; an unreadable file throws IOException. No socket is
     * opened here, which is left to start().
     */
    public ApiServer() throws IOException {
        String file = System.getProperty("apiserver.data", "stubs/apiserver-data.json");
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        routes();
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on loopback; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        // Bound to loopback only; a backlog of 0 leaves the queue length to the system default.
        api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The single context "/" receives every path, and serve splits API calls from pages.
        api.server.createContext("/", api::serve);
        api.server.start();
        return api;
    }

    public int port() {
        // Valid only after start(), since server is null otherwise; with port 0 this reports the
        // port the system chose.
        return server.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 stops without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** The OTP last "sent by SMS" to that number, or null. */
    public synchronized String lastOtp(String mobile) {
        return lastOtps.get(mobile);
    }

    /**
     * What the server holds for the user with that mobile (for tests): kind "person" gives one map, the profile; "home",
     * "member", "employee" or "contact" one map per record, with its "id". Fields as sent; a photo in Base64 under "image".
     */
    public synchronized List<Map<String, String>> held(String mobile, String kind) {
        // The mobile must belong to a user; for an unknown number u is null and the next lines
        // throw NullPointerException.
        User u = byMobile(mobile);
        List<Map<String, String>> out = new ArrayList<>();
        if (kind.equals("person")) {
            // Returns a copy, so a test that changes the map leaves the server's profile
            // untouched; with no photo, "image" is "".
            out.add(new HashMap<>(u.person));
            out.get(0).put("image", u.image == null ? "" : base64(u.image));
            return out;
        }
        for (Item item : u.list(kind)) {
            out.add(new HashMap<>(item.f));
            out.get(out.size() - 1).put("id", String.valueOf(item.id));
            out.get(out.size() - 1).put("image", item.image == null ? "" : base64(item.image));
        }
        return out;
    }

    /** The administration's side: a plain notification (shown as HTML text) for a user, given by user id or mobile. */
    public synchronized int addNotification(String user, String title, String body) {
        // The body is escaped before going into the <p>, so text like "a<b" displays as written
        // rather than as markup.
        return addNotification(user, title, body, "", "", "<p>" + html(body) + "</p>");
    }

    /** A notification with a file (fileType pdf/doc/docx, or "" / other for a web page) or HTML details. */
    public synchronized int addNotification(String user, String title, String body, String filePath, String fileType, String detailsText) {
        User u = null;
        // Matches the argument as a decimal user id or as a mobile; the loop has no break, so when
        // several users match, the last one is kept.
        for (User each : users.values()) {
            if (String.valueOf(each.id).equals(user) || each.mobile.equals(user)) {
                u = each;
            }
        }
        if (u == null) {
            // main catches this and prints the message instead of stopping.
            throw new IllegalArgumentException("No user " + user);
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", nextItemId++);
        // Always type 1, and every field is filled, even when it is "".
        n.addProperty("type", 1);
        n.addProperty("title", title);
        n.addProperty("body", body);
        n.addProperty("file_path", filePath);
        n.addProperty("file_type", fileType);
        // Server local time, in the pattern shown.
        n.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        n.addProperty("details_text", detailsText);
        u.notifications.add(0, n);
        return n.get("id").getAsInt();
    }

    /** Serves on -Dapi.port (default 8808); stdin takes `notify <user_id|mobile> <title> | <text>` and `otp <mobile>`. */
    public static void main(String[] args) throws IOException {
        ApiServer api = start(Integer.parseInt(System.getProperty("api.port", "8808")));
        System.out.println("API server: http://127.0.0.1:" + api.port() + "/api/  pages: http://127.0.0.1:" + api.port() + "/");
        System.out.println("Commands: notify <user_id|mobile> <title> | <text>    otp <mobile>");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Limit 3 keeps the rest of the line whole: "notify 5 Hello | Body text" gives
            // ["notify", "5", "Hello | Body text"]. An empty line gives [""], which the last
            // branch passes over silently.
            String[] words = line.trim().split("\\s+", 3);
            try {
                if (words[0].equals("notify") && words.length == 3) {
                    int bar = words[2].indexOf('|');
                    // Without a bar the first word is the title: "Hello there" gives title "Hello"
                    // and text "there". With one, "Big news | Body" gives "Big news" and "Body".
                    String title = bar < 0 ? words[2].split("\\s+", 2)[0] : words[2].substring(0, bar).trim();
                    String text = bar < 0 ? words[2].substring(title.length()).trim() : words[2].substring(bar + 1).trim();
                    System.out.println("Notification " + api.addNotification(words[1], title, text) + " added for " + words[1]);
                } else if (words[0].equals("otp") && words.length == 2) {
                    // Prints "null" when no code was ever sent to that number.
                    System.out.println("OTP for " + words[1] + ": " + api.lastOtp(words[1]));
                } else if (!words[0].isEmpty()) {
                    System.out.println("Commands: notify <user_id|mobile> <title> | <text>    otp <mobile>");
                }
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        // getPath leaves out the query string, so parameters never affect which route or page is
        // chosen.
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/api/")) {
            // "/api/login" becomes the route key "login"; every API answer, errors included, goes
            // out as HTTP 200.
            body = answer(new Request(exchange, path.substring(5))).toString().getBytes(StandardCharsets.UTF_8);
        } else {
            // Pages are keyed by the path without its leading slash, for example "/about" looks up
            // "about"; a missing key yields 404 with a small HTML body.
            JsonElement page = data.getAsJsonObject("pages").get(path.substring(1));
            type = "text/html; charset=utf-8";
            status = page == null ? 404 : 200;
            body = (page == null ? "<html><body>Not found</body></html>" : page.getAsString()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Synchronized on the same monitor as lastOtp, held and addNotification, so HTTP requests and
     * stdin commands never change the maps at the same time.
     */
    private synchronized JsonObject answer(Request r) {
        try {
            // Checks run in this order: an unknown path gives 404 before the signature is looked
            // at, and a bad signature gives 403 before any session check.
            Handler handler = routes.get(r.path);
            if (handler == null) {
                throw new Fail(404, "Unknown request " + r.path);
            }
            if (!r.signatureValid()) {
                throw new Fail(403, "Invalid request signature");
            }
            User u = null;
            // For session routes the user comes from user_id and must hold exactly the session_key
            // sent; a logged-out user, whose key is null, gets 401.
            if (needsSession.get(r.path)) {
                u = users.get(r.intVal("user_id"));
                if (u == null || u.sessionKey == null || !u.sessionKey.equals(r.val("session_key"))) {
                    throw new Fail(401, "Your session has ended, please log in again");
                }
            }
            return handler.handle(r, u);
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "error");
            o.addProperty("message", f.getMessage());
            o.addProperty("error_code", f.code);
            if (f.errors != null) {
                JsonObject errors = new JsonObject();
                f.errors.forEach(errors::addProperty);
                o.add("errors", errors);
            }
            return o;
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("status", "error");
            o.addProperty("message", "Server error");
            o.addProperty("error_code", 500);
            return o;
        }
    }

    /**
     * Registers a handler and whether it needs a session; a later call with the same path replaces
     * both.
     */
    private void route(String path, boolean session, Handler handler) {
        routes.put(path, handler);
        needsSession.put(path, session);
    }

    /**
     * "data" is left out entirely when result is null.
     */
    static JsonObject ok(String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        if (result != null) {
            o.add("data", result);
        }
        return o;
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // accounts
        route("registration/send_otp", false, (r, u) -> {
            String mobile = mobile(r);
            // A number whose registration was never finished (no password yet) reuses its existing
            // user, so repeated requests keep the same user_id.
            User user = byMobile(mobile);
            if (user != null && user.password != null) {
                throw new Fail(601, "This number is already registered, please log in");
            }
            if (user == null) {
                user = new User(nextUserId++, mobile);
                users.put(user.id, user);
            }
            // The user_id in the answer is what the client must send to submit_otp, resend_otp and
            // insert_password, which find the user through known().
            sendOtp(user, "registration", mobile);
            return ok("A verification code has been sent to " + mobile, userId(user));
        });
        route("forgot_password/send_otp", false, (r, u) -> {
            String mobile = mobile(r);
            User user = byMobile(mobile);
            // Password recovery is offered only for accounts that already have a password.
            if (user == null || user.password == null) {
                throw new Fail(404, "This number is not registered");
            }
            sendOtp(user, "forgot_password", mobile);
            return ok("A verification code has been sent to " + mobile, userId(user));
        });
        // Each lambda captures its own flow, and the otpFor checks mean that a code asked for in
        // one flow is refused in the other.
        for (String flow : new String[]{"registration", "forgot_password"}) {
            route(flow + "/submit_otp", false, (r, u) -> submitOtp(r, known(r), flow));
            route(flow + "/resend_otp", false, (r, u) -> resendOtp(known(r), flow));
            route(flow + "/insert_password", false, (r, u) -> {
                User user = known(r);
                // Only a code verified for this same flow allows a password; otpVerified and
                // otpFor are then cleared, so one verification cannot set the password twice.
                if (!user.otpVerified || !flow.equals(user.otpFor)) {
                    throw new Fail(403, "Please verify your mobile number first");
                }
                password(r, "password", "password");
                user.password = r.val("password");
                user.otpVerified = false;
                user.otpFor = null;
                // Saving a password also logs the user in with a fresh key; Math.max keeps
                // profStatus at 3 when the profile is already complete.
                user.sessionKey = newKey();
                user.profStatus = Math.max(user.profStatus, 1);
                JsonObject d = userId(user);
                d.addProperty("session_key", user.sessionKey);
                return ok("Your password has been saved", d);
            });
        }
        route("login", false, (r, u) -> {
            User user = byMobile(mobile(r));
            if (user == null || user.password == null) {
                throw new Fail(404, "This number is not registered");
            }
            // A missing password gives null from r.get, which fails the equals and gives 401.
            if (!user.password.equals(r.get("password"))) {
                throw new Fail(401, "Wrong mobile number or password");
            }
            // A new key on every login replaces the previous one, ending any earlier session.
            user.sessionKey = newKey();
            JsonObject d = userId(user);
            d.addProperty("prof_status", user.profStatus);
            d.addProperty("personid", user.personId);
            d.addProperty("session_key", user.sessionKey);
            if (!user.person.getOrDefault("fullname", "").isEmpty()) {
                d.addProperty("fullName", user.person.get("fullname"));
            }
            if (user.image != null) {
                d.addProperty("image", base64(user.image));
            }
            d.addProperty("verified_status", user.verifiedStatus);
            // Added only when the stored value is a whole number.
            putInts(d, user.person, "residencialstatusid");
            d.addProperty("username", user.mobile);
            return ok("Logged in", d);
        });
        route("user/logout", true, (r, u) -> {
            u.sessionKey = null;
            return ok("Logged out", null);
        });
        route("user/change_password", true, (r, u) -> {
            if (!u.password.equals(r.get("old_password"))) {
                throw new Fail(401, "The current password is wrong");
            }
            password(r, "new_password", "new_password");
            u.password = r.val("new_password");
            return ok("Your password has been changed, please log in again", null);
        });
        route("user/change_login_id/is_valid_password", true, (r, u) -> {
            if (!u.password.equals(r.get("password"))) {
                throw new Fail(401, "Wrong password");
            }
            return ok("Password confirmed", null);
        });
        route("user/change_login_id/send_otp", true, (r, u) -> {
            // The code goes to the new number, remembered in otpMobile; u.mobile does not change
            // until submit_otp succeeds.
            String mobile = mobile(r);
            User other = byMobile(mobile);
            // Only a number held by another account with a password is refused; an unfinished
            // registration of that number is allowed and removed on submit.
            if (other != null && other != u && other.password != null) {
                throw new Fail(409, "This number is already in use");
            }
            sendOtp(u, "change_login_id", mobile);
            return ok("A verification code has been sent to " + mobile, null);
        });
        route("user/change_login_id/submit_otp", true, (r, u) -> {
            // The number must be the one the code was sent to, so a code cannot move the login to
            // a different number.
            if (!r.val("mobile").equals(u.otpMobile)) {
                throw new Fail(400, "Please ask for a code for this number first");
            }
            submitOtp(r, u, "change_login_id");
            User stale = byMobile(u.otpMobile);
            if (stale != null && stale != u) {
                users.remove(stale.id);              // an unfinished registration of that number
            }
            // otpFor is cleared, so resend_otp for this flow fails afterwards until a new code is
            // asked for.
            u.mobile = u.otpMobile;
            u.otpFor = null;
            return ok("Your login number is now " + u.mobile, null);
        });
        route("user/change_login_id/resend_otp", true, (r, u) -> {
            if (!r.val("mobile").equals(u.otpMobile)) {
                throw new Fail(400, "Please ask for a code for this number first");
            }
            return resendOtp(u, "change_login_id");
        });

        // profile
        route("general_information_submission", true, (r, u) -> {
            // Validation runs before any copy, so a request with one bad field changes nothing.
            validatePerson(r);
            copy(r, u.person, PERSON_KEYS);
            // residencialstatusid is stored only here; it is not in PERSON_KEYS, so
            // general_info/update never changes it.
            copy(r, u.person, "residencialstatusid");
            if (u.personId == 0) {
                u.personId = nextPersonId++;
            }
            if (r.image != null) {
                u.image = r.image;
            }
            // A home is created from the same request only when the user has none and homeno was
            // sent non-empty; later submissions add no more homes.
            if (u.list("home").isEmpty() && !r.val("homeno").isEmpty()) {
                Item home = new Item(nextItemId++);
                copy(r, home.f, HOME_KEYS);
                u.list("home").add(home);
            }
            u.profStatus = 3;
            JsonObject d = new JsonObject();
            d.addProperty("prof_status", u.profStatus);
            d.addProperty("personid", u.personId);
            if (u.image != null) {
                d.addProperty("image", base64(u.image));
            }
            d.addProperty("username", u.mobile);
            return ok("Your information has been saved", d);
        });
        route("general_info/get", true, (r, u) -> {
            if (u.personId == 0) {
                throw new Fail(404, "No general information has been submitted yet");
            }
            JsonObject d = new JsonObject();
            // Ids go out as numbers and texts only when non-empty; each nested lookup adds {title,
            // id} when the stored id names an entry.
            putInts(d, u.person, "residencialstatusid", "gender", "meritialstatusid", "religionid");
            putStrings(d, u.person, "fullname", "fathername", "mothername", "dateofbirth", "parmanentaddress", "serviceplace",
                    "mobileno", "emailid", "birthcertificateid", "nationalid", "passportno");
            // The nationality id is stored under "nationality" but returned inside the nested
            // object as "nationalityid".
            nested(d, "nationality", "nationalities", u.person.get("nationality"), "nationalityid");
            nested(d, "profession", "professions", u.person.get("professionid"), "professionid");
            nested(d, "thana", "thanas", u.person.get("parthanaid"), "thanaid");
            nested(d, "district", "districts", u.person.get("pardistid"), "districtid");
            nested(d, "education", "educational_statuses", u.person.get("educationalstatusid"), "educationalstatusid");
            return ok("", d);
        });
        // Updates only the PERSON_KEYS fields; photo, homes, personId and profStatus stay as they
        // were.
        route("general_info/update", true, (r, u) -> {
            if (u.personId == 0) {
                throw new Fail(404, "No general information has been submitted yet");
            }
            validatePerson(r);
            copy(r, u.person, PERSON_KEYS);
            JsonObject d = new JsonObject();
            d.addProperty("fullName", u.person.getOrDefault("fullname", ""));
            return ok("Your information has been updated", d);
        });
        route("user/update_profile_photo", true, (r, u) -> {
            // A missing or empty upload is refused and the old photo is kept.
            if (r.image == null || r.image.length == 0) {
                throw new Fail(400, "Please choose a photo");
            }
            u.image = r.image;
            JsonObject d = new JsonObject();
            d.addProperty("image", base64(u.image));
            return ok("Your photo has been changed", d);
        });

        // lookups
        lookup("get_districts", "districts", null, null);
        lookup("get_thanas", "thanas", "district_id", "district_id");
        lookup("get_areas", "areas", "thana_id", "thana_id");
        lookup("get_nationality", "nationalities", null, null);
        lookup("get_professions", "professions", null, null);
        lookup("get_relations", "relations", null, null);
        lookup("get_educational_status", "educational_statuses", null, null);
        lookup("home_change_reason", "home_change_reasons", null, null);

        // family members, home employees, emergency contacts
        route("family_members/list", true, (r, u) -> list(u, "member", "homememberid"));
        route("family_members/view", true, (r, u) -> {
            // An id that is not in this user's list gives 404, so one user cannot read another's
            // records.
            Item m = find(u, "member", r.val("homememberid"));
            JsonObject d = new JsonObject();
            d.addProperty("homememberid", m.id);
            putStrings(d, m.f, "fullname", "dateofbirth", "nationalid", "birthcertificateid", "mobileno");
            putInts(d, m.f, "gender");
            if (m.image != null) {
                d.addProperty("image", base64(m.image));
            }
            // The nested relation object carries its id under "id", unlike the profession, which
            // uses "professionid".
            nested(d, "relation", "relations", m.f.get("relationid"), "id");
            nested(d, "profession", "professions", m.f.get("professionid"), "professionid");
            return ok("", d);
        });
        route("family_members/add", true, (r, u) -> add(r, u, "member", MEMBER_KEYS, "Family member added"));
        route("family_members/edit", true, (r, u) -> edit(r, u, "member", "homememberid", MEMBER_KEYS, "Family member updated"));
        route("family_members/delete", true, (r, u) -> delete(r, u, "member", "homememberid", "Family member deleted"));

        route("home_employee/list", true, (r, u) -> list(u, "employee", "homeempid"));
        route("home_employee/view", true, (r, u) -> {
            Item e = find(u, "employee", r.val("homeempid"));
            JsonObject d = new JsonObject();
            d.addProperty("homeempid", e.id);
            putInts(d, e.f, "type", "gender");
            putStrings(d, e.f, "fullname", "dateofbirth", "nationalid", "birthcertificateid", "mobileno", "drivinglicenseno", "address");
            if (e.image != null) {
                d.addProperty("image", base64(e.image));
            }
            return ok("", d);
        });
        route("home_employee/add", true, (r, u) -> add(r, u, "employee", EMPLOYEE_KEYS, "Home employee added"));
        route("home_employee/edit", true, (r, u) -> edit(r, u, "employee", "homeempid", EMPLOYEE_KEYS, "Home employee updated"));
        route("home_employee/delete", true, (r, u) -> delete(r, u, "employee", "homeempid", "Home employee deleted"));

        route("emergency_info/get", true, (r, u) -> {
            JsonArray a = new JsonArray();
            for (Item c : u.list("contact")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                putInts(o, c.f, "emgrelationid");
                putStrings(o, c.f, "emergencycontactname", "emgaddress", "emgcontactno");
                nested(o, "relation", "relations", c.f.get("emgrelationid"), "id");
                a.add(o);
            }
            return ok("", a);
        });
        route("emergency_info/add", true, (r, u) -> add(r, u, "contact", CONTACT_KEYS, "Emergency contact added"));
        // Contacts are addressed by "id" where members use "homememberid" and employees
        // "homeempid".
        route("emergency_info/update", true, (r, u) -> edit(r, u, "contact", "id", CONTACT_KEYS, "Emergency contact updated"));
        route("emergency_info/delete", true, (r, u) -> delete(r, u, "contact", "id", "Emergency contact deleted"));

        // homes
        route("home/get_homes", true, (r, u) -> {
            JsonArray a = new JsonArray();
            for (Item h : u.list("home")) {
                JsonObject o = new JsonObject();
                o.addProperty("homeid", h.id);
                putStrings(o, h.f, "homeno", "road", "level", "livingfromdate", "postalcode", "homeownername", "homeownermobileno");
                putInts(o, h.f, "residencialstatusid");
                nested(o, "thana", "thanas", h.f.get("thanaid"), "thanaid");
                nested(o, "area", "areas", h.f.get("areaid"), "areaid");
                // The reason for leaving appears only on homes that still hold
                // reasonforleaving_id, meaning a previous home or one marked by change_home.
                nested(o, "reason_for_leaving", "home_change_reasons", h.f.get("reasonforleaving_id"), "id");
                a.add(o);
            }
            return ok("", a);
        });
        route("home/edit_home", true, (r, u) -> {
            // The home is looked up before validation, so an unknown homeid gives 404 even when
            // the fields are also invalid.
            Item h = find(u, "home", r.val("homeid"));
            validateHome(r);
            copy(r, h.f, HOME_KEYS);
            return ok("Home information updated", null);
        });
        route("home/change_home", true, (r, u) -> {
            // The old home keeps its record but takes the reason for leaving; the new home is
            // built from the same request, appended after it and stripped of that reason.
            Item old = find(u, "home", r.val("homeid"));
            validateHome(r);
            copy(r, old.f, "reasonforleaving_id");
            Item h = newHome(r, u);
            h.f.remove("reasonforleaving_id");
            return ok("Your new home has been saved", null);
        });
        route("home/add_more_home", true, (r, u) -> {
            validateHome(r);
            // Like change_home, but no existing home is marked as left.
            newHome(r, u).f.remove("reasonforleaving_id");
            return ok("The home has been added", null);
        });
        route("home/add_previous_immediate_old_home", true, (r, u) -> {
            validateHome(r);
            // Unlike the other home routes, the reason for leaving stays on this record, as it
            // describes a home already left.
            newHome(r, u);
            return ok("Your previous home has been saved", null);
        });

        // notifications
        route("get_notification_by_user", true, (r, u) -> {
            // A missing or non-positive limit means 7 per page. For example, 15 notifications give
            // last_page (15+6)/7 = 3, and page 3 covers index 14 only. A page past the last gives
            // an empty list, and page 0 is read as 1.
            int limit = r.intVal("limit") > 0 ? r.intVal("limit") : 7;
            int total = u.notifications.size();
            // With no notifications, last_page is still 1.
            int lastPage = Math.max(1, (total + limit - 1) / limit);
            int page = Math.max(1, r.intVal("page"));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(total, page * limit); i++) {
                items.add(u.notifications.get(i));
            }
            JsonObject d = new JsonObject();
            d.addProperty("current_page", page);
            d.addProperty("last_page", lastPage);
            d.addProperty("per_page", limit);
            d.addProperty("total", total);
            d.add("data", items);
            return ok("", d);
        });
    }

    // ---------------------------------------------------------------- helpers

    private void lookup(String path, String list, String filterParam, String filterKey) {
        route(path, false, (r, u) -> {
            // A filter of 0 returns the whole table; otherwise an entry must carry filterKey with
            // the same int, and entries without it are skipped.
            int filter = filterKey == null ? 0 : r.intVal(filterParam);
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                if (filter == 0 || (o.has(filterKey) && o.get(filterKey).getAsInt() == filter)) {
                    a.add(o);
                }
            }
            return ok("", a);
        });
    }

    /**
     * The summary holds only the id, fullname and type; type exists only on employees, so members
     * and contacts omit it.
     */
    private JsonObject list(User u, String kind, String idKey) {
        JsonArray a = new JsonArray();
        for (Item item : u.list(kind)) {
            JsonObject o = new JsonObject();
            o.addProperty(idKey, item.id);
            putStrings(o, item.f, "fullname");
            putInts(o, item.f, "type");
            a.add(o);
        }
        return ok("", a);
    }

    private JsonObject add(Request r, User u, String kind, String[] keys, String message) throws Fail {
        // Validation runs first, so a rejected request takes no id from nextItemId.
        validateRecord(r);
        Item item = new Item(nextItemId++);
        copy(r, item.f, keys);
        // Stored as sent, so a request without a photo leaves image null.
        item.image = r.image;
        u.list(kind).add(item);
        return ok(message, null);
    }

    private JsonObject edit(Request r, User u, String kind, String idKey, String[] keys, String message) throws Fail {
        // find runs before validation, so an unknown id gives 404 first.
        Item item = find(u, kind, r.val(idKey));
        validateRecord(r);
        copy(r, item.f, keys);
        // The photo is replaced only when is_new_image is "1" and a photo came; otherwise the old
        // one stays.
        if (r.val("is_new_image").equals("1") && r.image != null) {
            item.image = r.image;
        }
        return ok(message, null);
    }

    private JsonObject delete(Request r, User u, String kind, String idKey, String message) throws Fail {
        // find throws 404 for an unknown id, so the delete removes exactly the record it found.
        u.list(kind).remove(find(u, kind, r.val(idKey)));
        return ok(message, null);
    }

    private Item find(User u, String kind, String id) throws Fail {
        for (Item item : u.list(kind)) {
            // Compared as decimal strings, so "007" does not find record 7.
            if (String.valueOf(item.id).equals(id)) {
                return item;
            }
        }
        throw new Fail(404, "Not found");
    }

    private Item newHome(Request r, User u) {
        Item h = new Item(nextItemId++);
        // Copies every home field, reasonforleaving_id included; callers that make a current home
        // remove it afterwards.
        copy(r, h.f, HOME_KEYS);
        u.list("home").add(h);
        return h;
    }

    private User byMobile(String mobile) {
        // Returns the first match in insertion order, or null; change_login_id removes any other
        // account holding the new number so that lookups by that number find the one that now owns
        // it.
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user named by `user_id` (before login: the one the send_otp answer gave). */
    private User known(Request r) throws Fail {
        User u = users.get(r.intVal("user_id"));
        if (u == null) {
            throw new Fail(404, "Unknown user");
        }
        return u;
    }

    private String mobile(Request r) throws Fail {
        // The message is also filed under "mobile" in errors, so the client can mark the field.
        String mobile = r.val("mobile");
        if (!mobile.matches(MOBILE)) {
            Map<String, String> errors = new LinkedHashMap<>();
            errors.put("mobile", "The mobile number must have 11 digits and start with 01");
            throw new Fail(400, errors.get("mobile"), errors);
        }
        return mobile;
    }

    private void password(Request r, String field, String errorKey) throws Fail {
        String password = r.val(field);
        // At least six characters with a digit: "abc123" passes, "abcdef" lacks a digit and "ab1"
        // is too short.
        if (password.length() < 6 || !password.matches(".*\\d.*")) {
            Map<String, String> errors = new LinkedHashMap<>();
            errors.put(errorKey, "The password must have at least 6 characters, with a digit");
            throw new Fail(400, errors.get(errorKey), errors);
        }
    }

    private void sendOtp(User u, String purpose, String mobile) {
        // nextInt(10000) gives 0 to 9999 and %04d pads it, so 42 becomes "0042". A new code
        // replaces the last one, so an earlier code stops working.
        u.otp = String.format("%04d", random.nextInt(10000));
        u.otpFor = purpose;
        u.otpMobile = mobile;
        u.otpVerified = false;
        lastOtps.put(mobile, u.otp);
        // Printed and kept in lastOtps in place of a real SMS, so tests and the console can read
        // it.
        System.out.println("OTP for " + mobile + ": " + u.otp);
    }

    private JsonObject resendOtp(User u, String purpose) throws Fail {
        if (!purpose.equals(u.otpFor)) {
            throw new Fail(400, "No code was asked for");
        }
        // sendOtp clears otpVerified, so the saved flag is restored; a resend after a correct
        // submit does not undo the verification. The code goes to the number of the pending flow.
        boolean verified = u.otpVerified;
        sendOtp(u, purpose, u.otpMobile);
        u.otpVerified = verified;
        return ok("A new verification code has been sent to " + u.otpMobile, null);
    }

    private JsonObject submitOtp(Request r, User u, String purpose) throws Fail {
        if (!purpose.equals(u.otpFor) || u.otp == null || !u.otp.equals(r.val("otp"))) {
            throw new Fail(400, "The verification code is wrong");
        }
        // The code is consumed, so the same code cannot be submitted twice; otpFor stays so that
        // insert_password can check the flow.
        u.otp = null;
        u.otpVerified = true;
        return ok("Your mobile number has been verified", null);
    }

    private void validatePerson(Request r) throws Fail {
        // Every check runs before failing, so one answer lists all the bad fields; empty values
        // count as not sent and pass.
        Map<String, String> errors = new LinkedHashMap<>();
        check(errors, r, "nationalid", "nationalid", NATIONAL_ID, "The national ID must have 10, 13 or 17 digits");
        check(errors, r, "mobileno", "mobileno", MOBILE, "The mobile number must have 11 digits and start with 01");
        check(errors, r, "passportno", "passportno", PASSPORT, "The passport number must have 6 to 9 letters or digits");
        check(errors, r, "birthcertificateid", "birthcertificateid", BIRTH_CERTIFICATE, "The birth certificate number must have 17 digits");
        check(errors, r, "dateofbirth", "dateofbirth", DATE, "The date of birth must be written yyyy-MM-dd");
        failOn(errors);
    }

    private void validateRecord(Request r) throws Fail {
        Map<String, String> errors = new LinkedHashMap<>();
        check(errors, r, "nationalid", "nationalid", NATIONAL_ID, "The national ID must have 10, 13 or 17 digits");
        check(errors, r, "mobileno", "mobileno", MOBILE, "The mobile number must have 11 digits and start with 01");
        // An invalid emgcontactno is reported under the "mobileno" key; when both fields are bad,
        // the map keeps one entry, holding the later message.
        check(errors, r, "mobileno", "emgcontactno", MOBILE, "The mobile number must have 11 digits and start with 01");
        check(errors, r, "birthcertificateid", "birthcertificateid", BIRTH_CERTIFICATE, "The birth certificate number must have 17 digits");
        check(errors, r, "dateofbirth", "dateofbirth", DATE, "The date of birth must be written yyyy-MM-dd");
        failOn(errors);
    }

    private void validateHome(Request r) throws Fail {
        Map<String, String> errors = new LinkedHashMap<>();
        check(errors, r, "homeownermobileno", "homeownermobileno", MOBILE, "The owner's mobile number must have 11 digits and start with 01");
        check(errors, r, "livingfromdate", "livingfromdate", DATE, "The date must be written yyyy-MM-dd");
        failOn(errors);
    }

    private static void check(Map<String, String> errors, Request r, String errorKey, String field, String pattern, String text) {
        String v = r.val(field);
        // Empty values skip the pattern, which makes every checked field optional.
        if (!v.isEmpty() && !v.matches(pattern)) {
            errors.put(errorKey, text);
        }
    }

    private static void failOn(Map<String, String> errors) throws Fail {
        if (!errors.isEmpty()) {
            // The message joins the field messages with newlines, in the order the checks ran.
            throw new Fail(400, String.join("\n", errors.values()), errors);
        }
    }

    /** Stores the sent fields ("null" stored as ""); fields not sent keep their value. */
    private static void copy(Request r, Map<String, String> to, String... keys) {
        for (String key : keys) {
            // r.get being null means the field was not sent, and the stored value is then left
            // alone.
            if (r.get(key) != null) {
                to.put(key, r.val(key));
            }
        }
    }

    private static void putStrings(JsonObject o, Map<String, String> f, String... keys) {
        for (String key : keys) {
            // Missing or empty values are left out of the answer instead of being sent as "".
            if (!f.getOrDefault(key, "").isEmpty()) {
                o.addProperty(key, f.get(key));
            }
        }
    }

    private static void putInts(JsonObject o, Map<String, String> f, String... keys) {
        for (String key : keys) {
            try {
                o.addProperty(key, Integer.parseInt(f.getOrDefault(key, "")));
            } catch (NumberFormatException e) {
                // not set: left out, as the app reads these keys only when present
            }
        }
    }

    /** Adds {title, idKey} for a lookup entry; left out when the id names no entry. */
    private void nested(JsonObject o, String key, String list, String id, String idKey) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject();
            // The stored id is compared as a decimal string, so a null or non-numeric id matches
            // nothing; if several entries share an id, the last one wins.
            if (String.valueOf(item.get("id").getAsInt()).equals(id)) {
                JsonObject n = new JsonObject();
                n.addProperty("title", item.get("title").getAsString());
                n.addProperty(idKey, item.get("id").getAsInt());
                o.add(key, n);
            }
        }
    }

    private static JsonObject userId(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("user_id", u.id);
        return d;
    }

    private String newKey() {
        // 16 random bytes give a 32-character lowercase hex key.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static String html(String text) {
        // "&" is replaced first so that the entities added for "<" and ">" are not escaped again:
        // "<b>" becomes "&lt;b&gt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
