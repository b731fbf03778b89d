/*
 * Part of the replacement server: accounts (phone check, verify codes, sign-up, password login,
 * access tokens, password and phone changes, account deletion), the user profile, feedback,
 * and the catalogue pages the start and Mine screens read (basic data, videos, manuals, system
 * messages, agreement pages, app version). No SMS gateway is rebuilt: get_verify_code answers
 * code "409" with the code it stored as data (and in the message), which the app shows. WeChat/QQ
 * sign-in belongs to an outside service and is refused; the Ali speech token is handed out.
 */
package com.telnovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovex.stubserver.StubServer.Fail;
import com.telnovex.stubserver.StubServer.Raw;
import com.telnovex.stubserver.StubServer.Req;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    static void register(StubServer s) {
        s.route("v5/app/login_check", Accounts::loginCheck);
        s.route("v1/app/get_verify_code", Accounts::sendCode);
        s.route("v1/app/sign_in", Accounts::signIn);
        s.route("v1/app/login_in", Accounts::login);
        s.route("v5/app/sign_in_qq_wx", r -> {
            throw new Fail("503", "WeChat/QQ sign-in is unavailable on this server");
        });
        s.route("v6/app/ali/token", r -> {
            // The app's backend hands out a speech token as "token,expiry" (epoch seconds), as the
            // voice screens check it; the speech engine itself is the stand-in in stubs/java.
            r.user();
            return newToken() + "," + (System.currentTimeMillis() / 1000 + 24 * 3600);
        });
        s.route("v1/app/forget_password", Accounts::forgetPassword);
        s.route("v1/app/change_password", Accounts::changePassword);
        s.route("v1/app/change_phone", Accounts::changePhone);
        s.route("v1/app/password_verify", r -> J.o("verify", checkPassword(r.user(), r.p("password")) ? "1" : "0",
                "text", ""));
        s.route("v1/app/user_account_delete", Accounts::deleteAccount);
        s.route("v6/app/web_login/session/confirm", r -> {
            JsonObject u = r.user();
            String qr = r.need("qr_token");
            r.server.store.put("web_logins", qr, J.o("qr_token", qr, "user_id", J.s(u, "user_id"), "confirm_time", J.now()));
            return null;
        });
        s.route("v1/app/user_info", Accounts::userInfo);
        s.route("v1/app/user_base_info_update", Accounts::updateUser);
        s.route("v1/app/feedback_add", r -> {
            r.need("query");
            return Crud.create("feedback", "feedback_id").handle(r);
        });
        s.route("v1/app/gps_info_upload", r -> {
            JsonObject u = r.user();
            u.add("gps", J.o("coordinate_x", r.p("coordinate_x"), "coordinate_y", r.p("coordinate_y"), "city", r.p("city"),
                    "time_zone_diff", r.p("time_zone_diff"), "time", J.now()));
            return null;
        });
        s.route("v6/app/kf/call/first", r -> Crud.create("kf_calls", "call_id").handle(r));
        s.route("v5/app/system_msg_list", Accounts::systemMessages);
        s.route("v5/app/video_list", r -> {
            r.user();
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : r.server.seedArray("videos")) {
                if (r.p("flag") == null || r.p("flag").equals(J.s(e.getAsJsonObject(), "flag"))) {
                    l.add(e);
                }
            }
            return J.page(l, r.i("page", 1), r.i("page_size", 10), null);
        });
        s.route("v5/app/system_basic_data", r -> {
            JsonObject b = r.server.seed.getAsJsonObject("basic_data").deepCopy();
            b.addProperty("is_update", r.i("version_flag", -1) == J.i(b, "version_flag") ? 0 : 1);
            return b;
        });
        s.route("v1/app/user_manual_list", r -> {
            r.user();
            JsonArray l = new JsonArray();
            for (JsonElement e : r.server.seedArray("manuals")) {
                JsonObject m = e.getAsJsonObject();
                l.add(J.o("manual_id", J.s(m, "manual_id"), "title", J.s(m, "title"), "like", likes(r, J.s(m, "manual_id"))));
            }
            return J.o("manuals", l);
        });
        s.route("v1/app/user_manual_detail", r -> {
            r.user();
            for (JsonElement e : r.server.seedArray("manuals")) {
                if (J.s(e.getAsJsonObject(), "manual_id").equals(r.p("manual_id"))) {
                    return e;
                }
            }
            throw new Fail("404", "manual not found");
        });
        s.route("v2/app/user_manual_evaluate", r -> Crud.create("manual_evaluations", "evaluate_id").handle(r));
        s.route("v1/app/user_agreement", r -> page(r, "user_agreement"));
        s.route("v1/app/secret_agreement", r -> page(r, "secret_agreement"));
        s.route("v5/app/specification", r -> page(r, "specification"));
        s.route("v1/app/shop", r -> page(r, "shop"));
        s.route("v1/app/help", r -> page(r, "help"));
        s.route("v1/app/bell", r -> bell(r.i("id", 1)));
        s.route("v1/app/version", Accounts::version);
        s.route("v1/app/download", Accounts::download);
    }

    static JsonObject byToken(Store store, String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject u : store.all("users", null)) {
            if (token.equals(J.s(u, "access_token"))) {
                return u;
            }
        }
        return null;
    }

    static JsonObject byAccount(Store store, String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (JsonObject u : store.all("users", null)) {
            if (account.equals(J.s(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    private static Object loginCheck(Req r) {
        JsonObject u = byAccount(r.server.store, r.need("value"));
        return J.o("is_exist", u != null, "user", null);
    }

    private static Object sendCode(Req r) {
        String account = r.need("phone_or_email");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        r.server.store.put("verify_codes", account, J.o("code", code, "time", J.now(), "send_count", r.p("send_count")));
        // No SMS gateway: the code travels back to the app, which shows it (see the file comment); the
        // message carries it too, for the screen that shows the message of any answer but 200 (forgot password).
        boolean en = "1".equals(r.p("lan", r.header("lan")));
        throw new Fail("409", (en ? "Your verification code is " : "验证码：") + code, new com.google.gson.JsonPrimitive(code));
    }

    private static void useCode(Req r, String account) {
        JsonObject c = r.server.store.get("verify_codes", account);
        String given = r.need("verify_code");
        if (c == null || !given.equals(J.s(c, "code"))) {
            throw new Fail("400", "verification code is wrong");
        }
        r.server.store.remove("verify_codes", account);
    }

    private static String hash(String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean checkPassword(JsonObject u, String password) {
        return password != null && hash(password).equals(J.s(u, "password_hash"));
    }

    private static void checkNewPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new Fail("400", "password must have at least 6 characters");
        }
    }

    private static String newToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** The User model the login calls answer with. */
    private static JsonObject userModel(JsonObject u) {
        return J.o("access_token", J.s(u, "access_token"), "favicon", J.s(u, "favicon", ""), "nick_name", J.s(u, "nick_name", ""),
                "phone", J.s(u, "phone"), "rongyun_token", "", "user_id", J.s(u, "user_id"));
    }

    private static Object signIn(Req r) {
        String account = r.need("phone_or_email");
        if (byAccount(r.server.store, account) != null) {
            throw new Fail("400", "this account is already registered");
        }
        String password = r.p("password");
        checkNewPassword(password);
        useCode(r, account);
        String id = r.server.store.newId("user");
        String tail = account.length() > 4 ? account.substring(account.length() - 4) : account;
        JsonObject u = J.o("user_id", id, "phone", account, "password_hash", hash(password), "nick_name", "user" + tail,
                "favicon", "", "access_token", newToken(), "create_time", J.now());
        r.server.store.put("users", id, u);
        return userModel(u);
    }

    private static Object login(Req r) {
        JsonObject u = byAccount(r.server.store, r.need("phone_or_email"));
        if (u == null) {
            throw new Fail("404", "this account is not registered");
        }
        if (!checkPassword(u, r.p("password"))) {
            throw new Fail("400", "wrong password");
        }
        u.addProperty("access_token", newToken());
        u.addProperty("login_time", J.now());
        return userModel(u);
    }

    private static Object forgetPassword(Req r) {
        String account = r.need("phone_or_email");
        JsonObject u = byAccount(r.server.store, account);
        if (u == null) {
            throw new Fail("404", "this account is not registered");
        }
        checkNewPassword(r.p("password"));
        useCode(r, account);
        u.addProperty("password_hash", hash(r.p("password")));
        u.remove("access_token");
        return null;
    }

    private static Object changePassword(Req r) {
        // The app sends its phone field under "phone" (an access token is accepted there as well).
        String who = r.need("phone");
        JsonObject u = byAccount(r.server.store, who);
        if (u == null) {
            u = byToken(r.server.store, who);
        }
        if (u == null) {
            throw new Fail("404", "this account is not registered");
        }
        if (!checkPassword(u, r.p("old_password"))) {
            throw new Fail("400", "old password is wrong");
        }
        checkNewPassword(r.p("new_password"));
        u.addProperty("password_hash", hash(r.p("new_password")));
        return null;
    }

    private static Object changePhone(Req r) {
        JsonObject u = byAccount(r.server.store, r.need("old_phone"));
        if (u == null) {
            throw new Fail("404", "this account is not registered");
        }
        if (!checkPassword(u, r.p("old_password"))) {
            throw new Fail("400", "wrong password");
        }
        String phone = r.need("new_phone");
        if (byAccount(r.server.store, phone) != null) {
            throw new Fail("400", "this phone is already registered");
        }
        useCode(r, phone);
        u.addProperty("phone", phone);
        return null;
    }

    private static Object deleteAccount(Req r) {
        JsonObject u = r.user();
        String uid = J.s(u, "user_id");
        for (JsonObject f : r.server.store.all("families", null)) {
            JsonArray m = f.getAsJsonArray("members");
            for (int i = m.size() - 1; i >= 0; i--) {
                if (m.get(i).getAsString().equals(uid)) {
                    m.remove(i);
                }
            }
            if (m.size() == 0) {
                r.server.store.remove("families", J.s(f, "time_palace_id"));
            }
        }
        r.server.store.remove("users", uid);
        return null;
    }

    private static Object userInfo(Req r) {
        JsonObject u = r.user();
        return J.o("user_id", J.s(u, "user_id"), "nickname", J.s(u, "nick_name", ""), "favico_url", J.s(u, "favicon", ""),
                "address", J.s(u, "address", ""), "age", J.s(u, "age", ""), "sex", J.s(u, "sex", ""), "grade", J.s(u, "grade", ""),
                "associated_mailbox", J.s(u, "associated_mailbox", ""));
    }

    private static Object updateUser(Req r) throws Exception {
        JsonObject u = r.user();
        if (r.p("nickname") != null && !r.p("nickname").isEmpty()) {
            u.addProperty("nick_name", r.p("nickname"));
        }
        String url = r.saveFile("favicon_file");
        if (url == null && r.p("favicon") != null && !r.p("favicon").isEmpty()) {
            url = r.p("favicon");
        }
        if (url != null) {
            u.addProperty("favicon", url);
        }
        return J.o("favicon", J.s(u, "favicon", ""), "nick_name", J.s(u, "nick_name", ""));
    }

    private static String likes(Req r, String manualId) {
        int n = 0;
        for (JsonObject e : r.server.store.all("manual_evaluations", o -> manualId.equals(J.s(o, "manual_id")))) {
            n += "1".equals(J.s(e, "useful")) ? 1 : 0;
        }
        return Integer.toString(n);
    }

    private static Object systemMessages(Req r) {
        String uid = J.s(r.user(), "user_id");
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : r.server.seedArray("system_messages")) {
            all.add(e);
        }
        for (JsonObject m : r.server.store.all("system_messages", o -> uid.equals(J.s(o, "user_id")))) {
            all.add(m);
        }
        all.sort((a, b) -> J.s(b.getAsJsonObject(), "create_time", "").compareTo(J.s(a.getAsJsonObject(), "create_time", "")));
        JsonObject pagination = new JsonObject();
        JsonArray info = J.page(all, r.i("page", 1), r.i("page_size", 20), pagination);
        return J.o("pagination", pagination, "info", info);
    }

    /** A system message to one user (sent by the other parts on events such as a new family member). */
    static void notify(Store store, String userId, String title, String content) {
        String id = store.newId("msg");
        store.put("system_messages", id, J.o("system_msg_id", id, "user_id", userId, "title", title, "content", content,
                "create_time", J.now(), "link", null, "pic", null));
    }

    private static Object page(Req r, String key) {
        JsonObject pages = r.server.seed.getAsJsonObject("pages");
        JsonObject p = pages.getAsJsonObject(key);
        boolean en = "1".equals(r.p("lan", r.header("lan")));
        String title = J.s(p, en ? "title_en" : "title");
        String body = J.s(p, en ? "body_en" : "body");
        return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    /** A bell sound: one second of a tone whose pitch follows the bell id, as 8 kHz 16-bit mono WAV. */
    private static Object bell(int id) {
        int rate = 8000;
        int n = rate;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        double freq = 440 * Math.pow(2, (id - 1) / 3.0);
        for (int i = 0; i < n; i++) {
            double fade = 1 - (double) i / n;
            b.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 12000 * fade));
        }
        return new Raw(200, "audio/wav", b.array());
    }

    private static Object version(Req r) {
        r.user();
        JsonObject v = r.server.seed.getAsJsonObject("app_version").deepCopy();
        long latest = v.get("version_code").getAsLong();
        String given = r.p("version_code");
        boolean newer = given != null ? latest > Long.parseLong(given) : compareNames(J.s(v, "latest_version"), r.p("version", "0")) > 0;
        v.addProperty("is_need_update", newer ? 1 : 0);
        if (!newer) {
            v.addProperty("is_force_update", 0);
        }
        v.addProperty("channel", r.p("channel", J.s(v, "channel")));
        return v;
    }

    static int compareNames(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*$", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    private static Object download(Req r) throws Exception {
        File apk = new File(System.getProperty("stubserver.apk", "stubs/server/app-latest.apk"));
        if ("apk".equals(r.p("file")) && apk.isFile()) {
            return new Raw(200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
        }
        if ("apk".equals(r.p("file"))) {
            return new Raw(404, "text/plain", "no app package on this server".getBytes(StandardCharsets.UTF_8));
        }
        return page(r, "download");
    }
}
