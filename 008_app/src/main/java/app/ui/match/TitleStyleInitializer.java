/*
 * Styles a title row: the singleton fixes a DivAttr's height at 21 and lays its children out
 * horizontally, leaving width and margins unset. A null argument throws Kotlin's receiver check
 * error.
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
 * 功能：标题行容器样式<br></br>
 * 核心逻辑：<br></br>
 * 设置尺寸并横向排列
 */
public final class TitleStyleInitializer extends Lambda implements Function1 {

    public static final TitleStyleInitializer INSTANCE = new TitleStyleInitializer();

    public TitleStyleInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr)obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            attr.height(21.0F);
            attr.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
    }


}
