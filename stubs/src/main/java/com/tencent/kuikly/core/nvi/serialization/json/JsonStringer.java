// Stand-in for the page framework's JSON writer (com.tencent.kuikly core), written from its callers
// (app.json.model.JsonArray, JSONObject).
package com.tencent.kuikly.core.nvi.serialization.json;

import app.json.model.JsonArray;

import java.util.ArrayList;

public final class JsonStringer {
    public enum Context { EMPTY_ARRAY, NONEMPTY_ARRAY, EMPTY_OBJECT, DANGLING_KEY, NONEMPTY_OBJECT }

    private final StringBuilder out = new StringBuilder();
    private final ArrayList<Context> stack = new ArrayList<>();

    public JsonStringer open(Context empty, String openBracket) {
        beforeValue();
        stack.add(empty);
        out.append(openBracket);
        return this;
    }

    public JsonStringer close(Context empty, Context nonempty, String closeBracket) {
        Context top = stack.remove(stack.size() - 1);
        if (top != empty && top != nonempty) {
            throw new JsonException("Nesting problem");
        }
        out.append(closeBracket);
        return this;
    }

    public JsonStringer key(String name) {
        Context top = stack.get(stack.size() - 1);
        if (top == Context.NONEMPTY_OBJECT) {
            out.append(',');
        }
        stack.set(stack.size() - 1, Context.DANGLING_KEY);
        string(name);
        out.append(':');
        return this;
    }

    public JsonStringer value(Object value) {
        if (value instanceof JSONObject) {
            ((JSONObject) value).writeTo(this);
            return this;
        }
        if (value instanceof JsonArray) {
            ((JsonArray) value).writeTo(this);
            return this;
        }
        beforeValue();
        if (value == null || value == JSONObject.NULL) {
            out.append("null");
        } else if (value instanceof Boolean || value instanceof Integer || value instanceof Long
                || value instanceof Short || value instanceof Byte) {
            out.append(value);
        } else if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == (long) d && !Double.isInfinite(d)) {
                out.append((long) d);
            } else {
                out.append(value);
            }
        } else {
            string(value.toString());
        }
        return this;
    }

    private void beforeValue() {
        if (stack.isEmpty()) {
            return;
        }
        Context top = stack.get(stack.size() - 1);
        if (top == Context.EMPTY_ARRAY) {
            stack.set(stack.size() - 1, Context.NONEMPTY_ARRAY);
        } else if (top == Context.NONEMPTY_ARRAY) {
            out.append(',');
        } else if (top == Context.DANGLING_KEY) {
            stack.set(stack.size() - 1, Context.NONEMPTY_OBJECT);
        }
    }

    private void string(String s) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
