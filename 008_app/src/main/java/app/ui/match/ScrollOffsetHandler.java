/*
 * Updates two scroll flags on a MaskedScoreView from each scroll event. notAtTop is true for any
 * nonzero offset. notAtBottom compares the offset with the row-based content height minus a fixed
 * 364. Both flags are written through the view's property delegates, using the matching entries of
 * MaskedScoreView.properties.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * 父类：Lambda<br></br>
 * 功能：根据滚动偏移更新状态<br></br>
 * 核心逻辑：<br></br>
 * 记录是否已离开顶部以及是否尚未滚动到底部
 */
public final class ScrollOffsetHandler extends Lambda implements Function1 {

    public final ItemListBinder owner;

    public ScrollOffsetHandler(ItemListBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        s.b.a.a.m.f0 it = (s.b.a.a.m.f0) arg;
        if (it == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }

        MaskedScoreView view = owner.owner.owner.owner.owner.maskedScoreView;
        float offset = it.a_3;
        boolean notAtTop = offset != 0.0F;
        view.notAtTop$delegate.setValue(view, MaskedScoreView.properties[1], Boolean.valueOf(notAtTop));

        MaskedScoreView target = owner.owner.owner.owner.owner.maskedScoreView;
        // 每行高 60，偏移小于内容总高减 364 时说明还未滚动到底
        boolean notAtBottom = it.a_3 < MaskedScoreView.getPanelState(target).getRows().size() * 60.0F - 364.0F;
        target.notAtBottom$delegate.setValue(target, MaskedScoreView.properties[0], Boolean.valueOf(notAtBottom));
        return Unit.INSTANCE;
    }
}
