/*
 * Configures a scroll view used as a list sheet. It registers SheetHandler1 through a helper,
 * applies SheetStyleConfigurer attributes and attaches SheetHandler2 as its event block. Then it
 * uses ViewDsl.vbind so that each entry of the collection SheetHandler3 supplies is built by
 * ItemForEachAction. Each handler is given this binder, through which it can reach the
 * ListInitializer owner.
 */
package app.ui.match;

import app.scroll.ScrollViewRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ViewDsl;

public final class SheetBinder extends Lambda implements Function1 {
    public final ListInitializer owner;

    public SheetBinder(ListInitializer listInitializer) {
        super(1);
        this.owner = listInitializer;
    }

    @Override
    public Object invoke(Object obj) {
        ScrollViewRenderer scrollViewRenderer = (ScrollViewRenderer) obj;
        if (scrollViewRenderer != null) {
            scrollViewRenderer.a(scrollViewRenderer, new SheetHandler1(this));
            scrollViewRenderer.attr(SheetStyleConfigurer.INSTANCE);
            scrollViewRenderer.event(new SheetHandler2(this));
            // ItemForEachAction needs a non-null ScoreRecord for every entry in the collection
            // that SheetHandler3 returns.
            ViewDsl.vbind(scrollViewRenderer, new SheetHandler3(this), new ItemForEachAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
