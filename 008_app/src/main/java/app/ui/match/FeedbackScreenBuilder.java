/*
 * Builds a three-child block in a DivView. It applies RowLayoutBuilder to the block, then adds, in
 * order, a DivView styled by BlastScoreStyle, a DivView configured by SeriesBinder and a
 * ListViewComponent configured by ScoreScreenBuilder. The last two builders receive this instance
 * so they can reach the FeedbackSection owner.
 */
package app.ui.match;

import app.jalderel.listview.ListViewComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.views.DivView;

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
    public Object invoke(Object obj) {
        DivView block = (DivView)obj;
        if (block == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            block.attr(RowLayoutBuilder.INSTANCE);
            block.addChild(new DivView(), BlastScoreStyle.INSTANCE);
            block.addChild(new DivView(), new SeriesBinder(this));
            block.addChild(new ListViewComponent(), new ScoreScreenBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
