package app.torravo;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the close button (ChartSetupBinder).
 */
public final class ChartSetupHost extends Lambda implements Function1 {
    public final ActionButtonBuilder owner;

    public ChartSetupHost(ActionButtonBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        // The close button gets a view of its own, after the rules button in the row.
        ViewDsl.image((DivView) obj, new ChartSetupBinder(this));
        return Unit.INSTANCE;
    }
}
