package app.ui.match;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The settlement table's column names.
 */
public final class DetailPanelHeader extends Lambda implements Function1 {
    public static final DetailPanelHeader INSTANCE = new DetailPanelHeader();

    public DetailPanelHeader() {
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
            text.attr(ChooseHandLabelBuilder.INSTANCE);
            return Unit.INSTANCE;
        });
        header.addChild(new TextView(), text -> {
            text.attr(KdaHeaderBuilder.INSTANCE);
            return Unit.INSTANCE;
        });
        header.addChild(new TextView(), text -> {
            text.attr(KdLabelSmall.INSTANCE);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
