/*
 * Styles settlement rich text: the singleton sets a 2.5 left margin, applies LazyUtil's number
 * font and sets a 9 font size. BlastResultBinder applies it to its row before adding spans.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.views.RichTextAttr;

/**
 * 父类：Lambda<br></br>
 * 功能：结算文本样式对象<br></br>
 * 核心逻辑：<br></br>
 * 为结算文本设置字号和加粗等样式
 */
public final class SettlementRowStyle extends Lambda implements Function1 {

    public static final SettlementRowStyle INSTANCE = new SettlementRowStyle();

    public SettlementRowStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        RichTextAttr attr = (RichTextAttr)obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            attr.marginLeft(2.5F);
            LazyUtil.applyNumberFont(attr);
            // The 9 size is set last, after the helper's font change.
            attr.fontSize(9.0F);
            return Unit.INSTANCE;
        }
    }


}
