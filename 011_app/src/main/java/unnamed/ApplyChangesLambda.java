/*
 * Drives updates of a ListHost reached through a ChangeOwner target. Kind 0 applies a Diff between
 * two recorded changes, and kind 1 replays a list of Change objects onto the host. Both paths
 * return Unit and run synchronously in the calling thread.
 */
package unnamed;

import app.player.ui.kit.list.ListHost;
import app.player.ui.kit.model.change.Change;
import app.player.ui.kit.model.change.Diff;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ApplyChangesLambda extends Lambda implements Function0 {
    public final int kind;

    public final Object target;

    public final Object argument;

    public ApplyChangesLambda(int kind, Object target, Object argument) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // kind 0 applies the diff between two published changes, kind 1 hands each change of the list to the host
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                List<Object> iterable = (List) this.argument;
                // An empty list returns early without touching the host.
                if (iterable.isEmpty()) {
                    return unit;
                }
                // Changes are applied one at a time in list order; an item that is not a Change
                // fails the cast with a ClassCastException.
                for (Object item : iterable) {
                    ListHost listHost = ((ChangeOwner) this.target).this$0;
                    ListHost.applyChange(listHost, (Change) item);
                }
                return unit;
            }
            throw null;
        }
        // The count must be read before applyDiff, because the diff can change the list; for
        // example, 5 items growing to 8 gives Change(2, 0, 5) here.
        int size = ((ChangeOwner) this.target).this$0.getItemList().size();
        Change change = new Change(2, 0, size);
        ((ChangeOwner) this.target).this$0.addChange(change);
        ListHost listHost2 = ((ChangeOwner) this.target).this$0;
        listHost2.applyDiff((Diff) this.argument);
        // Read after the diff, so in the same example this becomes Change(1, 0, 8).
        int size2 = ((ChangeOwner) this.target).this$0.getItemList().size();
        Change change2 = new Change(1, 0, size2);
        ListHost listHost3 = ((ChangeOwner) this.target).this$0;
        // Publishes the post-diff change together with the host's current snapshot value, so
        // listeners see the count and contents as they are after the diff.
        listHost3.publish(change2, (List) ListHost.getSnapshot(listHost3).getValue());
        return unit;
    }
}
