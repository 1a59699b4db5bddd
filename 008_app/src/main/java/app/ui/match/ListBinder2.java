/*
 * Callback for a div that applies ProgressBarRenderer attributes and then adds a conditional
 * branch. SelectionCheck2 is the branch's condition and ObservableBinder builds its content; all
 * three receive this binder as their owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ListBinder2 extends Lambda implements Function1 {
    public final ScoreListRenderer owner;

    public ListBinder2(ScoreListRenderer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        DivView builder = (DivView) value;
        builder.attr(new ProgressBarRenderer(this));
        ViewDsl.vif(builder, new SelectionCheck2(this), new ObservableBinder(this));
        return Unit.INSTANCE;
    }
}
