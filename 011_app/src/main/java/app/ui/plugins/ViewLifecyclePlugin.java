/*
 * Lets callers hook a view's bind, layout and detach steps through three optional handlers. bind
 * and detach call their handler at once with null. layout queues a callback on the page manager
 * that later passes the view's frame to the layout handler. clear drops all handlers and
 * registered events.
 */
package app.ui.plugins;

import flexbox.layout.Frame;
import app.pages.PageManagerImpl;
import app.ui.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewLifecyclePlugin extends BasePlugin {

    public Function1<Object, Unit> bindHandler;
    public Function1<? super Frame, Unit> layoutHandler;
    public Function1<Object, Unit> detachHandler;

    @Override
    public void attach(View<?, ?> view) {
        if (view == null) {
            Intrinsics.a("view");
            throw null;
        }
    }

    @Override
    public void bind() {
        Function1<Object, Unit> bVar = this.bindHandler;
        if (bVar != null) {
            bVar.invoke(null);
        }
    }

    @Override
    public void layout(final View<?, ?> view) {
        if (view == null) {
            Intrinsics.a("view");
            throw null;
        } else if (this.layoutHandler != null) {
            // Work is queued only when a layout handler is set at this moment, and the callback
            // reads the handler again when it runs.
            PageManagerImpl pageManager = (PageManagerImpl) getPageManager();
            // Deferred until the page manager runs its queued callbacks
            final class LayoutCallback extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    // The handler is read at run time, so a clear between queuing and running
                    // means nothing is called; view.state.frame is also read then, not at queue
                    // time.
                    Function1<? super Frame, Unit> bVar = ViewLifecyclePlugin.this.layoutHandler;
                    if (bVar != null) {
                        bVar.invoke(view.state.frame);
                    }
                    return Unit.INSTANCE;
                }

                LayoutCallback() {
                    super(0);
                }
            }
            LayoutCallback callback = new LayoutCallback();
            pageManager.callbacks.add(callback);
        }
    }

    @Override
    public void clear() {
        getEventHandlers().clear();
        this.layoutHandler = null;
        this.bindHandler = null;
        this.detachHandler = null;
    }

    @Override
    public void detach() {
        Function1<Object, Unit> bVar = this.detachHandler;
        if (bVar != null) {
            bVar.invoke(null);
        }
    }
}
