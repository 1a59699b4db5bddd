/*
 * Callback for a conditional view. Each run adds one new ImageView child whose attributes come
 * from ObservableContent, which receives this binder to reach ListBinder2 and the renderer above
 * it.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.ImageView;

public final class ObservableBinder extends Lambda implements Function1 {
    public final ListBinder2 owner;

    public ObservableBinder(ListBinder2 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ConditionView chart = (ConditionView) value;
        chart.addChild(new ImageView(), new ObservableContent(this));
        return Unit.INSTANCE;
    }
}
