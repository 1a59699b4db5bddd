/*
 * Shared attribute step for an ImageView that applies the HotScoreMask2 attribute block. It
 * captures nothing, so one INSTANCE serves every caller.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ItemStyleConfigurer extends Lambda implements Function1 {
    public static final ItemStyleConfigurer INSTANCE = new ItemStyleConfigurer();

    public ItemStyleConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Casting to ImageView rejects other view types with ClassCastException before attr is
        // called.
        ViewNode receiver = (ImageView) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(HotScoreMask2.INSTANCE);
        return Unit.INSTANCE;
    }
}
