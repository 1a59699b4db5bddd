package app.torravo;

import com.tencent.kuikly.core.views.LoopView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the card of one task, at the task's place in the list.
 */
public final class CardLoop extends Lambda<Unit> implements Function2<LoopView<DefaultPostStrategy>, DefaultPostStrategy, Unit> {
    public final NodeBody owner;

    public CardLoop(NodeBody owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Unit invoke(LoopView<DefaultPostStrategy> loop, DefaultPostStrategy task) {
        // indexOf uses equals, which DefaultPostStrategy leaves as identity, so a task gets its
        // own place. For example, the third task gives 2.
        new CardItemSetup(this, this.owner.holder.element.getAttr().getTasks().indexOf(task)).invoke(loop);
        return Unit.INSTANCE;
    }
}
