/*
 * Attaches score rows to a detail page: given a DetailPage receiver, it rejects null and passes
 * attr a ScoreRowBuilder wrapping this binder, so the row builder can walk back through owner to
 * the ScoreBlockBuilder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.core.util.ViewNode;

/**
 * 父类：Lambda<br></br>
 * 功能：得分项构建<br></br>
 * 核心逻辑：<br></br>
 * 向详情容器添加得分行
 */
public final class DetailPageBinder extends Lambda implements Function1 {

    public final ScoreBlockBuilder owner;

    public DetailPageBinder(ScoreBlockBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ViewNode page = (DetailPage) obj;
        if (page == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            page.attr(new ScoreRowBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
