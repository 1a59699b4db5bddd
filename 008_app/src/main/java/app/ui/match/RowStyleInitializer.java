/*
 * Styles a card column: the singleton gives a DivAttr a fixed 56 width and a 22.5 right margin and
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
 * 功能：卡片行样式初始化实现类<br></br>
 * 核心逻辑：<br></br>
 * 配置卡片行的基础样式属性和纵向布局方向
 */
public final class RowStyleInitializer extends Lambda implements Function1 {

    public static final RowStyleInitializer INSTANCE = new RowStyleInitializer();

    public RowStyleInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr)obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            // With the 56 width, each card takes 56 + 22.5 = 78.5 units of horizontal space.
            attr.marginRight(22.5F);
            attr.width(56.0F);
            attr.flexDirection(FlexDirection.COLUMN);
            return Unit.INSTANCE;
        }
    }


}
