/*
 * Base page that subscribes to "serverNotify" in onCreate and unsubscribes in onDestroy. Each
 * non-null payload is forwarded to the abstract onServerNotify. The reference from registration is
 * kept in eventCallbackRef so the same listener can be removed later.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/*
   开发者可在页面中继承ServerNotifyListener扩展类，
   获取各种服务端下发事件通知
*/
public abstract class ServerNotifyListener extends BasePager {
    /**
     * Set in onCreate. onDestroy throws an uninitialized-property exception if this is still null,
     * for example when onCreate never ran.
     */
    public String eventCallbackRef;

    /* 在onCreate中接收服务端下发通知数据 */
    @Override
    public void onCreate() {
        super.onCreate();
        /* 注册一个可以接收服务端通知数据的监听事件 */
        eventCallbackRef = ServerNotifier.addNotify(ServerNotifier.instance, false, new ChangeOwner(), 1);
    }

    /* 在onDestroy中清除绑定的监听事件 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ServerNotifier serverNotifier = ServerNotifier.instance;
        String eventCallbackRef = this.eventCallbackRef;
        if (eventCallbackRef != null) {
            serverNotifier.unregisterNotify("serverNotify", eventCallbackRef);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventCallbackRef");
            throw null;
        }
    }

    public abstract void onServerNotify(s.b.a.a.i.b.a.c data);

    final class ChangeOwner extends Lambda implements Function1 {
        public ChangeOwner() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            s.b.a.a.i.b.a.c data = (s.b.a.a.i.b.a.c) o;
            // A null payload is dropped and is not passed to subclasses.
            if (data != null) {
                ServerNotifyListener.this.onServerNotify(data);
            }
            return Unit.INSTANCE;
        }
    }
}
