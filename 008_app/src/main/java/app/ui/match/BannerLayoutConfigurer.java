package app.ui.match;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A player's settlement row.
 */
public final class BannerLayoutConfigurer extends Lambda implements Function1 {
    public static final BannerLayoutConfigurer INSTANCE = new BannerLayoutConfigurer();

    public BannerLayoutConfigurer() {
        super(1);
    }

    /**
     * Puts the row's cells left to right. It holds no state, so the one INSTANCE is shared.
     */
    @Override
    public Object invoke(Object obj) {
        ((DivAttr) obj).flexDirectionRow();
        return Unit.INSTANCE;
    }
}
