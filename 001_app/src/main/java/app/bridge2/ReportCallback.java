/*
 * Logs the result of one data report sent by DataReporter. It logs success when the call succeeded
 * and the response's result is 0. Otherwise it logs an error carrying the transport message, or
 * the whole response when that message is empty. Both kinds of line include the request that was
 * sent.
 */
package app.bridge2;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


public final class ReportCallback extends Lambda implements Function3 {
   public final JSONObject $request;

   @Override
   public Object invoke(Object data, Object success, Object errorMsg) {
      JSONObject response = (JSONObject) data;
      boolean succeeded = (Boolean) success;
      String message = (String) errorMsg;
      if (succeeded && response.optInt("result") == 0) {
         NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.DEBUG, "Report " + this.$request + " success!");
      } else {
         String error = message.length() == 0 ? response.toString() : message;
         NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.ERROR, "Report " + this.$request + " error: " + error + " !!!");
      }

      return Unit.INSTANCE;
   }

   public ReportCallback(JSONObject request) {
      super(3);
      this.$request = request;
   }
}
