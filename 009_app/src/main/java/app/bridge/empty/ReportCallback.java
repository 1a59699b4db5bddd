/*
 * Logs the outcome of a report request under the tag JalderelReportManager, naming the payload the
 * request was built from.
 */
package app.bridge.empty;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportCallback extends Lambda implements Function3 {
   /**
    * The report payload, kept so that both the success and the error log lines show what was sent.
    */
   public final a.a.a.a.i.b.a.c $payload;

   public ReportCallback(a.a.a.a.i.b.a.c payload) {
      super(3);
      this.$payload = payload;
   }

   @Override
   public Object invoke(Object dataArg, Object successArg, Object errorMsgArg) {
      a.a.a.a.i.b.a.c data = (a.a.a.a.i.b.a.c) dataArg;
      boolean success = (Boolean) successArg;
      String errorMsg = (String) errorMsgArg;
      if (data == null) {
         Intrinsics.throwParameterIsNullException("data");
         throw null;
      }
      if (errorMsg == null) {
         Intrinsics.throwParameterIsNullException("errorMsg");
         throw null;
      }
      // Success needs both the success flag and a d("result") of 0; any other outcome is logged at
      // ERROR.
      if (success && data.d("result") == 0) {
         String content = "Report " + String.valueOf(this.$payload) + " success!";
         if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
         }
         NativeBridge2.instance.log("JalderelReportManager", LogLevel.DEBUG, content);
      } else {
         // When errorMsg is empty, the whole response text becomes the reason, so a failure with
         // no message still shows what came back.
         String reason = errorMsg.length() == 0 ? data.toString() : errorMsg;
         String content = "Report " + String.valueOf(this.$payload) + " error: " + reason + " !!!";
         if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
         }
         NativeBridge2.instance.log("JalderelReportManager", LogLevel.ERROR, content);
      }
      return Unit.INSTANCE;
   }
}
