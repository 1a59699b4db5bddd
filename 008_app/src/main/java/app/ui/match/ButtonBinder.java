/*
 * Binds a ConditionView through vbind. vbind is given a PickMapListSupplier and a CellBindAction,
 * each built with this binder as owner, which links them back to the LoadingConfigurer held in
 * owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ButtonBinder extends Lambda implements Function1 {
    public final LoadingConfigurer owner;
    public ButtonBinder(LoadingConfigurer owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        ConditionView receiver = (ConditionView)arg;
        if (receiver != null) {
            ViewDsl.vbind(receiver, new PickMapListSupplier(this), new CellBindAction(this));
            return Unit.INSTANCE;
        } else {
            // Only a null receiver ends here, where checkNotNullParameter throws.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
