package app.bridge2;

import app.core.util.CommonUtilsKt;
import app.json.model.JsonArray;
import app.json.model.JsonObject;
import app.jalderel.base.BridgeModuleProvider;
import app.jalderel.base.TicketsInfoHolder;
import app.modules.CalendarModule;
import app.modules.CodecModule;
import app.modules.OperationItem;
import app.modules.SharedPreferencesModule;
import app.modules.StringModule;
import app.pager.PageContext;
import app.pager.PagerRegistry;
import app.registry.ModuleRegistry;

/**
 * Module accessors resolve against the current page each call, so they follow page switches.
 */
public final class NativeBridge2 extends CommonUtilsKt {
   public static final NativeBridge2 INSTANCE = new NativeBridge2();

   public final CalendarModule getCalendarModule() {
      return (CalendarModule) ((ModuleRegistry) PagerRegistry.INSTANCE.getPager(PageContext.INSTANCE.getCurrentPageId())).getModule("KRCalendarModule");
   }

   public final CodecModule getCodecModule() {
      return (CodecModule) ((ModuleRegistry) PagerRegistry.INSTANCE.getPager(PageContext.INSTANCE.getCurrentPageId())).getModule("KRCodecModule");
   }

   public final SharedPreferencesModule getSharedPreferences() {
      return (SharedPreferencesModule) ((ModuleRegistry) PagerRegistry.INSTANCE.getPager(PageContext.INSTANCE.getCurrentPageId())).getModule("KRSharedPreferencesModule");
   }

   public final void booleanToInt(boolean enabled) {
      JsonObject args = new JsonObject();
      args.putInt("content", enabled ? 1 : 0);
      BridgeModuleProvider.instance.getBridgeModule().callAsync("controlPlayerState", args, null);
   }

   public final String formatTime(long timeMillis, String format) {
      return this.getCalendarModule().format(timeMillis, format);
   }

   /**
    * Falls back to 0 when the native result is not a number.
    */
   public final long getCurrentTimeMillis() {
      CalendarModule calendarModule = this.getCalendarModule();
      long defaultTime = 0L;
      // A calendar created at 0 with its pending operations is sent to native, which answers the
      // current time in milliseconds.
      CalendarModule.Calendar calendar = (CalendarModule.Calendar) calendarModule.createCalendar(0L);
      JsonObject args = new JsonObject();
      args.put("timeMillis", calendar.timeMillis);
      Iterable operations = calendar.operations;
      JsonArray operationList = new JsonArray();
      for (OperationItem item : (Iterable<OperationItem>) operations) {
         JsonObject operation = new JsonObject();
         operation.put("opt", (Object) item.getOpt());
         operation.putInt("field", item.getField().code);
         operation.putInt("value", item.getValue());
         String operationText = operation.toString();
         operationList.list.add(operationText);
      }
      args.put("operations", (Object) operationList.toString());
      // the time query runs on the module that created the calendar
      Long timeMillis = b.w.e.a(StringModule.callMethod$default(calendar.this$0, false, "method_get_time_in_millis", args.toString(), null, true, 8,
              null).toString());
      return timeMillis != null ? timeMillis : defaultTime;
   }

   public final String getNativeData(String dataName) {
      JsonObject args = new JsonObject();
      args.map.put("dataName", dataName);
      return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", args, null);
   }

   /**
    * Logged in means tickets info is non-blank and has a non-blank tmesStoken.
    */
   public final boolean isLoggedIn() {
      String ticketsText = TicketsInfoHolder.companion.getInstance().getTicketsInfo().toString();
      if (ticketsText == null || b.w.e.b(ticketsText)) {
         return false;
      }

      String stoken = TicketsInfoHolder.companion.getInstance().getTicketsInfo().getString("tmesStoken");
      return !(stoken == null || b.w.e.b(stoken));
   }

   public final void log(String tag, LogLevel level, String content) {
      JsonObject args = new JsonObject();
      args.map.put("tag", tag);
      args.putInt("level", level.code);
      args.map.put("content", content);
      BridgeModuleProvider.instance.getBridgeModule().callAsync("log", args, null);
   }

   public final String processRequestUrl(String content) {
      JsonObject args = new JsonObject();
      args.map.put("content", content);
      return BridgeModuleProvider.instance.getBridgeModule().callSync("requestUrlSpecialProcess", args, null);
   }

   /**
    * Reads an asset file through native data; returns its text content.
    */
   public final String reportAndThrow(String path) {
      JsonObject args = new JsonObject();
      args.map.put("content", path);
      args.map.put("dataName", "jalderelAssetFileContent");
      return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", args, null);
   }

   public final String jsonToPostBody(String content) {
      JsonObject args = new JsonObject();
      args.map.put("content", content);
      return BridgeModuleProvider.instance.getBridgeModule().callSync("jsonToStringAsPostBody", args, null);
   }

   /**
    * The native method name is "sha265"; it must match the name registered on the native side.
    */
   public final String sha256(String content) {
      JsonObject args = new JsonObject();
      args.map.put("content", content);
      return BridgeModuleProvider.instance.getBridgeModule().callSync("sha265", args, null);
   }

   public final void routeSchema(String schema) {
      JsonObject args = new JsonObject();
      args.map.put("content", schema);
      BridgeModuleProvider.instance.getBridgeModule().callAsync("schemaRouteByNative", args, null);
   }

   public final String toQueryString(JsonObject args) {
      return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", args, null);
   }
}
