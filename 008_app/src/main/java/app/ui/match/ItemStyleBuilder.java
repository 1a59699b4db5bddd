package app.ui.match;

import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The "VS" mark between a team data row's two values.
 */
public final class ItemStyleBuilder extends Lambda implements Function1 {
    public static final ItemStyleBuilder INSTANCE = new ItemStyleBuilder();

    public ItemStyleBuilder() {
        super(1);
    }

    /**
     * The icon's attributes come from the shared VsIconImage.
     */
    @Override
    public Object invoke(Object obj) {
        ((ImageView) obj).attr(VsIconImage.INSTANCE);
        return Unit.INSTANCE;
    }
}
