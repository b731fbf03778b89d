/*
 * Part of the replacement server: the IM relay that the WuKongIM stand-in (stubs/java,
 * com.xinbida.wukongim) connects to at the address im/config names. Its wire format, one JSON
 * object per line: connect(uid, token) -> connack(status 1 = accepted); send -> sendack with
 * the stored message's id, seq and time, and recv to the channel's other members who are
 * connected; a second connection of the same uid takes over and the first gets disconnect.
 * Messages go into the same store that im/history and customer_service/history page through,
 * which is how members who are offline get them.
 */
package com.telnovex.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each client socket gets its own serve call, and the first non-blank line must be a connect
 * frame. Its uid must be "u" plus a users key, and its token must match that user's im_token.
 * Otherwise the client gets connack status 0 and serve returns. Accepted sessions sit in the
 * online map keyed by uid, and a session removes its entry only while it still owns it. Send
 * frames are stored and acked under the store lock, then pushed to connected recipients after the
 * lock is released.
 */
final class ImRelay {
    private final StubServer server;
    private final Map<String, Session> online = new ConcurrentHashMap<>();

    ImRelay(StubServer server) {
        this.server = server;
    }

    private static final class Session {
        final Socket socket;
        final OutputStream out;
        final JsonObject user;

        Session(Socket socket, OutputStream out, JsonObject user) {
            this.socket = socket;
            this.out = out;
            this.user = user;
        }

        void write(JsonObject frame) {
            byte[] line = (frame.toString() + "\n").getBytes(StandardCharsets.UTF_8);
            synchronized (out) {
                try {
                    out.write(line);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Serves one client connection until it closes. */
    void serve(Socket socket, InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        OutputStream out = socket.getOutputStream();
        JsonObject hello = next(reader);
        JsonObject user = hello == null || !"connect".equals(J.s(hello, "op")) ? null : user(J.s(hello, "uid"), J.s(hello, "token"));
        Session session = new Session(socket, out, user);
        session.write(J.o("op", "connack", "status", user == null ? 0 : 1));
        if (user == null) {
            return;
        }
        String uid = Chat.uid(user);
        Session old = online.put(uid, session);
        if (old != null) {
            old.write(J.o("op", "disconnect", "reason", "another login of this account"));
            old.close();
        }
        try {
            for (JsonObject frame; (frame = next(reader)) != null; ) {
                if ("send".equals(J.s(frame, "op"))) {
                    send(session, frame);
                }
            }
        } finally {
            online.remove(uid, session);
        }
    }

    private static JsonObject next(BufferedReader reader) throws IOException {
        for (String line; (line = reader.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                try {
                    return JsonParser.parseString(line).getAsJsonObject();
                } catch (RuntimeException e) {
                    return J.o("op", "invalid");
                }
            }
        }
        return null;
    }

    private JsonObject user(String uid, String token) {
        if (uid == null || token == null || !uid.startsWith("u")) {
            return null;
        }
        synchronized (server.store) {
            JsonObject u = server.store.get("users", uid.substring(1));
            return u != null && token.equals(J.s(u, "im_token")) ? u : null;
        }
    }

    private void send(Session from, JsonObject frame) {
        String channel = J.s(frame, "channel_id", "");
        int type = J.i(frame, "channel_type");
        String client = J.s(frame, "client_msg_no", "");
        String content = J.s(frame, "content", "");
        JsonObject ack = J.o("op", "sendack", "client_msg_no", client, "client_seq", J.i(frame, "client_seq"), "status", 3);
        if (client.isEmpty() || content.isEmpty() || channel.isEmpty()) {
            from.write(ack);
            return;
        }
        String me = Chat.uid(from.user);
        String userId = J.s(from.user, "user_id");
        JsonObject m;
        List<String> to = new ArrayList<>();
        synchronized (server.store) {
            // a resent client_msg_no gets the stored message back and is not delivered again
            int before = server.store.all("im_messages", o -> true).size();
            if (type == 2) {
                JsonObject fam = null;
                for (JsonObject f : Families.familiesOf(server.store, userId)) {
                    if (channel.equals(J.s(f, "chat_group_id"))) {
                        fam = f;
                    }
                }
                if (fam == null) {
                    from.write(ack);
                    return;
                }
                String fid = J.s(fam, "time_palace_id");
                m = Chat.append(server.store, "family_" + fid, channel, 2, me, client, J.i(frame, "content_type"), content, fid, userId);
                fam.getAsJsonArray("members").forEach(e -> to.add("u" + e.getAsString()));
            } else {
                String service = J.s(server.seed.getAsJsonObject("main"), "service_im_no");
                String key = channel.equals(service) ? "cs_" + userId : "p_" + (me.compareTo(channel) < 0 ? me + "|" + channel : channel + "|" + me);
                m = Chat.append(server.store, key, channel, 1, me, client, J.i(frame, "content_type"), content, null, userId);
                to.add(channel);
            }
            if (server.store.all("im_messages", o -> true).size() == before) {
                to.clear();
            }
            server.store.save();
        }
        ack.addProperty("status", 1);
        ack.addProperty("message_id", J.s(m, "message_id"));
        ack.addProperty("message_seq", J.i(m, "message_seq"));
        ack.addProperty("timestamp", (long) J.d(m, "timestamp"));
        from.write(ack);
        for (String uid : to) {
            Session s = online.get(uid);
            if (s != null && s != from) {
                s.write(J.o("op", "recv", "message_id", J.s(m, "message_id"), "message_seq", J.i(m, "message_seq"),
                        "client_msg_no", client, "channel_id", type == 2 ? channel : me, "channel_type", type, "from_uid", me,
                        "content_type", J.i(m, "content_type"), "content", content, "timestamp", (long) J.d(m, "timestamp")));
            }
        }
    }
}
