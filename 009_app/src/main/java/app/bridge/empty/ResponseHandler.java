/*
 * Adapts a network response before passing it on to the callback that postSigned supplies.
 */
package app.bridge.empty;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class ResponseHandler extends Lambda implements Function3 {
   public final Function3 $callback;

   public ResponseHandler(Function3 callback) {
      super(3);
      this.$callback = callback;
   }

   @Override
   public Object invoke(Object rspDataArg, Object successArg, Object errorMsgArg) {
      a.a.a.a.i.b.a.c rspData = (a.a.a.a.i.b.a.c) rspDataArg;
      boolean success = (Boolean) successArg;
      String errorMsg = (String) errorMsgArg;
      if (rspData == null) {
         Intrinsics.throwParameterIsNullException("rspData");
         throw null;
      }
      if (errorMsg == null) {
         Intrinsics.throwParameterIsNullException("errorMsg");
         throw null;
      }
      // With a null callback the response is dropped.
      if (this.$callback != null) {
         // Example, following the merge below: {"result":0,"data":{"x":1},"msg":"ok"} reaches the
         // callback as {"x":1,"result":0,"msg":"ok"}. A failure or a nonzero result is forwarded
         // untouched.
         if (success && rspData.d("result") == 0) {
            a.a.a.a.i.b.a.c merged = rspData.e("data");
            // A success without a data entry still delivers the top-level fields, placed in a new
            // empty object.
            if (merged == null) {
               merged = new a.a.a.a.i.b.a.c();
            }
            // copy the other top-level fields next to the "data" payload
            Iterator<String> keys = rspData.a();
            while (keys.hasNext()) {
               String key = keys.next();
               if (!Intrinsics.areEqual((Object) key, (Object) "data")) {
                  merged.a(key, rspData.a(key));
               }
            }
            this.$callback.invoke(merged, success, errorMsg);
         } else {
            this.$callback.invoke(rspData, success, errorMsg);
         }
      }
      return Unit.INSTANCE;
   }
}
