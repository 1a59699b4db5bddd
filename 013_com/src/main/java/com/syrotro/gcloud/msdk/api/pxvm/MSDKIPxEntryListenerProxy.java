package com.syrotro.gcloud.msdk.api.pxvm;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stands behind a proxy of the PxEntryLite listener interface, which is known only by name: its
 * OnResult(requestId, jsonResult) calls arrive at {@link #OnResult}.
 */
abstract class MSDKIPxEntryListenerProxy implements InvocationHandler {

    public abstract void OnResult(int requestId, String jsonResult);

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "OnResult":
                OnResult((Integer) args[0], (String) args[1]);
                return null;
            case "equals":
                // Identity equality and hash let the proxy be found and removed by reference.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return getClass().getName();
            // Any other method gets null, so listener methods may not return a primitive.
            default:
                return null;
        }
    }
}
