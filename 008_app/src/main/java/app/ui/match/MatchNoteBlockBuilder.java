package app.ui.match;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * 父类：Lambda<br></br>
 * 功能：提示块布局构建器<br></br>
 * 核心逻辑：<br></br>
 * 设置块样式并添加提示文本
 */
public final class MatchNoteBlockBuilder extends Lambda implements Function1 {

    /**
     * Kept so the nested note text builder can reach the header builder's state through this
     * object.
     */
    public final MatchHeaderBuilder owner;

    /**
     * 构造方法
     *
     * @param owner MatchHeaderBuilder对象
     */
    public MatchNoteBlockBuilder(MatchHeaderBuilder owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * 函数调用方法
     *
     * @param receiver$0 块容器
     *
     * @return Unit
     */
    @Override
    public Object invoke(Object receiver$0) {
        DivView $this$Block = (DivView) receiver$0;
        // A null receiver fails in Kotlin's parameter null-check before any styling is applied, so
        // the throw below is never reached.
        if ($this$Block == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // The background painter is applied before the note text, so the text sits inside the
        // painted block.
        $this$Block.attr(ChartBackgroundPainter.INSTANCE);
        // The text builder gets this block builder, not the header, and reaches the header only
        // through owner.
        $this$Block.addChild(new ImageView(), new NoteTextBuilder(this));
        return Unit.INSTANCE;
    }
}
