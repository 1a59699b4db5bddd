/*
 * Kotlin function object that fills a container. It applies ListConfigurer attributes, then adds
 * two child divs configured in turn by LinkHandler1 and LinkHandler2. Both handlers get this
 * binder, through which they can reach the LinkPanelBuilder owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class LinkBinder extends Lambda implements Function1 {
    public final LinkPanelBuilder owner;

    public LinkBinder(LinkPanelBuilder linkPanelBuilder) {
        super(1);
        this.owner = linkPanelBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(ListConfigurer.INSTANCE);
            receiver.addChild(new DivView(), new LinkHandler1(this));
            receiver.addChild(new DivView(), new LinkHandler2(this));
            return Unit.INSTANCE;
        }
        // Reached only with a null container; the check throws and names the receiver.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
