// Stand-in for the page framework's module base (com.tencent.kuikly core), written from its
// callers: a page's handle on one host module, by name. A call goes to the host module of the
// same name; its callback comes back through the page's callback registry.
package com.tencent.kuikly.core.module;

import app.bridge.storage.CallbackAdapter;
import app.cache.CallbackRegistry;

import com.tencent.kuikly.core.manager.BridgeManager;
import com.tencent.kuikly.core.nvi.NativeBridge;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BridgeModule {
    public String pagerId = "";
    public String moduleName = "";

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Calls the host module's method with the param (its text is sent). A callback stays
     * registered after its first answer only when keepCallbackAlive is set.
     */
    public ReturnValue callNative(final boolean keepCallbackAlive, String method, Object param,
                                  final Function1<? super JSONObject, Unit> callback, boolean syncCall) {
        String callbackId = null;
        if (callback != null) {
            callbackId = CallbackRegistry.INSTANCE.register(pagerId, new CallbackAdapter(data -> {
                callback.invoke(BridgeManager.toJson(data));
                return Unit.INSTANCE;
            }, this, null, keepCallbackAlive));
        }
        Object result = NativeBridge.callModuleMethod(pagerId, getModuleName(), method,
                param == null ? null : param.toString(), callbackId, syncCall);
        return new ReturnValue(callbackId, result);
    }
}
