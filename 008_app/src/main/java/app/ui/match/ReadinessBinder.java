/*
 * Fills a RoomChartPage section: after rejecting a null receiver it applies a ControlBlockBuilder
 * wrapping this binder, so the block's attribute code can reach the MatchSectionBuilder owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.core.util.ViewNode;

/**
 * 父类：Lambda<br></br>
 * 功能：对局操作栏构建<br></br>
 * 核心逻辑：<br></br>
 * 向容器添加操作栏内容
 */
public final class ReadinessBinder extends Lambda implements Function1 {

    public final MatchSectionBuilder owner;

    public ReadinessBinder(MatchSectionBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        // The receiver must be a RoomChartPage; any other view type fails at this cast.
        ViewNode section = (RoomChartPage) arg;
        if (section == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            section.attr(new ControlBlockBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
