/*
 * Part of the replacement server: the generic handlers for endpoints that are plain
 * create / read / list / update / delete of one stored record. A record keeps every parameter
 * the app sent, its owner (_owner) and, when the call names one, its family (time_palace_id).
 */
package com.telnovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.stubserver.StubServer.Fail;
import com.telnovex.stubserver.StubServer.Handler;
import com.telnovex.stubserver.StubServer.Req;

import java.util.Comparator;
import java.util.List;

final class Crud {
    private Crud() {
    }

    /** Stores a new record; answers {idField: id}. */
    static Handler create(String coll, String idField) {
        return r -> J.o(idField, J.s(insert(r, coll, idField), idField));
    }

    static JsonObject insert(Req r, String coll, String idField) {
        JsonObject u = r.user();
        JsonObject rec = new JsonObject();
        String fid = r.familyId();
        if (fid != null && !fid.isEmpty()) {
            r.family();
            rec.addProperty("time_palace_id", fid);
        }
        J.copyParams(rec, r.params, "time_palace_id", "group_id", "device_id");
        String id = r.server.store.newId(coll);
        rec.addProperty(idField, id);
        rec.addProperty("_owner", J.s(u, "user_id"));
        String sent = J.s(rec, "create_time", "");
        if (!sent.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            // Records are ordered and dated by create_time; a client value that is no date is kept aside.
            rec.addProperty("client_create_time", sent);
            rec.addProperty("create_time", J.now());
        }
        r.server.store.put(coll, id, rec);
        return rec;
    }

    /** The records of the named family (or of the user when no family is named), oldest first. */
    static List<JsonObject> mine(Req r, String coll) {
        String uid = J.s(r.user(), "user_id");
        String fid = r.familyId();
        if (fid != null && !fid.isEmpty()) {
            r.family();
            return sorted(r.server.store.all(coll, o -> fid.equals(J.s(o, "time_palace_id"))));
        }
        return sorted(r.server.store.all(coll, o -> uid.equals(J.s(o, "_owner"))));
    }

    static List<JsonObject> sorted(List<JsonObject> l) {
        l.sort(Comparator.comparing(o -> J.s(o, "create_time", "")));
        return l;
    }

    static Handler list(String coll) {
        return r -> J.arr(mine(r, coll));
    }

    /** A record the user may see: in one of the user's families, or owned by the user. */
    static JsonObject find(Req r, String coll, String id) {
        JsonObject rec = r.server.store.get(coll, id);
        if (rec == null) {
            throw new Fail("404", coll + " " + id + " not found");
        }
        String uid = J.s(r.user(), "user_id");
        String fid = J.s(rec, "time_palace_id");
        JsonObject fam = fid == null ? null : r.server.store.get("families", fid);
        boolean member = fam != null && J.has(fam.getAsJsonArray("members"), uid);
        if (!member && !uid.equals(J.s(rec, "_owner"))) {
            throw new Fail("403", coll + " " + id + " is not yours");
        }
        return rec;
    }

    static Handler get(String coll, String idParam) {
        return r -> find(r, coll, r.need(idParam));
    }

    static Handler update(String coll, String idParam) {
        return r -> {
            JsonObject rec = find(r, coll, r.need(idParam));
            J.copyParams(rec, r.params, idParam, "time_palace_id", "group_id", "device_id");
            return null;
        };
    }

    static Handler delete(String coll, String idParam) {
        return r -> {
            find(r, coll, r.need(idParam));
            r.server.store.remove(coll, r.p(idParam));
            return null;
        };
    }

    /** Per-user (or per-family) key/value settings record: stores the call's parameters. */
    static Handler settings(String coll) {
        return r -> {
            String key = r.familyId() != null && !r.familyId().isEmpty() ? J.s(r.family(), "time_palace_id") : J.s(r.user(), "user_id");
            JsonObject rec = r.server.store.get(coll, key);
            if (rec == null) {
                rec = new JsonObject();
                r.server.store.put(coll, key, rec);
            }
            J.copyParams(rec, r.params, "time_palace_id", "group_id", "device_id");
            rec.addProperty("update_time", J.now());
            return null;
        };
    }

    static JsonArray ids(List<JsonObject> l, String k) {
        JsonArray a = new JsonArray();
        l.forEach(o -> a.add(J.s(o, k)));
        return a;
    }
}
