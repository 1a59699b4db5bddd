// Stand-in for the page framework's JSON parser (com.tencent.kuikly core), written from its callers
// (app.json.model.JsonArray, JSONObject).
package com.tencent.kuikly.core.nvi.serialization.json;

import app.json.model.JsonArray;

public final class JsonTokener {
    private final String in;
    private int pos;

    public JsonTokener(String in) {
        this.in = in;
    }

    /** The next value: a JSONObject, JsonArray, String, Boolean, Integer, Long, Double or JSONObject.NULL. */
    public Object nextValue() {
        char c = nextClean();
        switch (c) {
            case 0:
                throw new JsonException("End of input at character " + pos);
            case '{':
                return readObject();
            case '[':
                return readArray();
            case '"':
            case '\'':
                return readString(c);
            default:
                pos--;
                return readLiteral();
        }
    }

    private char nextClean() {
        while (pos < in.length()) {
            char c = in.charAt(pos++);
            if (!Character.isWhitespace(c)) {
                return c;
            }
        }
        return 0;
    }

    private JSONObject readObject() {
        JSONObject result = new JSONObject();
        char c = nextClean();
        if (c == '}') {
            return result;
        }
        pos--;
        while (true) {
            Object name = nextValue();
            if (nextClean() != ':') {
                throw new JsonException("Expected ':' after " + name + " at character " + pos);
            }
            result.values.put(String.valueOf(name), nextValue());
            c = nextClean();
            if (c == '}') {
                return result;
            }
            if (c != ',' && c != ';') {
                throw new JsonException("Unterminated object at character " + pos);
            }
        }
    }

    private JsonArray readArray() {
        JsonArray result = new JsonArray();
        char c = nextClean();
        if (c == ']') {
            return result;
        }
        pos--;
        while (true) {
            result.values.add(nextValue());
            c = nextClean();
            if (c == ']') {
                return result;
            }
            if (c != ',') {
                throw new JsonException("Unterminated array at character " + pos);
            }
        }
    }

    private String readString(char quote) {
        StringBuilder sb = new StringBuilder();
        while (pos < in.length()) {
            char c = in.charAt(pos++);
            if (c == quote) {
                return sb.toString();
            }
            if (c == '\\') {
                char e = in.charAt(pos++);
                switch (e) {
                    case 'u': sb.append((char) Integer.parseInt(in.substring(pos, pos + 4), 16)); pos += 4; break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 'f': sb.append('\f'); break;
                    default: sb.append(e);
                }
            } else {
                sb.append(c);
            }
        }
        throw new JsonException("Unterminated string at character " + pos);
    }

    private Object readLiteral() {
        int start = pos;
        while (pos < in.length() && "{}[]/\\:,=;# \t\n\r\f".indexOf(in.charAt(pos)) < 0) {
            pos++;
        }
        String literal = in.substring(start, pos);
        if (literal.isEmpty()) {
            throw new JsonException("Expected literal value at character " + pos);
        }
        if ("null".equalsIgnoreCase(literal)) {
            return JSONObject.NULL;
        }
        if ("true".equalsIgnoreCase(literal)) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(literal)) {
            return Boolean.FALSE;
        }
        try {
            if (literal.indexOf('.') < 0 && literal.indexOf('e') < 0 && literal.indexOf('E') < 0) {
                long l = Long.parseLong(literal);
                return l == (int) l ? (Object) (int) l : (Object) l;
            }
            return Double.valueOf(literal);
        } catch (NumberFormatException e) {
            return literal;
        }
    }
}
