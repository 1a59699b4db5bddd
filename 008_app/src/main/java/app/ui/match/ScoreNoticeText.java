/*
 * Shared stateless text attribute block at size 9, passed through LazyUtil.applyNumberFont, with a
 * fixed notice string and one fixed colour constant.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class ScoreNoticeText extends Lambda implements Function1 {
    public static final ScoreNoticeText INSTANCE = new ScoreNoticeText();

    public ScoreNoticeText() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        TextAttr builder = (TextAttr) value;
        builder.fontSize(9.0f);
        LazyUtil.applyNumberFont(builder);
        // The string is a literal, so it never depends on match data; changing the notice means
        // editing this line.
        builder.text("\u5df2\u8fdb\u5165\u5bf9\u5c40\uff0c\u51fb\u6740\u4e8b\u4ef6\u6682\u672a\u53d1\u751f...");
        builder.color(new Color(4288719287L));
        return Unit.INSTANCE;
    }
}
