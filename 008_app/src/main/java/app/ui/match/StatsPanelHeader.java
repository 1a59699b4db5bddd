package app.ui.match;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The settlement table's column names.
 */
public final class StatsPanelHeader extends Lambda implements Function1 {
    public static final StatsPanelHeader INSTANCE = new StatsPanelHeader();

    public StatsPanelHeader() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivView header = (DivView) obj;
        header.attr(attr -> {
            attr.flexDirectionRow();
            return Unit.INSTANCE;
        });
        header.addChild(new TextView(), text -> {
            text.attr(ChoosePickerLabelBuilder.INSTANCE);
            return Unit.INSTANCE;
        });
        header.addChild(new TextView(), text -> {
            text.attr(KdaHeader.INSTANCE);
            return Unit.INSTANCE;
        });
        header.addChild(new TextView(), text -> {
            text.attr(KdLabel.INSTANCE);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
