/*
 * Styles a row container: the singleton sets right 5.5, left 6 and bottom 6 margins on a DivAttr
 * and lays children out horizontally. It sets no top margin, and a null receiver throws through
 * Kotlin's check.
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
 * 功能：行容器样式<br></br>
 * 核心逻辑：<br></br>
 * 设置行容器的间距并横向排列
 */
public final class ItemRowStyle extends Lambda implements Function1 {

    public static final ItemRowStyle INSTANCE = new ItemRowStyle();

    public ItemRowStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr)obj;
        // Null is rejected before any margin is applied, so no partial style is written.
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            attr.marginRight(5.5F);
            attr.marginLeft(6.0F);
            attr.marginBottom(6.0F);
            attr.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
    }


}
