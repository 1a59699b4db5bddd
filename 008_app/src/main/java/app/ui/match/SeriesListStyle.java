package app.ui.match;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The control score's team names, one over the other.
 */
public final class SeriesListStyle extends Lambda implements Function1 {
    /**
     * Stateless, so the single shared instance serves every caller.
     */
    public static final SeriesListStyle INSTANCE = new SeriesListStyle();

    public SeriesListStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((DivAttr) obj).flexDirectionColumn();
        return Unit.INSTANCE;
    }
}
