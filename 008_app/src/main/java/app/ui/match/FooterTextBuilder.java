package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
        s.b.a.a.a.r text = (BoldTextFactory)receiver$0;
        if (text == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        } else {
            // The link builder keeps this builder, so it can reach the footer owner through the
            // chain.
            text.b(new FooterLinkBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
