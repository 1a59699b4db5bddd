/*
 * Styles a single-line bold title and fills it from the battle mode state. It sets a 16 right
 * margin, font size 8, a fixed 36 width, one line and a colour with 0.5 alpha. It then reads the
 * BanMapItem name from the battleModeFragment reached through the owner chain. The text is set
 * last, after all styling.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

/**
 * 父类：Lambda<br></br>
 * 功能：标题文本配置<br></br>
 * 核心逻辑：<br></br>
 * 配置标题的基础样式，并显示禁用地图项的名称（为空时显示空串）
 */
public final class TitleTextBuilder extends Lambda implements Function1 {

    public final TitleSectionBuilder owner;

    public TitleTextBuilder(TitleSectionBuilder owner) {
        super(1);
        this.owner = owner;
    }


    /**
     * 函数调用方法
     *
     * @param receiver$0 文本视图
     *
     * @return Unit
     */
    @Override
    public Object invoke(Object receiver$0) {
        TextAttr $this$Text = (TextAttr) receiver$0;
        if ($this$Text == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        $this$Text.marginRight(16.0F);
        $this$Text.fontSize(8.0F);
        $this$Text.width(36.0F);
        $this$Text.lines(1);
        $this$Text.fontWeightBold();
        $this$Text.color(new Color(16777215L, 0.5F));
        MatchPageData mode = BattleModeFragment.getModeState(owner.owner.owner.owner.battleModeFragment);
        BanMapItem banMapItem;
        String title;
        // If the mode state, its ban-map item or that item's name is null, the title becomes ""
        // instead of throwing.
        if (mode == null
                || (banMapItem = mode.getBanMapItem()) == null
                || (title = banMapItem.name) == null) {
            title = "";
        }
        $this$Text.text(title);
        return Unit.INSTANCE;
    }
}
