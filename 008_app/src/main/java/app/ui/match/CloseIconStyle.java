/*
 * Styles the close button image: the singleton takes an ImageAttr, pins it absolutely 14 from the
 * top and 11 from the right, sizes it as a 21.5 square and loads tmes_close.png resolved through
 * AssetUrl.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

/**
 * 父类：Lambda<br></br>
 * 功能：设置关闭按钮的样式<br></br>
 * 核心逻辑：<br></br>
 * 配置关闭按钮的图片和尺寸
 */
public final class CloseIconStyle extends Lambda implements Function1 {

    public static final CloseIconStyle INSTANCE = new CloseIconStyle();

    public CloseIconStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr)obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            // positionAbsolute() is called before the margins and size are set, as in SelectedScoreStyle.
            receiver.positionAbsolute();
            receiver.top(14.0F);
            receiver.right(11.0F);
            receiver.size(21.5F, 21.5F);
            // The file name goes through AssetUrl.Companion.ofPage rather than being used as a raw
            // URL.
            receiver.src(AssetUrl.Companion.ofPage("tmes_close.png"));
            return Unit.INSTANCE;
        }
    }


}
