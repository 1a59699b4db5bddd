/*
 * Page base class that, on top of BasePager's lifecycle, subscribes to serverNotify events and
 * hands each non-null payload to onServerNotify. onCreate subscribes after super.onCreate, and
 * onDestroy unsubscribes after super.onDestroy using the stored serverNotifyRef.
 */
package app.base2;

import app.json.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class RoomInfo extends BasePager {
    public String serverNotifyRef;

    public abstract void onServerNotify(JsonObject data);

    @Override
    public void onCreate() {
        // Base setup runs first; if it throws, no serverNotify subscription is made.
        super.onCreate();
        final class ServerNotifyHandler extends Lambda implements Function1<JsonObject, Unit> {
            public ServerNotifyHandler() {
                super(1);
            }

            @Override
            public Unit invoke(JsonObject jsonObject) {
                JsonObject jsonObject2 = jsonObject;
                if (jsonObject2 != null) {
                    RoomInfo.this.onServerNotify(jsonObject2);
                }
                return Unit.INSTANCE;
            }
        }

        this.serverNotifyRef = NotifyBridge.INSTANCE.addNotify("serverNotify", false, new ServerNotifyHandler());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotifyBridge notifyBridge = NotifyBridge.INSTANCE;
        String str = this.serverNotifyRef;
        // Without a stored ref, an uninitialized-property error is thrown after the base teardown
        // has already run.
        if (str != null) {
            notifyBridge.removeNotify("serverNotify", str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventCallbackRef");
            throw null;
        }
    }
}
