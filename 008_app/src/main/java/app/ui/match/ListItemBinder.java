/*
 * Callback for a div that applies the shared BanTeamConfigurer attributes and then adds one new
 * child div built by ListItemContent. ListItemContent receives this binder, so it can reach the
 * ListItemSection owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class ListItemBinder extends Lambda implements Function1 {
    public final ListItemSection owner;

    public ListItemBinder(ListItemSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        DivView builder = (DivView) value;
        builder.attr(BanTeamConfigurer.INSTANCE);
        builder.addChild(new DivView(), new ListItemContent(this));
        return Unit.INSTANCE;
    }
}
