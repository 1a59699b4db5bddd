/*
 * Wraps the bridge module that pages reach through BridgeModuleProvider. Each call turns its
 * ParamMap into a string before passing it to the inherited invoke. callForResult and callMethod
 * differ only in the last invoke flag and in whether the result is returned as a string.
 * registerKeyCodeFilters puts a key code array under "keyCodeInfos" and sends it to the native
 * filter list.
 */
package app.list;

import app.json.value.JsonArray;
import app.json.value.ParamMap;
import com.vendor.ui.core.module.BaseBridgeModule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppBridgeModule extends BaseBridgeModule {
    public final void registerKeyCodeFilters(JsonArray jsonArray) {
        if (jsonArray == null) {
            Intrinsics.throwParameterIsNullException("keyCodeInfo");
            throw null;
        }
        ParamMap paramMap = new ParamMap();
        paramMap.map.put("keyCodeInfos", jsonArray);
        callMethod("registerKeycodeFilterList", paramMap, null);
    }

    @Override
    public String getModuleName() {
        // BridgeModuleProvider looks this module up by the same literal, so the two strings must
        // change together.
        return "TMESKRBridgeModule";
    }

    public final String callForResult(String method, ParamMap paramMap, Function1<? super ParamMap, Unit> callback) {
        return invoke(false, method, paramMap == null ? null : paramMap.toString(), callback, true).toString();
    }

    public final void callMethod(String method, ParamMap paramMap, Function1<? super ParamMap, Unit> callback) {
        invoke(false, method, paramMap == null ? null : paramMap.toString(), callback, false);
    }
}
