package com.syrotro.gcloud.msdk.core.popup;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stands behind a proxy of the popup module's window callback, which is reached only by reflection:
 * its onComplete(action, data) arrives here as the action's number.
 */
public abstract class MSDKPopupCallbackProxy implements InvocationHandler {
    /** The number of the refusal: CANCEL's place among the popup module's actions. */
    public static final int ACTION_CANCEL = 2;

    public abstract void onComplete(int actionType, String content);

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onComplete":
                // The ordinal follows the order of the popup module's enum; reordering it shifts
                // ACTION_CANCEL.
                onComplete(((Enum<?>) args[0]).ordinal(), (String) args[1]);
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return getClass().getName();
            default:
                return null;
        }
    }
}
