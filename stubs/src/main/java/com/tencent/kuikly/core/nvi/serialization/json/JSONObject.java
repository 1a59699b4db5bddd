// Stand-in for the page framework's JSON object (com.tencent.kuikly core,
// com.tencent.kuikly.core.nvi.serialization.json.JSONObject), written from its callers: the pages
// and the host. Its array is the pages' own app.json.model.JsonArray.
package com.tencent.kuikly.core.nvi.serialization.json;

import app.json.model.JsonArray;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JSONObject {
    /** The JSON null value. */
    public static final Object NULL = new Object() {
        @Override
        public boolean equals(Object o) {
            return o == this || o == null;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            return "null";
        }
    };

    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public JSONObject() {
    }

    public JSONObject(String json) {
        Object value = new JsonTokener(json).nextValue();
        if (!(value instanceof JSONObject)) {
            throw new JsonException("Value " + value + " is not a JSONObject");
        }
        values.putAll(((JSONObject) value).values);
    }

    /** A copy of a map; nested maps and lists become objects and arrays. */
    public JSONObject(Map<?, ?> map) {
        for (Map.Entry<?, ?> e : map.entrySet()) {
            values.put(String.valueOf(e.getKey()), wrap(e.getValue()));
        }
    }

    static Object wrap(Object o) {
        if (o instanceof Map) {
            return new JSONObject((Map<?, ?>) o);
        }
        if (o instanceof Iterable) {
            JsonArray array = new JsonArray();
            for (Object item : (Iterable<?>) o) {
                array.values.add(wrap(item));
            }
            return array;
        }
        return o;
    }

    public JSONObject put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object opt(String key) {
        return values.get(key);
    }

    public Iterator<String> keys() {
        return values.keySet().iterator();
    }

    public String optString(String key) {
        Object v = values.get(key);
        return v == null || v == NULL ? "" : String.valueOf(v);
    }

    public String optString(String key, String fallback) {
        Object v = values.get(key);
        return v == null || v == NULL ? fallback : String.valueOf(v);
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int fallback) {
        Number n = number(values.get(key));
        return n == null ? fallback : n.intValue();
    }

    public double optDouble(String key) {
        return optDouble(key, Double.NaN);
    }

    public double optDouble(String key, double fallback) {
        Number n = number(values.get(key));
        return n == null ? fallback : n.doubleValue();
    }

    public long optLong(String key) {
        Number n = number(values.get(key));
        return n == null ? 0L : n.longValue();
    }

    public boolean optBoolean(String key) {
        Object v = values.get(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof String) {
            if ("true".equalsIgnoreCase((String) v)) {
                return true;
            }
            if ("false".equalsIgnoreCase((String) v)) {
                return false;
            }
        }
        return false;
    }

    public JSONObject optJSONObject(String key) {
        Object v = values.get(key);
        return v instanceof JSONObject ? (JSONObject) v : null;
    }

    public JsonArray optJSONArray(String key) {
        Object v = values.get(key);
        return v instanceof JsonArray ? (JsonArray) v : null;
    }

    private static Number number(Object v) {
        if (v instanceof Number) {
            return (Number) v;
        }
        if (v instanceof String) {
            try {
                return Double.valueOf((String) v);
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }

    public void writeTo(JsonStringer stringer) {
        stringer.open(JsonStringer.Context.EMPTY_OBJECT, "{");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            stringer.key(e.getKey()).value(e.getValue());
        }
        stringer.close(JsonStringer.Context.EMPTY_OBJECT, JsonStringer.Context.NONEMPTY_OBJECT, "}");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JSONObject && ((JSONObject) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        JsonStringer stringer = new JsonStringer();
        writeTo(stringer);
        return stringer.toString();
    }
}
