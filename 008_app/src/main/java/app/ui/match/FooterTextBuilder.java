/*
 * Configures a footer text node: given a BoldTextFactory receiver, it rejects null and applies a
 * FooterLinkBuilder wrapping this builder, so the link code can reach the MatchFooterBuilder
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
 * 功能：页脚文本容器构建<br></br>
 * 核心逻辑：<br></br>
 * 向页脚文本容器添加链接内容
 */
public final class FooterTextBuilder extends Lambda implements Function1
{
    public final MatchFooterBuilder owner;

    public FooterTextBuilder(MatchFooterBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object receiver$0) {
        // The variable is typed as the general ViewNode, but the cast requires a BoldTextFactory.
        ViewNode text = (BoldTextFactory)receiver$0;
        if (text == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            text.attr(new FooterLinkBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
