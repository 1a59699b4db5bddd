/*
 * Ordered list of JSON values that can be built by parsing a string and written back as text
 * through JsonWriter; the hash code comes from the list.
 */
package app.json.value;

import e.p.c.h;
import e.p.c.r;

import java.util.ArrayList;
import java.util.List;

public final class JsonArray {
  public List<Object> values = new ArrayList<>();

  public JsonArray() {
  }

  /**
   * Parses the whole string and accepts only an array at the top level.
   */
  public JsonArray(String json) {
    this.values.clear();
    Object value = new JsonParser(json).parse();
    if (value instanceof JsonArray) {
      // Adopts the parsed array's own list rather than copying its elements.
      this.values = ((JsonArray) value).values;
    } else {
      if (value == null) {
        // A null top-level value gets its own message; any other non-array value is named with its
        // type in the exception.
        throw new JsonException("Value is null.");
      } else {
        StringBuilder message = new StringBuilder().append("Value ").append(value).append(" of type ");
        throw new JsonException(message.append(((e.p.c.c) r.a(value.getClass())).b()).toString());
      }
    }
  }

  public final int getSize() {
    return this.values.size();
  }

  @Override
  public String toString() {
    // If writing throws JsonException, the result falls back to the empty-array text.
    String result = "[]";
    try {
      JsonWriter stringer = new JsonWriter();
      this.writeTo(stringer);
      result = stringer.toString();
    } catch (JsonException ignored) {
    }
    return result;
  }

  @Override
  public int hashCode() {
    return this.values.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof JsonArray && h.a(((JsonArray) other).values, this.values);
  }

  public final void writeTo(JsonWriter stringer) {
    // Opens in the empty-array scope; the closing call accepts either the empty or the non-empty
    // scope, so an empty list still closes correctly.
    stringer.write(JsonWriter.Scope.EMPTY_ARRAY, "[");

    for (Object value : this.values) {
      if (value == null) {
        // The cast selects the Object overload for a null element, so nulls are written as values
        // and not skipped.
        stringer.write((Object) null);
      } else {
        stringer.write(value);
      }
    }

    stringer.write(JsonWriter.Scope.EMPTY_ARRAY, JsonWriter.Scope.NONEMPTY_ARRAY, "]");
  }

}
