package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the page's cards, its watched seconds and its match to the card list.
 */
public final class NodeSetup extends Lambda implements Function1 {
    public final CardSetupInit owner;

    public NodeSetup(CardSetupInit owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        // Three owner steps lead up to the page, so this chain must change if the nesting does.
        TorraVoPage page = this.owner.owner.owner.parent;
        ((Node) obj).attr(attr -> {
            // Tasks, watched seconds and match are all set in the same attr pass.
            attr.setTasks(page.getTorraVoTaskList());
            attr.setElapsedSeconds(page.getOnlineTime());
            attr.pageId = page.getMatchId();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
