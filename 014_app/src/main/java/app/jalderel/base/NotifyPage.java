/*
 * Base page that subscribes to serverNotify on load and unsubscribes on destroy, passing each
 * non-null payload to the subclass's onServerNotify. The key from addNotify is kept so the same
 * registration can be removed.
 */
package app.jalderel.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class NotifyPage extends BasePager {
    public String eventCallbackRef2;

    public abstract void onServerNotify(a.b.a.a.i.b.a.c cVar);

    @Override
    public void viewDidLoad() {
        super.viewDidLoad();
        this.eventCallbackRef2 = JalderelEventBridge.instance.addNotify("serverNotify", false, new Function1<a.b.a.a.i.b.a.c, Unit>() {
            @Override
            public Unit invoke(a.b.a.a.i.b.a.c cVar) {
                onNotify(cVar);
                return Unit.INSTANCE;
            }

            public final void onNotify(a.b.a.a.i.b.a.c cVar) {
                // Null payloads are dropped before reaching subclasses.
                if (cVar != null) {
                    NotifyPage.this.onServerNotify(cVar);
                }
            }
        });
    }

    @Override
    public void onPageWillDestroy2() {
        super.onPageWillDestroy2();
        JalderelEventBridge jalderelEventBridge = JalderelEventBridge.instance;
        String str = this.eventCallbackRef2;
        // Destroying a page whose viewDidLoad never ran throws, because no key was stored.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventCallbackRef");
            throw null;
        }
        jalderelEventBridge.removeNotify("serverNotify", str);
    }
}
