/*
 * Part of the replacement server: every stored record, one JSON object per collection
 * (collection -> id -> record), written to the data file after each change so a restart keeps it.
 */
package com.telnovex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Store {
    private final File file;
    private JsonObject root = new JsonObject();

    Store(File file) throws IOException {
        this.file = file.getAbsoluteFile();
        if (this.file.isFile()) {
            root = JsonParser.parseString(Files.readString(this.file.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        File dir = this.file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        fileDir().mkdirs();
    }

    File fileDir() {
        return new File(file.getPath() + ".files");
    }

    synchronized void save() {
        try {
            File tmp = new File(file.getPath() + ".tmp");
            Files.writeString(tmp.toPath(), J.GSON.toJson(root), StandardCharsets.UTF_8);
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    JsonObject coll(String name) {
        JsonObject c = root.getAsJsonObject(name);
        if (c == null) {
            c = new JsonObject();
            root.add(name, c);
        }
        return c;
    }

    JsonObject get(String coll, String id) {
        if (id == null) {
            return null;
        }
        JsonElement e = coll(coll).get(id);
        return e == null ? null : e.getAsJsonObject();
    }

    void put(String coll, String id, JsonObject rec) {
        coll(coll).add(id, rec);
    }

    JsonObject remove(String coll, String id) {
        JsonElement e = id == null ? null : coll(coll).remove(id);
        return e == null ? null : e.getAsJsonObject();
    }

    List<JsonObject> all(String coll, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : coll(coll).entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (filter == null || filter.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** A new numeric id, unique in the whole store (the app keeps ids as strings, some parse them as numbers). */
    String newId(String unusedKind) {
        JsonObject seq = coll("_seq");
        long n = seq.has("id") ? seq.get("id").getAsLong() + 1 : 1001;
        seq.addProperty("id", n);
        return Long.toString(n);
    }
}
