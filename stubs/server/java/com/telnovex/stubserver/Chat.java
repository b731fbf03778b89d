/*
 * Part of the replacement server: the HTTP side of chat and push. IM configuration and
 * credentials (the WuKongIM socket itself is not served here; its address comes from
 * seed.im), the family and customer-service message history with its paging rules, receipts,
 * push registration, family chat members and mute settings, reports, and the schedule agent's
 * session, history and message handling (the agent reads a message with the rule-based
 * parser of Schedules.Nlp and answers with an import draft). The habit agent's chat and tools
 * are refused: no language model is rebuilt. Messages reach the history through ImRelay.
 */
package com.telnovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovex.stubserver.StubServer.Fail;
import com.telnovex.stubserver.StubServer.Req;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

final class Chat {
    private static final SecureRandom RANDOM = new SecureRandom();


    private Chat() {
    }

    static void register(StubServer s) {
        s.route("v6/app/im/config", Chat::config);
        s.route("v6/app/im/token/refresh", r -> {
            JsonObject u = r.user();
            u.addProperty("im_token", token());
            return J.o("uid", uid(u), "token", J.s(u, "im_token"), "tcp_addr", J.s(s.seed.getAsJsonObject("im"), "tcp_addr"));
        });
        s.route("v6/app/im/history", r -> {
            JsonObject f = r.family();
            return page(r, "family_" + J.s(f, "time_palace_id"));
        });
        s.route("v6/app/im/media/upload", r -> {
            // Chat media: the stored file's id is the message's object_key; /tm_api/files/<object_key> serves it.
            imUser(r);
            String part = r.files.containsKey("file") ? "file" : r.files.isEmpty() ? null : r.files.keySet().iterator().next();
            if (part == null) {
                throw new Fail("400", "a file part is required");
            }
            StubServer.Upload up = r.files.get(part);
            String url = r.saveFile(part);
            return J.o("object_key", url.substring(url.lastIndexOf('/') + 1), "url", url, "download_url", url, "size", up.bytes.length,
                    "sha256", sha256(up.bytes));
        });
        s.route("v6/app/im/history/archive_receipt", r -> receipt(r, "im_receipts"));
        s.route("v6/app/data_migration/receipt", r -> receipt(r, "migration_receipts"));
        s.route("v6/app/im/push/registration", Chat::push);
        s.route("v6/app/customer_service/session", r -> {
            JsonObject u = r.user();
            JsonObject im = s.seed.getAsJsonObject("im");
            String sid = "cs_" + J.s(u, "user_id");
            r.server.store.put("cs_sessions", sid, J.o("session_id", sid, "user_id", J.s(u, "user_id"), "time_palace_id", r.p("time_palace_id")));
            ensureImToken(u);
            return J.o("contract_version", 1, "environment", "product", "provider", "wukong", "uid", uid(u), "token", J.s(u, "im_token"),
                    "channel_id", J.s(s.seed.getAsJsonObject("main"), "service_im_no"), "channel_type", 1,
                    "socket_host", J.s(im, "tcp_addr").replaceAll(":\\d+$", ""),
                    "socket_port", Integer.parseInt(J.s(im, "tcp_addr").replaceAll("^.*:", "")), "ws_url", J.s(im, "ws_url", ""),
                    "session_id", sid);
        });
        s.route("v6/app/customer_service/history", r -> {
            // The app sends the customer-service session id in access_token.
            JsonObject cs = r.server.store.get("cs_sessions", r.p("access_token"));
            String uidKey = cs != null ? J.s(cs, "user_id") : J.s(r.user(), "user_id");
            return page(r, "cs_" + uidKey);
        });
        // family chat
        s.route("v1/app/chat/group_member", Chat::members);
        s.route("v1/app/chat/quit_group", r -> {
            JsonObject f = r.family();
            String uid = J.s(r.user(), "user_id");
            JsonArray m = f.getAsJsonArray("members");
            for (int i = m.size() - 1; i >= 0; i--) {
                if (m.get(i).getAsString().equals(uid)) {
                    m.remove(i);
                }
            }
            if (m.size() == 0) {
                r.server.store.remove("families", J.s(f, "time_palace_id"));
            }
            return null;
        });
        s.route("v1/app/chat/msg_silent", r -> silent(r, "silent", true));
        s.route("v1/app/chat/msg_silent_info", r -> silent(r, "silent", false));
        s.route("v1/app/article/msg_silent", r -> silent(r, "article_silent", true));
        s.route("v1/app/article/msg_silent_info", r -> silent(r, "article_silent", false));
        s.route("v5/app/system_tip_off", r -> {
            JsonObject t = Crud.insert(r, "tip_offs", "tip_off_id");
            t.addProperty("image_url", r.saveFile("image"));
            return J.o("tip_off_id", J.s(t, "tip_off_id"));
        });
        // schedule agent
        s.route("v6/app/schedule_agent/session/config", Chat::agentSession);
        s.route("v6/app/schedule_agent/history", r -> {
            JsonObject f = r.family();
            String key = historyKey(f, r.p("collection_id", ""));
            List<JsonObject> l = Crud.sorted(r.server.store.all("agent_history", o -> key.equals(J.s(o, "history_key"))));
            int limit = r.i("limit", 50);
            JsonArray out = new JsonArray();
            for (JsonObject o : l.subList(Math.max(0, l.size() - limit), l.size())) {
                out.add(J.o("create_time", J.s(o, "create_time"), "send_text", J.s(o, "send_text"), "receive_text", J.s(o, "receive_text")));
            }
            return J.o("history_key", key, "messages", out);
        });
        s.route("v6/app/schedule_agent/message/accept", Chat::agentAccept);
        s.route("v6/app/schedule_agent/message/status", r -> {
            JsonObject f = r.family();
            JsonObject m = r.server.store.get("agent_messages", J.s(f, "time_palace_id") + ":" + r.need("client_msg_no"));
            if (m == null) {
                throw new Fail("404", "message not found");
            }
            return J.o("status", J.s(m, "status"), "history_ready", true, "draft_id", J.s(m, "draft_id"), "item_count", J.i(m, "item_count"));
        });
        // habit agent (HabitAgentActivity)
        s.route("v6/app/habit_agent/session/config", r -> {
            JsonObject f = r.family();
            JsonObject u = r.user();
            ensureImToken(u);
            return J.o("provider", "wukong", "uid", uid(u), "token", J.s(u, "im_token"), "service_uid", "habit_agent",
                    "channel_id", "habit_agent", "channel_type", 1, "tcp_addr", J.s(s.seed.getAsJsonObject("im"), "tcp_addr"),
                    "ws_url", "", "habit_agent_session", "ha_" + J.s(f, "time_palace_id"), "history_key", "ha_" + J.s(f, "time_palace_id"),
                    "expires_at", System.currentTimeMillis() / 1000 + 86400, "confirmation_required", true, "inputs", new JsonArray(),
                    "context", J.o("time_palace_id", J.s(f, "time_palace_id"), "assistant_scope", "habit"));
        });
        s.route("v6/app/habit_agent/history", r -> {
            r.family();
            return J.o("messages", new JsonArray(), "pending_proposal", null);
        });
        s.route("v6/app/habit_agent/chat", r -> {
            r.family();
            throw new Fail("503", "the habit assistant is unavailable on this server");
        });
        s.route("v6/app/habit_agent/tools/execute", r -> {
            r.user();
            throw new Fail("503", "the habit assistant is unavailable on this server");
        });
    }

    private static String sha256(byte[] b) {
        try {
            return HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256").digest(b));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String uid(JsonObject u) {
        return "u" + J.s(u, "user_id");
    }

    private static void ensureImToken(JsonObject u) {
        if (!u.has("im_token")) {
            u.addProperty("im_token", token());
        }
    }

    private static Object config(Req r) {
        JsonObject u = r.user();
        ensureImToken(u);
        JsonObject im = r.server.seed.getAsJsonObject("im");
        JsonObject wk = J.o("uid", uid(u), "token", J.s(u, "im_token"), "tcp_addr", J.s(im, "tcp_addr"), "ws_url", J.s(im, "ws_url", ""));
        JsonArray groups = new JsonArray();
        String only = r.p("time_palace_id", "");
        for (JsonObject f : Families.familiesOf(r.server.store, J.s(u, "user_id"))) {
            if (!only.isEmpty() && !only.equals(J.s(f, "time_palace_id"))) {
                continue;
            }
            JsonObject profiles = new JsonObject();
            for (JsonElement m : f.getAsJsonArray("members")) {
                JsonObject mu = r.server.store.get("users", m.getAsString());
                if (mu != null) {
                    profiles.add(uid(mu), J.o("display_name", J.s(mu, "nick_name", ""), "avatar_url", J.s(mu, "favicon", ""),
                            "member_type", J.s(f, "owner").equals(m.getAsString()) ? "owner" : "member"));
                }
            }
            profiles.add("d" + J.s(f, "time_palace_id"), J.o("display_name", J.s(f, "nick_name", ""), "avatar_url", J.s(f, "favico_url", ""),
                    "member_type", "device"));
            groups.add(J.o("time_palace_id", J.s(f, "time_palace_id"), "im", J.o("provider", "wukong",
                    "wukong", J.o("channel_id", J.s(f, "chat_group_id"), "status", "active", "migration_status", "done")), "profiles", profiles));
        }
        return J.o("environment", "product", "migration_mode", "wukong", "provider", "wukong", "wukong", wk,
                "system_event", J.o("provider", "wukong", "migration_mode", "wukong", "wukong", wk.deepCopy()), "groups", groups);
    }

    /** Stores one message of a channel with the next gap-free sequence number. */
    static JsonObject append(Store store, String channel, String channelId, int channelType, String fromUid, String clientMsgNo,
                             int contentType, String content, String timePalaceId, String fromUserId) {
        List<JsonObject> l = store.all("im_messages", o -> channel.equals(J.s(o, "channel_key")));
        for (JsonObject o : l) {
            if (clientMsgNo.equals(J.s(o, "client_msg_no"))) {
                return o;
            }
        }
        long seq = l.size() + 1;
        String id = store.newId("msg");
        JsonObject m = J.o("message_id", id, "message_seq", seq, "client_msg_no", clientMsgNo, "channel_key", channel,
                "channel_id", channelId,
                "channel_type", channelType, "content_type", contentType, "content", content, "from_uid", fromUid,
                "from_user_id", fromUserId, "time_palace_id", timePalaceId, "timestamp", System.currentTimeMillis() / 1000,
                "time", J.now(), "red_dot", 1, "sync_once", 0, "no_persist", 0, "create_time", J.now());
        store.put("im_messages", id, m);
        return m;
    }

    /** The user of IM credentials (uid + token from im/config), or of access_token. */
    private static JsonObject imUser(Req r) {
        String uid = r.p("uid");
        String tok = r.p("token");
        if (uid != null && tok != null && uid.startsWith("u")) {
            JsonObject u = r.server.store.get("users", uid.substring(1));
            if (u != null && tok.equals(J.s(u, "im_token"))) {
                return u;
            }
            throw new Fail("401", "IM token is invalid");
        }
        return r.user();
    }

    /** A history page: messages after last_message_seq, strictly increasing, max_message_seq = last one (or the cursor). */
    private static Object page(Req r, String channel) {
        long after = (long) r.d("last_message_seq", 0);
        int limit = Math.max(1, Math.min(200, r.i("limit", 50)));
        List<JsonObject> l = r.server.store.all("im_messages", o -> channel.equals(J.s(o, "channel_key")) && J.d(o, "message_seq") > after);
        l.sort((a, b) -> Long.compare((long) J.d(a, "message_seq"), (long) J.d(b, "message_seq")));
        JsonArray out = new JsonArray();
        long max = after;
        for (JsonObject m : l.subList(0, Math.min(limit, l.size()))) {
            JsonObject o = m.deepCopy();
            for (String k : new String[]{"channel_key", "from_user_id", "time_palace_id", "time", "create_time"}) {
                o.remove(k);
            }
            out.add(o);
            max = (long) J.d(m, "message_seq");
        }
        return J.o("max_message_seq", max, "complete", l.size() <= limit, "messages", out);
    }

    private static Object receipt(Req r, String coll) {
        JsonObject u = r.user();
        JsonObject rec = new JsonObject();
        J.copyParams(rec, r.params);
        rec.addProperty("user_id", J.s(u, "user_id"));
        rec.addProperty("create_time", J.now());
        r.server.store.put(coll, r.server.store.newId(coll), rec);
        return J.o("accepted", true);
    }

    private static Object push(Req r) {
        JsonObject u = r.user();
        if (r.json == null) {
            throw new Fail("400", "a JSON body is required");
        }
        String inst = r.need("installation_id");
        JsonObject rec = r.json.deepCopy();
        rec.addProperty("user_id", J.s(u, "user_id"));
        rec.addProperty("generation", UUID.randomUUID().toString().toLowerCase());
        rec.addProperty("update_time", J.now());
        r.server.store.put("push_registrations", inst, rec);
        // Answered as plain JSON, numeric code: org.json reads optInt("code").
        return StubServer.Raw.json(J.o("code", 200, "msg", "ok", "data", J.o("revision", r.json.get("revision"),
                "active", r.json.get("active"), "generation", J.s(rec, "generation"))));
    }

    private static Object members(Req r) {
        JsonObject f = r.family();
        JsonArray out = new JsonArray();
        for (JsonElement m : f.getAsJsonArray("members")) {
            JsonObject u = r.server.store.get("users", m.getAsString());
            if (u != null) {
                out.add(J.o("user_id", J.s(u, "user_id"), "member_id", J.s(u, "user_id"), "name", J.s(u, "nick_name", ""), "head_uri", J.s(u, "favicon", ""),
                        "roleLabel", J.s(f, "owner").equals(J.s(u, "user_id")) ? "owner" : "member", "is_timepalace", false));
            }
        }
        out.add(J.o("user_id", "d" + J.s(f, "time_palace_id"), "member_id", "d" + J.s(f, "time_palace_id"), "name", J.s(f, "nick_name", ""),
                "head_uri", J.s(f, "favico_url", ""), "roleLabel", "device", "is_timepalace", true));
        return out;
    }

    private static Object silent(Req r, String key, boolean set) {
        JsonObject f = r.family();
        JsonObject st = Families.obj(f, key);
        String uid = J.s(r.user(), "user_id");
        if (set) {
            st.addProperty(uid, r.need("action"));
            return null;
        }
        return J.o("action", J.s(st, uid, "0"));
    }

    private static String historyKey(JsonObject f, String collection) {
        return "sa_" + J.s(f, "time_palace_id") + "_" + collection;
    }

    private static Object agentSession(Req r) {
        JsonObject f = r.family();
        JsonObject u = r.user();
        ensureImToken(u);
        String collection = r.p("collection_id", "");
        String agent = J.s(r.server.seed.getAsJsonObject("im"), "schedule_agent_uid");
        return J.o("provider", "wukong", "channel_id", agent, "channel_type", 1, "uid", uid(u), "token", J.s(u, "im_token"),
                "service_uid", agent, "tcp_addr", J.s(r.server.seed.getAsJsonObject("im"), "tcp_addr"), "ws_url", "",
                "schedule_agent_session", "sa_" + J.s(f, "time_palace_id") + "_" + J.s(u, "user_id"), "history_key", historyKey(f, collection),
                "inputs", r.server.seedArray("agent_inputs"), "expires_at", System.currentTimeMillis() / 1000 + 86400,
                "confirmation_required", true, "context", J.o("mode", collection.isEmpty() ? "create" : "collection",
                        "collection_id", collection, "time_palace_id", J.s(f, "time_palace_id")));
    }

    private static Object agentAccept(Req r) {
        JsonObject f = r.family();
        JsonElement msg = J.parse(r.need("message_json"));
        if (msg == null || !msg.isJsonObject()) {
            throw new Fail("400", "message_json must be an object");
        }
        JsonObject m = msg.getAsJsonObject();
        String client = J.s(m, "client_msg_no");
        if (client == null || client.isEmpty()) {
            throw new Fail("400", "client_msg_no is required");
        }
        String key = J.s(f, "time_palace_id") + ":" + client;
        if (r.server.store.get("agent_messages", key) != null) {
            return J.o("duplicate", true);
        }
        JsonObject body = m.has("body") && m.get("body").isJsonObject() ? m.getAsJsonObject("body") : new JsonObject();
        String text = J.s(body, "text", "");
        JsonObject parsed = Schedules.Nlp.parse(text, LocalDate.now());
        JsonObject rec = J.o("client_msg_no", client, "time_palace_id", J.s(f, "time_palace_id"), "text", text, "create_time", J.now());
        String reply;
        if (parsed.get("is_success").getAsBoolean()) {
            String remind = J.s(parsed, "remind_time");
            JsonObject item = J.o("name", J.s(parsed, "text"), "date", J.s(parsed, "create_date"),
                    "start_time", remind.length() >= 16 ? remind.substring(11, 16) : "", "repeat_type", J.s(parsed, "repeat_type"),
                    "repeat_rule", J.s(parsed, "repeat_rule"));
            String id = r.server.store.newId("draft");
            r.server.store.put("drafts", id, J.o("draft_id", id, "contract_version", 1, "status", "parsed", "title", J.s(parsed, "text"),
                    "source", J.o("type", "text", "file_name", "", "timezone", "", "locale", ""), "items", J.arr(List.of(item)),
                    "item_count", 1, "collection_id", r.p("collection_id", ""), "time_palace_id", J.s(f, "time_palace_id"),
                    "_owner", J.s(r.user(), "user_id"), "create_time", J.now()));
            rec.addProperty("status", "completed");
            rec.addProperty("draft_id", id);
            rec.addProperty("item_count", 1);
            reply = "Draft: " + J.s(parsed, "text") + " " + J.s(parsed, "create_date") + " " + (remind.length() >= 16 ? remind.substring(11) : "");
        } else {
            rec.addProperty("status", "completed");
            rec.addProperty("item_count", 0);
            reply = "No day or time was found in: " + text;
        }
        r.server.store.put("agent_messages", key, rec);
        r.server.store.put("agent_history", r.server.store.newId("agent"), J.o("history_key", historyKey(f, r.p("collection_id", "")),
                "send_text", text, "receive_text", reply, "create_time", J.now()));
        return J.o("duplicate", false);
    }
}
