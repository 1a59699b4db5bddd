/*
 * Checked exception carrying a message; Kotlin's parameter check rejects a null message before the
 * superclass constructor runs.
 */
package app.json.array;

import kotlin.jvm.internal.Intrinsics;

public final class JSONException2 extends Exception {

   public JSONException2(String s) {
      super(checkMessage(s));
   }

   private static String checkMessage(String s) {
      if (s == null) {
         Intrinsics.throwParameterIsNullException("s");
         throw null;
      }
      return s;
   }
}
