/*
 * Sizes the round-chart container: the singleton sets a fixed 202 by 195 box on a DivAttr and
 * stacks its children vertically, throwing through Kotlin's receiver check on null.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

/**
 * 父类：Lambda<br></br>
 * 功能：初始化回合图表的配置<br></br>
 * 核心逻辑：<br></br>
 * 配置回合图表的固定尺寸和布局方向
 */
public final class ChartSizeInitializer extends Lambda implements Function1 {

    public static final ChartSizeInitializer INSTANCE = new ChartSizeInitializer();

    public ChartSizeInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr)obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            // Both dimensions are constants, so the box keeps this size whatever its content.
            attr.size(202.0F, 195.0F);
            attr.flexDirection(FlexDirection.COLUMN);
            return Unit.INSTANCE;
        }
    }


}
