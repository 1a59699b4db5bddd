/*
 * A mutable JSON array backed by a list of raw values. It is built empty or parsed from text
 * through a JsonTokener, grown with put, and read by index with bounds-checked lookups.
 * Serialization streams each element into a JsonStringer. Equality and hash code follow the
 * backing list, so arrays with equal elements compare equal.
 */
package app.json.model;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.tencent.kuikly.core.nvi.serialization.json.JsonException;
import com.tencent.kuikly.core.nvi.serialization.json.JsonStringer;
import com.tencent.kuikly.core.nvi.serialization.json.JsonTokener;

import java.util.ArrayList;
import java.util.List;

public final class JsonArray {
    /**
     * Public, and the parsing constructor replaces it with the parsed array's own list.
     */
    public List<Object> values;

    public JsonArray() {
        this.values = new ArrayList();
    }

    public JsonArray(String json) {
        try {
            if (json == null) {
                Intrinsics.throwNpe("json");
                throw null;
            }
            this.values = new ArrayList();
            // The tokener must yield a JsonArray; any other top-level value, such as an object or
            // number, is rejected below.
            Object value = new JsonTokener(json).nextValue();
            if (value instanceof JsonArray) {
                this.values = ((JsonArray) value).values;
            } else if (value == null) {
                throw new JsonException("Value is null.");
            } else {
                throw new JsonException("Value " + value + " of type " + Reflection.getOrCreateKotlinClass(value.getClass()).getSimpleName());
            }
        } catch (Throwable t) {
            // Checked parse exceptions propagate unchanged even though the constructor declares
            // none.
            throw sneakyThrow(t);
        }
    }

    public final void writeTo(JsonStringer stringer) {
        if (stringer == null) {
            Intrinsics.throwNpe("stringer");
            throw null;
        }
        // The open and close calls bracket the element writes with the array contexts the stringer
        // tracks.
        stringer.open(JsonStringer.Context.EMPTY_ARRAY, "[");
        for (Object value : this.values) {
            if (value == null) {
                stringer.value(null);
            } else {
                stringer.value(value);
            }
        }
        stringer.close(JsonStringer.Context.EMPTY_ARRAY, JsonStringer.Context.NONEMPTY_ARRAY, "]");
    }

    public boolean equals(Object o) {
        return (o instanceof JsonArray) && Intrinsics.areEqual(((JsonArray) o).values, this.values);
    }

    public int hashCode() {
        return this.values.hashCode();
    }

    public String toString() {
        try {
            // JsonException is checked but may be thrown undeclared; this lets the catch compile.
            if (false) {
                throw (JsonException) null;
            }
            JsonStringer stringer = new JsonStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JsonException e) {
            // A serialization failure yields empty-array text instead of propagating.
            return "[]";
        }
    }

    public final int length() {
        return this.values.size();
    }

    public final String optString(int index) {
        // Negative or past-the-end indices read as null instead of throwing.
        Object value = index >= 0 && index < this.values.size() ? this.values.get(index) : null;
        // Missing elements and JSON null both give an empty string; for example, optString(5) on a
        // two-element array returns "".
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    public final JsonArray put(Object value) {
        this.values.add(value);
        // Returning this lets calls be chained.
        return this;
    }

    public final JSONObject getObject(int index) {
        Object value = index >= 0 && index < this.values.size() ? this.values.get(index) : null;
        // Returns null for out-of-range indices and for elements that are not a JSONObject.
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is. The return type lets callers
        // write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
