/*
 * Configures a table header text node: it casts the receiver to BoldTextFactory, rejects null and
 * applies a ResultLabelBuilder wrapping this builder, so the label code can reach the TableBuilder
 * owner.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.core.util.ViewNode;

/**
 * 父类：Lambda<br></br>
 * 功能：表头文本构建<br></br>
 * 核心逻辑：<br></br>
 * 向表头文本容器添加结果标签
 */
public final class TableHeaderBuilder extends Lambda implements Function1
{
    public final TableBuilder owner;

    public TableHeaderBuilder(TableBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        // A receiver of any other type fails at this cast.
        ViewNode $this$Div = (BoldTextFactory)arg;
        if ($this$Div == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            $this$Div.attr(new ResultLabelBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
