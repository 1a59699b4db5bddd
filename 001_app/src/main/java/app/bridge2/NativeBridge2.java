/*
 * Forwards calls from page code to the host app, in two ways: Kuikly modules looked up on the
 * current page (calendar, codec, shared preferences), and named methods on the host bridge module.
 * Bridge methods are called synchronously when a value is needed and asynchronously for side
 * effects. Time comes from the host calendar, login state from the tickets info, and per-user
 * values from shared preferences keyed by openId2. The static lastSyncTime is shared by every
 * caller of isTimeSynced.
 */
package app.bridge2;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.BridgeModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.text.StringsKt;

import app.json.model.JsonArray;
import app.jalderel.base.BaseInfo;
import app.jalderel.base.BridgeModuleProvider;
import app.jalderel.base.TicketsInfoHolder;
import com.tencent.kuikly.core.module.CalendarModule;
import com.tencent.kuikly.core.module.CodecModule;
import com.tencent.kuikly.core.module.OperationItem;
import app.bridge.storage.SharedPreferencesModule;

public final class NativeBridge2 {
   public static final NativeBridge2 INSTANCE = new NativeBridge2();
   /** The time of the last isTimeSynced call that was not within a second of the one before. */
   public static long lastSyncTime = 0;

   /**
    * Each module getter resolves against the page current at call time, and the result is not
    * cached here.
    */
   public final CalendarModule getCalendarModule() {
      return (CalendarModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRCalendarModule");
   }

   public final CodecModule getCodecModule() {
      return (CodecModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRCodecModule");
   }

   public final SharedPreferencesModule getSharedPreferences() {
      return (SharedPreferencesModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRSharedPreferencesModule");
   }

   /**
    * Sends controlPlayerState with content 1 for true and 0 for false, without waiting for an
    * answer.
    */
   public final void booleanToInt(boolean enabled) {
      JSONObject args = new JSONObject();
      args.put("content", enabled ? 1 : 0);
      BridgeModuleProvider.instance.getBridgeModule().callAsync("controlPlayerState", args, null);
   }

   public final String formatTime(long timeMillis, String format) {
      return this.getCalendarModule().format(timeMillis, format);
   }

   /**
    * Creates a calendar with argument 0L, sends its time and pending operations to the native
    * side, and parses the answer as millis; an answer that is not a number gives 0.
    */
   public final long getCurrentTimeMillis() {
      CalendarModule calendarModule = this.getCalendarModule();
      long defaultTime = 0L;
      CalendarModule.Calendar calendar = calendarModule.createCalendar(0L);
      JSONObject args = new JSONObject();
      args.put("timeMillis", calendar.timeMillis);
      Iterable operations = calendar.operations;
      JsonArray operationList = new JsonArray();
      // Each operation becomes a JSON object {"opt","field","value"} stored as its string, so
      // "operations" is sent as the text of an array of strings.
      for (OperationItem item : (Iterable<OperationItem>) operations) {
         JSONObject operation = new JSONObject();
         operation.put("opt", (Object) item.getOpt());
         operation.put("field", item.getField().code);
         operation.put("value", item.getValue());
         String operationText = operation.toString();
         operationList.values.add(operationText);
      }
      args.put("operations", (Object) operationList.toString());
      // the time query runs on the module that created the calendar
      Long timeMillis = StringsKt.toLongOrNull(calendar.module.callNative(false, "method_get_time_in_millis", args.toString(), null, true).toString());
      return timeMillis != null ? timeMillis : defaultTime;
   }

   public final String getNativeData(String dataName) {
      JSONObject args = new JSONObject();
      args.values.put("dataName", dataName);
      // Synchronous; the host's answer is returned as is.
      return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", args, null);
   }

   /**
    * Being logged in needs non-blank tickets info text and a non-blank tmesStoken in it; e.g.
    * {"tmesStoken":""} counts as not logged in.
    */
   public final boolean isLoggedIn() {
      String ticketsText = TicketsInfoHolder.companion.getInstance().getTicketsInfo().toString();
      if (ticketsText == null || StringsKt.isBlank(ticketsText)) {
         return false;
      }

      String stoken = TicketsInfoHolder.companion.getInstance().getTicketsInfo().optString("tmesStoken");
      return !(stoken == null || StringsKt.isBlank(stoken));
   }

   public final void log(String tag, LogLevel level, String content) {
      JSONObject args = new JSONObject();
      args.values.put("tag", tag);
      // The level goes to the host as its numeric value.
      args.put("level", level.value);
      args.values.put("content", content);
      BridgeModuleProvider.instance.getBridgeModule().callAsync("log", args, null);
   }

   public final String processRequestUrl(String content) {
      JSONObject args = new JSONObject();
      args.values.put("content", content);
      return BridgeModuleProvider.instance.getBridgeModule().callSync("requestUrlSpecialProcess", args, null);
   }

   /**
    * Asks getNativeData with dataName jalderelAssetFileContent for the content at the given path;
    * buildUrl uses it to read common/Config.json.
    */
   public final String reportAndThrow(String path) {
      JSONObject args = new JSONObject();
      args.values.put("content", path);
      args.values.put("dataName", "jalderelAssetFileContent");
      return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", args, null);
   }

   /**
    * Returns the host's post-body text for the JSON; HttpManager hashes and logs this text, while
    * the JSONObject itself is what gets posted.
    */
   public final String jsonToPostBody(String content) {
      JSONObject args = new JSONObject();
      args.values.put("content", content);
      return BridgeModuleProvider.instance.getBridgeModule().callSync("jsonToStringAsPostBody", args, null);
   }

   /**
    * The hash is computed synchronously by the host.
    */
   public final String sha256(String content) {
      JSONObject args = new JSONObject();
      args.values.put("content", content);
      return BridgeModuleProvider.instance.getBridgeModule().callSync("sha265", args, null);
   }

   /**
    * Hands the schema to the host for routing, without waiting.
    */
   public final void routeSchema(String schema) {
      JSONObject args = new JSONObject();
      args.values.put("content", schema);
      BridgeModuleProvider.instance.getBridgeModule().callAsync("schemaRouteByNative", args, null);
   }

   /**
    * Passes the caller's args unchanged to the host's getNativeData and returns its synchronous
    * answer.
    */
   public final String toQueryString(JSONObject args) {
      return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", args, null);
   }

   /**
    * The subscribe tip state kept for this user; 0 when none is kept.
    */
   public final int getSubscribeTipState() {
      BaseInfo baseInfo = BaseInfo.companion.getInstance();
      String state = getSharedPreferences().callNative(false, "getItem",
              "subscribeShowTipKey_" + (baseInfo != null ? baseInfo.getOpenId2() : null), null, true).toString();
      // Integer.parseInt throws NumberFormatException for a non-numeric stored value, and nothing
      // here catches it.
      return state.length() > 0 ? Integer.parseInt(state) : 0;
   }

   /**
    * True when this call comes within 1000 ms of the last one that was not, e.g. a second tap of a
    * double tap.
    */
   public final synchronized boolean isTimeSynced() {
      // synchronized makes the read, compare and write of lastSyncTime one step for callers of
      // this method. Example: with lastSyncTime 10000, calls at 10500 and 10900 return true and
      // leave it unchanged, while a call at 11200 returns false and sets it to 11200.
      long timeMillis = getCurrentTimeMillis();
      if (Math.abs(timeMillis - lastSyncTime) > 1000) {
         lastSyncTime = timeMillis;
         return false;
      }
      return true;
   }
}
