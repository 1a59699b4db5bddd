/*
 * Holds a list of JSON values that can be parsed from text and written back out as a JSON array.
 * Writing goes through a JsonStringer, which opens an empty-array scope, emits each element and
 * closes it. toString builds a fresh stringer on each call and falls back to "[]" if writing
 * fails. Equality and hashing depend only on the element list.
 */
package app.json;

import d.p.c.h;
import d.p.c.s;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray {

    public JsonArray() {
        this.values = new ArrayList();
    }

    public final void writeTo(JsonStringer stringer) throws JsonException {
        if (stringer == null) {
            h.a("stringer");
            throw null;
        }

        stringer.open(JsonStringer.Scope.EMPTY_ARRAY, "[");
        Iterator iterator = this.values.iterator();

        while(iterator.hasNext()) {
            Object value = iterator.next();
            // Null elements are still passed to the stringer, so none is skipped.
            if (value == null) {
                stringer.value((Object)null);
            } else {
                stringer.value(value);
            }
        }

        stringer.close(JsonStringer.Scope.EMPTY_ARRAY, JsonStringer.Scope.NONEMPTY_ARRAY, "]");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonArray && h.a(((JsonArray)other).values, this.values);
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        String result;
        try {
            JsonStringer stringer = new JsonStringer();
            this.writeTo(stringer);
            result = stringer.toString();
        } catch (JsonException e) {
            result = "[]";
        }

        return result;
    }

    public JsonArray(String source) throws JsonException {
        if (source == null) {
            h.a("json");
            throw null;
        }

        this.values = new ArrayList();
        // The whole source is tokenized as one value; only an array result is accepted, and its
        // list is taken over directly.
        Object value = (new JsonTokener(source)).nextValue();
        if (value instanceof JsonArray) {
            this.values = ((JsonArray)value).values;
        } else {
            // Null and non-array values both end in an exception, so a constructed instance always
            // holds an array's list.
            if (value == null) {
                throw new JsonException("Value is null.");
            }
            new StringBuilder().append("Value ").append(value).append(" of type ");
            // the type name lookup does not return normally here
            ((d.p.c.c_2) s.a(value.getClass())).b();
            throw null;
        }
    }

    public final int length() {
        return this.values.size();
    }

    public List<Object> values;

}
