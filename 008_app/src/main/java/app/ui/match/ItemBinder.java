/*
 * Applies text attributes to a TextView through BombStateTextStyle. That style receives this
 * instance, so it can reach the BombStateActionBinder and its event data via owner. Nothing else
 * is set here.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextView;

public final class ItemBinder extends Lambda implements Function1 {
    public final BombStateActionBinder owner;

    @Override
    public Object invoke(Object obj) {
        TextView textView = (TextView) obj;
        if (textView != null) {
            // A fresh style object is created on each call because it carries this instance.
            textView.attr(new BombStateTextStyle(this));
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ItemBinder(BombStateActionBinder bombStateActionBinder) {
        super(1);
        this.owner = bombStateActionBinder;
    }
}
