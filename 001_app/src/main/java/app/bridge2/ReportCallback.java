package app.bridge2;

import app.json.model.JsonObject;
import b.n;
import b.r.c.i;

public final class ReportCallback extends i implements b.r.b.d {
   public final JsonObject $request;

   @Override
   public Object a(Object data, Object success, Object errorMsg) {
      JsonObject response = (JsonObject) data;
      boolean succeeded = (Boolean) success;
      String message = (String) errorMsg;
      // Success requires both a successful transport and a result field of 0.
      if (succeeded && response.getInt("result") == 0) {
         NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.DEBUG, "Report " + this.$request + " success!");
      } else {
         // An empty error message falls back to logging the whole response.
         String error = message.length() == 0 ? response.toString() : message;
         NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.ERROR, "Report " + this.$request + " error: " + error + " !!!");
      }

      return n.a;
   }

   public ReportCallback(JsonObject request) {
      super(3);
      this.$request = request;
   }
}
