/*
 * Fills the panel's inner container with children in this order: PanelStyle attributes, a header
 * image, an action button view, a body image, a spacer, a Node set up by NodeSetup, and a footer
 * view. Each builder receives this lambda so it can reach CardSetupRoot and the owners above it.
 */
package app.torravo;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSetupInit extends Lambda implements Function1 {
    public final CardSetupRoot owner;

    @Override
    public Object invoke(Object obj) {
        DivView container = (DivView) obj;
        if (container == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        container.attr(PanelStyle.INSTANCE);
        ViewDsl.image(container, new HeaderViewBuilder(this));
        ViewDsl.view(container, new ActionButtonBuilder(this));
        ViewDsl.image(container, new BodyViewBuilder(this));
        ViewDsl.view(container, SpacerStyle.INSTANCE);
        NodeSetup nodeSetup = new NodeSetup(this);
        // Unlike the other children, the Node is built here and added through addChild, with
        // NodeSetup as its init block.
        container.addChild(new Node(), nodeSetup);
        ViewDsl.view(container, new FooterViewBuilder(this));
        return Unit.INSTANCE;
    }

    public CardSetupInit(CardSetupRoot owner) {
        super(1);
        this.owner = owner;
    }
}
