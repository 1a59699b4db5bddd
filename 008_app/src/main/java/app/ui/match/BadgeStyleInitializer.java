/*
 * Styles a badge container: a shared singleton takes a DivAttr, rejects null through Kotlin's
 * parameter check, then passes the attribute to LazyUtil.applyGradientTag with a fixed float and
 * colour value, returning Unit so it fits a Function1 slot.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.views.DivAttr;

/**
 * 父类：Lambda<br></br>
 * 功能：徽标样式初始化<br></br>
 * 核心逻辑：<br></br>
 * 设置徽标的尺寸和颜色
 */
public final class BadgeStyleInitializer extends Lambda implements Function1 {

    public static final BadgeStyleInitializer INSTANCE = new BadgeStyleInitializer();

    public BadgeStyleInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr)obj;
        // A null receiver fails Kotlin's receiver check and never reaches the styling call.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            LazyUtil.applyGradientTag(receiver, 85.0F, 4288062131L);
            return Unit.INSTANCE;
        }
    }


}
