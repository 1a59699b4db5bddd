/*
 * Singleton gateway to the native host. Most methods pack their argument into a JsonObject and
 * invoke a named method on the bridge module: synchronously when they return a string,
 * asynchronously when they return nothing. Other methods fetch the calendar, shared-preferences
 * and codec modules by name from the module registry. getCurrentTimeMillis sends an event's time
 * and operations to the calendar module and parses the reply as a long, and isLoggedIn checks the
 * stored ticket info for a session token; the other classes here call all of these through
 * INSTANCE.
 */
package app.bridge2;

import app.core.util.ViewBase;
import app.flex.style.Align;
import app.flex.style.FlexDirection;
import app.json.model.JsonArray;
import app.json.model.JsonObject;
import app.jalderel.base.BridgeModuleProvider;
import app.jalderel.base.TicketsInfoHolder;
import app.module.CalendarModule;
import app.module.CodecModule;
import app.module.OperationItem;
import app.module.SharedPreferencesModule;
import app.module.StringModule;
import app.registry.ModuleRegistry;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class NativeBridge2 extends ViewBase {
    @NotNull
    public static final NativeBridge2 INSTANCE;

    public NativeBridge2() {
    }

    /**
     * Fire-and-forget: the message goes to the native "log" method with the level's integer code,
     * so DEBUG is sent as 1, and nothing comes back.
     */
    public final void log(@NotNull String tag, @NotNull LogLevel level, @NotNull String message) {
        if (tag == null) {
            Intrinsics.throwParameterIsNullException("tag");
            throw null;
        } else if (level == null) {
            Intrinsics.throwParameterIsNullException("level");
            throw null;
        } else if (message == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
        } else {
            JsonObject param = new JsonObject();
            param.map.put("tag", tag);
            param.putInt("level", level.code);
            param.map.put("content", message);
            BridgeModuleProvider.instance.getBridgeModule().callAsync("log", param, null);
        }
    }

    @NotNull
    public final String getNativeData(@NotNull String dataName) {
        if (dataName == null) {
            Intrinsics.throwParameterIsNullException("dataName");
            throw null;
        } else {
            JsonObject param = new JsonObject();
            param.map.put("dataName", dataName);
            return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", param, null);
        }
    }

    @NotNull
    public final String jsonToPostBody(@NotNull String content) {
        if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
        } else {
            JsonObject param = new JsonObject();
            param.map.put("content", content);
            return BridgeModuleProvider.instance.getBridgeModule().callSync("jsonToStringAsPostBody", param, null);
        }
    }

    @NotNull
    public final CalendarModule getCalendarModule() {
        return (CalendarModule)((ModuleRegistry) FlexDirection.viewManagerProvider.getRegistry(Align.nativeBridge.getInstance())).getModule("KRCalendarModule");
    }

    /**
     * Each operation is serialized into its own JSON string inside the array, and the array is
     * then serialized again, so "operations" carries text rather than nested objects. A reply from
     * "method_get_time_in_millis" that does not parse as a long gives 0.
     */
    public final long getCurrentTimeMillis() {
        CalendarModule module = this.getCalendarModule();
        long returnClock = 0L;
        CalendarModule.CalendarEvent event = (CalendarModule.CalendarEvent)module.getEvent(0L);
        JsonObject payload = new JsonObject();
        payload.put("timeMillis", event.getTimeMillis());
        Iterable operations = event.getOperations();
        JsonArray operationArray = new JsonArray();
        for (Object item : operations) {
            OperationItem it = (OperationItem)item;
            JsonObject operation = new JsonObject();
            operation.put("opt", (Object)it.getOpt());
            operation.putInt("field", it.getField().code);
            operation.putInt("value", it.getValue());
            String payloadObj = operation.toString();
            operationArray.values.add(payloadObj);
        }
        payload.put("operations", (Object)operationArray.toString());
        String result = StringModule.callMethod(
                event.getCalendarModule(),
                false,
                "method_get_time_in_millis",
                payload.toString(),
                null,
                true,
                8,
                null
        ).toString();
        Long result2 = StringsKt.toLongOrNull(result);
        return result2 != null ? result2.longValue() : returnClock;
    }

    @NotNull
    public final SharedPreferencesModule getSharedPreferences() {
        return (SharedPreferencesModule)((ModuleRegistry) FlexDirection.viewManagerProvider.getRegistry(Align.nativeBridge.getInstance())).getModule("KRSharedPreferencesModule");
    }

    @NotNull
    public final String processRequestUrl(@NotNull String content) {
        if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
        } else {
            JsonObject param = new JsonObject();
            param.map.put("content", content);
            return BridgeModuleProvider.instance.getBridgeModule().callSync("requestUrlSpecialProcess", param, null);
        }
    }

    /**
     * Asynchronous, with no result; the schema string goes under "content".
     */
    public final void routeSchema(@NotNull String schema) {
        if (schema == null) {
            Intrinsics.throwParameterIsNullException("schema");
            throw null;
        }
        JsonObject param = new JsonObject();
        param.map.put("content", schema);
        BridgeModuleProvider.instance.getBridgeModule().callAsync("schemaRouteByNative", param, null);
    }

    @NotNull
    public final String sha256(@NotNull String content) {
        if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;

        } else {
            JsonObject param = new JsonObject();
            param.map.put("content", content);
            return BridgeModuleProvider.instance.getBridgeModule().callSync("sha265", param, null);
        }
    }

    @NotNull
    public final CodecModule getCodecModule() {
            return (CodecModule)((ModuleRegistry) FlexDirection.viewManagerProvider.getRegistry(Align.nativeBridge.getInstance())).getModule("KRCodecModule");
    }

    /**
     * True only when the ticket info text is non-blank and its "tmesStoken" is non-null and
     * non-blank; HttpManager uses this to choose its request format.
     */
    public final boolean isLoggedIn() {
        String ticketsInfo = TicketsInfoHolder.companion.getInstance().getTicketsInfo().toString();
        if (ticketsInfo == null || StringsKt.isBlank(ticketsInfo)) {
            return false;
        }
        String stoken = TicketsInfoHolder.companion.getInstance().getTicketsInfo().getString("tmesStoken");
        return !(stoken == null || StringsKt.isBlank(stoken));
    }

    /**
     * Sends 1 for true and 0 for false to "controlPlayerState" asynchronously.
     */
    public final void booleanToInt(boolean isMuted) {
        JsonObject param = new JsonObject();
        param.putInt("content", isMuted ? 1 : 0);
        BridgeModuleProvider.instance.getBridgeModule().callAsync("controlPlayerState", param, null);
    }

    @NotNull
    public final String toQueryString(@NotNull JsonObject args) {
        if (args == null) {
            Intrinsics.throwParameterIsNullException("args");
            throw null;
        } else {
            return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", args, null);
        }
    }

    /**
     * Reads an asset file's text through getNativeData under dataName "jalderelAssetFileContent".
     */
    @NotNull
    public final String reportAndThrow(@NotNull String path) {
        if (path == null) {
            Intrinsics.throwParameterIsNullException("path");
            throw null;
        } else {
            // The path goes under "content", next to the fixed dataName.
            JsonObject param = new JsonObject();
            param.map.put("content", path);
            param.map.put("dataName", "jalderelAssetFileContent");
            return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", param, null);
        }
    }

    static {
        INSTANCE = new NativeBridge2();
    }
}
