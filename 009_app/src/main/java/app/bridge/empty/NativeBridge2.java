/*
 * Wraps calls to the native side. Most methods put their argument into a small JSON object under
 * content, dataName or tag and send it by name through NativeChannel's channel. Methods with a
 * String result return the channel's reply; the rest return nothing. Other methods fetch the codec
 * and calendar modules by name, derive the server time from the calendar module, check the stored
 * ticket, and compare times through the static lastCheckTime.
 */
package app.bridge.empty;

import a.a.a.a.a.h;
import a.a.a.a.h.n;
import a.a.a.a.j.t;
import app.info2.NativeChannel;
import app.info2.TicketsInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NativeBridge2 extends h {
   /**
    * Server time recorded by isTimeStable whenever a check lands more than a second away from it;
    * starts at 0.
    */
   public static long lastCheckTime;
   public static final NativeBridge2 instance = new NativeBridge2();

   /**
    * The level is sent as its number, for example DEBUG as 1.
    */
   public final void log(String tag, LogLevel level, String content) {
      if (tag == null) {
         Intrinsics.throwParameterIsNullException("tag");
         throw null;
      }
      if (level == null) {
         Intrinsics.throwParameterIsNullException("level");
         throw null;
      }
      if (content == null) {
         Intrinsics.throwParameterIsNullException("content");
         throw null;
      }
      a.a.a.a.i.b.a.c params = new a.a.a.a.i.b.a.c();
      params.a_4.put("tag", tag);
      params.b("level", level.value);
      params.a_4.put("content", content);
      NativeChannel.instance.getChannel().a("log", params, null);
   }

   public final String getNativeData(String dataName) {
      if (dataName == null) {
         Intrinsics.throwParameterIsNullException("dataName");
         throw null;
      }
      a.a.a.a.i.b.a.c params = new a.a.a.a.i.b.a.c();
      params.a_4.put("dataName", dataName);
      return NativeChannel.instance.getChannel().b("getNativeData", params, null);
   }

   /**
    * Turns JSON text into the body text that both request paths sign with buildToken.
    */
   public final String jsonToPostBody(String content) {
      if (content == null) {
         Intrinsics.throwParameterIsNullException("content");
         throw null;
      }
      a.a.a.a.i.b.a.c params = new a.a.a.a.i.b.a.c();
      params.a_4.put("content", content);
      return NativeChannel.instance.getChannel().b("jsonToStringAsPostBody", params, null);
   }

   public final a.a.a.a.h.b_2 getCodecModule() {
      return (a.a.a.a.h.b_2) ((t) a.a.a.a.g.b_2.d.c(a.a.a.a.g.a_2.c.a())).b("KRCodecModule");
   }

   // Asks the calendar module for the current time; falls back to 0 when the answer is not a number.
   public final long getServerTimeMillis() {
      a.a.a.a.h.a_2 calendar = getCalendarModule();
      long defaultTime = 0L;
      a.a.a.a.h.a_2.a_3 calendarState = (a.a.a.a.h.a_2.a_3) calendar.a(0L);
      a.a.a.a.i.b.a.c params = new a.a.a.a.i.b.a.c();
      params.a("timeMillis", calendarState.b);
      Iterable operations = calendarState.a;
      a.a.a.a.i.b.a.a_2 operationArray = new a.a.a.a.i.b.a.a_2();
      // Each operation becomes an object with opt, field and value, and is added to the array as
      // its JSON text.
      for (n operation : (Iterable<n>) operations) {
         a.a.a.a.i.b.a.c operationJson = new a.a.a.a.i.b.a.c();
         operationJson.a("opt", (Object) operation.b());
         operationJson.b("field", operation.a().a);
         operationJson.b("value", operation.c());
         String operationText = operationJson.toString();
         operationArray.a_4.add(operationText);
      }
      params.a("operations", (Object) operationArray.toString());
      // A reply that is not a whole number, or does not fit in a long, yields null here, so the
      // method returns 0.
      Long result = StringsKt.toLongOrNull(a.a.a.a.h.h.a(calendarState.this$0, false, "method_get_time_in_millis", params.toString(), null, true, 8,
            null).toString());
      return result != null ? result.longValue() : defaultTime;
   }

   public final String sha256(String content) {
      if (content == null) {
         Intrinsics.throwParameterIsNullException("content");
         throw null;
      }
      a.a.a.a.i.b.a.c params = new a.a.a.a.i.b.a.c();
      params.a_4.put("content", content);
      return NativeChannel.instance.getChannel().b("sha265", params, null);
   }

   public final String processRequestUrl(String content) {
      if (content == null) {
         Intrinsics.throwParameterIsNullException("content");
         throw null;
      }
      a.a.a.a.i.b.a.c params = new a.a.a.a.i.b.a.c();
      params.a_4.put("content", content);
      return NativeChannel.instance.getChannel().b("requestUrlSpecialProcess", params, null);
   }

   public final a.a.a.a.h.a_2 getCalendarModule() {
      return (a.a.a.a.h.a_2) ((t) a.a.a.a.g.b_2.d.c(a.a.a.a.g.a_2.c.a())).b("KRCalendarModule");
   }

   /**
    * True only when the ticket data's text is non-blank and its tmesStoken is non-null and
    * non-blank; ReportManager2 uses this to choose postSigned over getSigned.
    */
   public final boolean hasValidToken() {
      String ticketsText = TicketsInfo.companion.getInstance().getTicketsInfo().toString();
      if (ticketsText == null || StringsKt.isBlank(ticketsText)) {
         return false;
      }
      String token = TicketsInfo.companion.getInstance().getTicketsInfo().f("tmesStoken");
      return !(token == null || StringsKt.isBlank(token));
   }

   // True when the server time moved less than a second since the last recorded check.
   public final synchronized boolean isTimeStable() {
      long now = getServerTimeMillis();
      boolean withinSecond;
      if (Math.abs(now - lastCheckTime) > 1000) {
         withinSecond = false;
         lastCheckTime = now;
      } else {
         withinSecond = true;
      }
      return withinSecond;
   }

   public final void setPlayerState(boolean playing) {
      a.a.a.a.i.b.a.c params = new a.a.a.a.i.b.a.c();
      // Playing is sent as 1, anything else as 0.
      params.b("content", playing ? 1 : 0);
      NativeChannel.instance.getChannel().a("controlPlayerState", params, null);
   }

   /**
    * Reuses the getNativeData call with a fixed dataName and passes the asset path as content;
    * buildUrl reads common/Config.json this way.
    */
   public final String readAssetFile(String path) {
      if (path == null) {
         Intrinsics.throwParameterIsNullException("path");
         throw null;
      }
      a.a.a.a.i.b.a.c params = new a.a.a.a.i.b.a.c();
      params.a_4.put("content", path);
      params.a_4.put("dataName", "jalderelAssetFileContent");
      return NativeChannel.instance.getChannel().b("getNativeData", params, null);
   }

   public final void routeBySchema(String schema) {
      if (schema == null) {
         Intrinsics.throwParameterIsNullException("schema");
         throw null;
      }
      a.a.a.a.i.b.a.c params = new a.a.a.a.i.b.a.c();
      params.a_4.put("content", schema);
      NativeChannel.instance.getChannel().a("schemaRouteByNative", params, null);
   }
}
