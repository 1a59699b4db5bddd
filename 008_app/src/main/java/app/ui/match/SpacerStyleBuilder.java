package app.ui.match;

import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The data column's background image.
 */
public final class SpacerStyleBuilder extends Lambda implements Function1 {
    public static final SpacerStyleBuilder INSTANCE = new SpacerStyleBuilder();

    public SpacerStyleBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((ImageView) obj).attr(DataBackgroundImage.INSTANCE);
        return Unit.INSTANCE;
    }
}
