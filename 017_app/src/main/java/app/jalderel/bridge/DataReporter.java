/*
 * Singleton facade over the native bridge. Most methods pack their arguments into a ParamMap under
 * fixed keys and call a named native method through BridgeManager's bridge module.
 * controlPlayerState and log use callMethod with no callback. getNativeData, jsonToPostBody,
 * processRequestUrl, hashContent and readAssetFile use syncCallMethod and return its string.
 * hasStoken checks the cached tickets info. getCodecModule and getCalendarModule fetch modules
 * from the ViewManager found for the current AppContext. HttpManager, LogLevel and RoomInfoStore
 * use it for logging, for native request parameters and ticket data, and for encoding and signing
 * report requests.
 */
package app.jalderel.bridge;

import app.flex.core.ViewNode;
import app.flex.manager.ViewLookup;
import app.flex.manager.context.AppContext;
import app.flex.pager.ViewManager;
import app.flex.util.CalendarModule;
import app.flex.util.CodecModule;
import app.json.value.ParamMap;
import app.list.BridgeManager;
import app.list.RoomInfoStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DataReporter extends ViewNode {

    /**
     * Shared instance that every caller in these files goes through.
     */
    public static final DataReporter INSTANCE = new DataReporter();

    public final void controlPlayerState(boolean enable) {
        ParamMap paramMap = new ParamMap();
        // The flag travels as an int under "content": true sends 1, false sends 0.
        paramMap.putInt("content", enable ? 1 : 0);
        // The null third argument means no reply is awaited or handled.
        BridgeManager.INSTANCE.getBridgeModule().callMethod("controlPlayerState", paramMap, null);
    }

    /**
     * Each null argument throws before anything is sent, so a log call never reaches native with a
     * missing field.
     */
    public final void log(String tag, HttpManager2 level, String content) {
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
        ParamMap paramMap = new ParamMap();
        paramMap.map.put("tag", tag);
        // The level is sent as its numeric value, so HttpManager2.INFO arrives as 2 rather than
        // its name.
        paramMap.putInt("level", level.value);
        paramMap.map.put("content", content);
        BridgeManager.INSTANCE.getBridgeModule().callMethod("log", paramMap, null);
    }

    public final String getNativeData(String dataName) {
        if (dataName == null) {
            Intrinsics.throwParameterIsNullException("dataName");
            throw null;
        }
        ParamMap paramMap = new ParamMap();
        paramMap.map.put("dataName", dataName);
        // The result is whatever the native side returns synchronously for that data name.
        // RoomInfoStore treats a blank result as "no data".
        return BridgeManager.INSTANCE.getBridgeModule().syncCallMethod("getNativeData", paramMap, null);
    }

    public final String jsonToPostBody(String content) {
        if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
        }
        ParamMap paramMap = new ParamMap();
        paramMap.map.put("content", content);
        return BridgeManager.INSTANCE.getBridgeModule().syncCallMethod("jsonToStringAsPostBody", paramMap, null);
    }

    public final String processRequestUrl(String content) {
        if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
        }
        ParamMap paramMap = new ParamMap();
        paramMap.map.put("content", content);
        return BridgeManager.INSTANCE.getBridgeModule().syncCallMethod("requestUrlSpecialProcess", paramMap, null);
    }

    public final String hashContent(String content) {
        if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
        }
        ParamMap paramMap = new ParamMap();
        paramMap.map.put("content", content);
        // The content string goes to the native method named "sha265" and its string result is
        // returned unchanged. HttpManager.buildToken relies on this for request signatures.
        return BridgeManager.INSTANCE.getBridgeModule().syncCallMethod("sha265", paramMap, null);
    }

    public final String readAssetFile(String path) {
        if (path == null) {
            Intrinsics.throwParameterIsNullException("path");
            throw null;
        }
        ParamMap paramMap = new ParamMap();
        // Reuses the "getNativeData" call with a fixed dataName, passing the asset path under
        // "content". HttpManager.buildUrl reads "common/Config.json" this way.
        paramMap.map.put("content", path);
        paramMap.map.put("dataName", "jalderelAssetFileContent");
        return BridgeManager.INSTANCE.getBridgeModule().syncCallMethod("getNativeData", paramMap, null);
    }

    /**
     * Returns true only when the tickets info text is not blank and its "tmesStoken" value is
     * non-null and not blank. LogLevel.report uses this to choose between its two request paths.
     */
    public final boolean hasStoken() {
        String ticketsInfo = RoomInfoStore.Companion.getInstance().getTicketsInfo().toString();
        if (ticketsInfo == null || StringsKt.isBlank(ticketsInfo)) {
            return false;
        }
        String tmesStoken = RoomInfoStore.Companion.getInstance().getTicketsInfo().optString("tmesStoken");
        // A null token is treated like a blank one, so either gives false.
        return !(tmesStoken != null ? StringsKt.isBlank(tmesStoken) : true);
    }

    public final CodecModule getCodecModule() {
        // The cast assumes the module registered as "KRCodecModule" is a CodecModule. Any other
        // type would throw ClassCastException at this line.
        return (CodecModule) ((ViewManager) ViewLookup.INSTANCE.find(AppContext.current())).getModule("KRCodecModule");
    }

    public final CalendarModule getCalendarModule() {
        return (CalendarModule) ((ViewManager) ViewLookup.INSTANCE.find(AppContext.current())).getModule("KRCalendarModule");
    }

}
