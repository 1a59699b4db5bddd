/*
 * Base pager that listens for the native "serverNotify" event for its lifetime. onCreate registers
 * a callback that forwards each non-null payload to onServerNotify2. onDestroy removes the
 * listener using the stored reference. The two must run in that order: onDestroy without a prior
 * onCreate throws because the reference is unset.
 */
package app.list;

import app.json.value.ParamMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class NotifyRegistry extends BasePager {

    /**
     * Set in onCreate from addNotify; removeNotify needs it to find the listener's id.
     */
    public String eventCallbackRef;

    /**
     * Called once for each non-null notification payload.
     */
    public abstract void onServerNotify2(ParamMap params);

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkType pager = NetworkType.INSTANCE;
        NotifyCallback cb = new NotifyCallback();
        eventCallbackRef = pager.addNotify("serverNotify", false, cb);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        NetworkType pager = NetworkType.INSTANCE;
        String callbackRef = eventCallbackRef;
        if (callbackRef != null) {
            pager.removeNotify("serverNotify", callbackRef);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventCallbackRef");
            throw null;
        }
    }

    private final class NotifyCallback extends Lambda implements Function1 {

        NotifyCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            ParamMap param = (ParamMap) obj;
            // Null payloads are ignored and never reach onServerNotify2.
            if (param == null) {
                return Unit.INSTANCE;
            }
            NotifyRegistry.this.onServerNotify2(param);
            return Unit.INSTANCE;
        }
    }
}
