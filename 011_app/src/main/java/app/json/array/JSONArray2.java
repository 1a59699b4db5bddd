/*
 * Holds a list of JSON values. It writes them to a JSONStringer between array open and close
 * calls, and builds itself by parsing text with a JSONTokener. toString writes into a fresh
 * stringer and returns "[]" if writing raises JSONException2. Equality and hashing both go to the
 * backing list, so they stay consistent.
 */
package app.json.array;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

public final class JSONArray2 {

   public List<Object> values;
   public JSONArray2() {
      this.values = new ArrayList<>();
   }

   /**
    * Writes each element in list order between the open and close calls; the close call gets both
    * the empty-array and nonempty-array scopes.
    */
   public final void write(JSONStringer stringer) {
      if (stringer == null) {
         Intrinsics.throwParameterIsNullException("stringer");
         throw null;
      }
      stringer.open(JSONStringer.Scope.EMPTY_ARRAY, "[");
      for (Object value : this.values) {
         if (value == null) {
            stringer.value((Object)null);
         } else {
            stringer.value(value);
         }
      }

      stringer.close(JSONStringer.Scope.EMPTY_ARRAY, JSONStringer.Scope.NONEMPTY_ARRAY, "]");
   }

   public boolean equals(Object other) {
      // Two arrays are equal when their lists hold equal elements in the same order; the type of
      // the other object alone is not enough.
      return other instanceof JSONArray2 && Intrinsics.areEqual(((JSONArray2)other).values, this.values);
   }

   public int hashCode() {
      return this.values.hashCode();
   }

   public String toString() {
      try {
         JSONStringer stringer = new JSONStringer();
         this.write(stringer);
         return stringer.toString();
      } catch (Exception e) {
         // JSONException2 reaches here without being declared
         if (e instanceof JSONException2) {
            return "[]";
         }
         throw e;
      }
   }

   /**
    * Accepts only text whose top-level value parses to an array. A null result, or a value of any
    * other type, is thrown as an undeclared JSONException2 whose message names the value and its
    * class.
    */
   public JSONArray2(String json) {
      this.values = new ArrayList<>();
      if (json == null) {
         Intrinsics.throwParameterIsNullException("json");
         throw null;
      }
      Object value = (new JSONTokener(json)).nextValue();
      if (!(value instanceof JSONArray2)) {
         if (value == null) {
            throw JSONArray2.<RuntimeException>sneakyThrow(new JSONException2("Value is null."));
         }
         String message = new StringBuilder().append("Value ").append(value).append(" of type ")
               .append(value.getClass().getName()).append(" cannot be converted to JSONArray").toString();
         throw JSONArray2.<RuntimeException>sneakyThrow(new JSONException2(message));
      } else {
         // Takes over the parsed array's list instead of copying its elements.
         this.values = ((JSONArray2)value).values;
      }

   }

   public final int length() {
      return this.values.size();
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
