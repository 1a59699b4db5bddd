package app.ui.match;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.base.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The line under the settlement table's header.
 */
public final class StatsPanelTitle extends Lambda implements Function1 {
    public static final StatsPanelTitle INSTANCE = new StatsPanelTitle();

    public StatsPanelTitle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((DivView) obj).attr(attr -> {
            attr.height(0.5f);
            attr.backgroundColor(new Color(16777215L, 0.1f));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
