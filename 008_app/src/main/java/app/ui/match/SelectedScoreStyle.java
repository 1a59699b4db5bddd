/*
 * Styles the selected-score image: the singleton makes it absolutely positioned and sets small
 * negative offsets on all four edges, so it extends past its container. It sizes the image 36 by
 * 70 and loads tmes_score_selected.png through AssetUrl.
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
 * 功能：选中得分图片样式<br></br>
 * 核心逻辑：<br></br>
 * 设置选中得分图片的位置、尺寸和图片资源
 */
public final class SelectedScoreStyle extends Lambda implements Function1 {

    public static final SelectedScoreStyle INSTANCE = new SelectedScoreStyle();

    public SelectedScoreStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr)obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            receiver.positionAbsolute();
            receiver.absolutePosition(-3.5F, -3.5F, -5.0F, -3.5F);
            receiver.size(36.0F, 70.0F);
            receiver.src(AssetUrl.Companion.ofPage("tmes_score_selected.png"));
            return Unit.INSTANCE;
        }
    }


}
