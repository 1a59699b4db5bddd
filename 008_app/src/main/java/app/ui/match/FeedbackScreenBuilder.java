package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：Lambda<br></br>
 * 功能：提示模块区域构建<br></br>
 * 核心逻辑：<br></br>
 * 设置行样式并依次添加提示相关子视图
 */
public final class FeedbackScreenBuilder extends Lambda implements Function1
{
    public final FeedbackSection owner;

    public FeedbackScreenBuilder(FeedbackSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object receiver$0) {
        s.b.a.a.m.k block = (s.b.a.a.m.k)receiver$0;
        if (block == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        } else {
            // Children are added in this order: style block, series, then score screen; changing
            // the order changes where they appear.
            block.b(RowLayoutBuilder.INSTANCE);
            s.b.a.a.a.i.k(block, BlastScoreStyle.INSTANCE);
            s.b.a.a.a.i.k(block, new SeriesBinder(this));
            s.b.a.a.a.i.f(block, new ScoreScreenBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
