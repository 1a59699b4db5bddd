package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
        s.b.a.a.m.q0 $this$Text = (s.b.a.a.m.q0) receiver$0;
        if ($this$Text == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        $this$Text.g(16.0F);
        $this$Text.k(8.0F);
        $this$Text.j(36.0F);
        // These calls are style settings; the colour is white at alpha 0.5.
        $this$Text.b(1);
        $this$Text.o();
        $this$Text.b(new s.b.a.a.a.l(16777215L, 0.5F));
        MatchPageData mode = BattleModeFragment.getModeState(owner.owner.owner.owner.battleModeFragment);
        BanMapItem banMapItem;
        String title;
        // Any null along mode, ban map item or name shows an empty title, so the view never gets a
        // null string.
        if (mode == null
                || (banMapItem = mode.getBanMapItem2()) == null
                || (title = banMapItem.name) == null) {
            title = "";
        }
        $this$Text.b(title);
        return Unit.INSTANCE;
    }
}
