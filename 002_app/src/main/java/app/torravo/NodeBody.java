package app.torravo;

import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * The card list's body: a card for each task, built again when the tasks change.
 */
public final class NodeBody extends Lambda<Unit> implements Function1<ViewContainer<?, ?>, Unit> {
    public final Ref.ObjectRef<Node> holder;

    public NodeBody(Ref.ObjectRef<Node> holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Unit invoke(ViewContainer<?, ?> container) {
        // The list is read inside this lambda so vfor tracks it and rebuilds the cards when the
        // tasks change.
        ViewDsl.vfor(container, () -> this.holder.element.getAttr().getTasks(), new CardLoop(this));
        return Unit.INSTANCE;
    }
}
