/*
 * Builds a column div that holds two bold text children. CardButtonBinderThree sets up the first
 * and gets this binder as its owner. The shared ActionDismissBinder instance sets up the second.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;

public final class ActionBinder extends Lambda implements Function1 {
    /**
     * The enclosing ListItemBinder. This binder is passed on as the owner of the first text child.
     */
    public final ListItemBinder owner;
    public ActionBinder(ListItemBinder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        DivView receiver = (DivView)arg;
        if (receiver != null) {
            receiver.attr(ColumnDirectionConfigurer.INSTANCE);
            receiver.addChild(new BoldTextFactory(), new CardButtonBinderThree(this));
            receiver.addChild(new BoldTextFactory(), ActionDismissBinder.INSTANCE);
            return Unit.INSTANCE;
        } else {
            // A null receiver makes checkNotNullParameter throw, so the throw after it is not
            // reached.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
