/* Part of the replacement server: small JSON helpers over Gson. */
package com.telnovex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that build Gson objects from alternating key and value arguments and read fields
 * back leniently. s gives null for an absent or JSON-null field and the JSON text for arrays or
 * objects. d and i give 0 for absent, empty or unparseable values, and i truncates. page raises
 * the page to 1 and a size below 1 to 20.
 */
final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private J() {
    }

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) {
            o.add(k, null);
        } else if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else {
            o.addProperty(k, v.toString());
        }
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static boolean has(JsonArray a, String v) {
        if (a == null) {
            return false;
        }
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    /** Copies every request parameter but the token into a record. */
    static void copyParams(JsonObject rec, Map<String, String> params, String... skip) {
        outer:
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equals("access_token")) {
                continue;
            }
            for (String s : skip) {
                if (s.equals(e.getKey())) {
                    continue outer;
                }
            }
            rec.addProperty(e.getKey(), e.getValue());
        }
    }

    static JsonElement parse(String text) {
        try {
            return text == null || text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new StubServer.Fail("400", "not JSON: " + text);
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().format(DATE);
    }

    static String round(double v) {
        String s = String.format(java.util.Locale.ROOT, "%.2f", v);
        return s.replaceAll("\\.?0+$", "").isEmpty() ? "0" : s.replaceAll("(\\.\\d*?)0+$", "$1").replaceAll("\\.$", "");
    }

    /** One page of a list plus the pagination block the app reads. */
    static JsonArray page(List<? extends JsonElement> all, int page, int size, JsonObject paginationOut) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = 20;
        }
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        if (paginationOut != null) {
            paginationOut.addProperty("current_page", page);
            paginationOut.addProperty("page_size", size);
            paginationOut.addProperty("total", all.size());
            paginationOut.addProperty("totle_pages", (all.size() + size - 1) / size);
        }
        return arr(all.subList(from, to));
    }
}
