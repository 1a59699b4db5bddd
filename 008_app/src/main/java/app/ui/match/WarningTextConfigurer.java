/*
 * Stateless attribute block for a fixed notice line. It has a 7.5-unit right margin, a 9-size font
 * and a fixed colour. Its Chinese text says that blast and control modes produce settlement data
 * only after all rounds end, so the data may arrive late.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class WarningTextConfigurer extends Lambda implements Function1 {
    /**
     * Shared single instance; the block keeps no state.
     */
    public static final WarningTextConfigurer INSTANCE = new WarningTextConfigurer();

    public WarningTextConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver = (TextAttr) obj;
        if (receiver != null) {
            receiver.marginRight(7.5f);
            receiver.fontSize(9.0f);
            receiver.color(new Color(4283785332L));
            receiver.text("爆破、控制模式在所有回合结束后产生结算数据，可能存在延迟");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
