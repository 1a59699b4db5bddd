/*
 * Shared stateless callback that requires an ImageView node and applies SettlementItemBg's shared
 * attribute block to it; no instance state is involved.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class HeaderActionStyle extends Lambda implements Function1 {
    public static final HeaderActionStyle INSTANCE = new HeaderActionStyle();

    public HeaderActionStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ViewNode builder = (ImageView) value;
        builder.attr(SettlementItemBg.INSTANCE);
        return Unit.INSTANCE;
    }
}
