/*
 * Styles an ImageView as the settlement list background by applying the shared
 * SettlementListBackground attributes. Both lambdas are stateless, so their single instances are
 * reused for every view.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class SettlementBgBinder extends Lambda implements Function1 {

    public static final SettlementBgBinder INSTANCE = new SettlementBgBinder();

    @Override
    public Object invoke(Object obj) {
        ViewNode view = (ImageView) obj;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.attr(SettlementListBackground.INSTANCE);
        return Unit.INSTANCE;
    }

    public SettlementBgBinder() {
        super(1);
    }
}
