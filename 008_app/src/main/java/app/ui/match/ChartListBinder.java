/*
 * Installs click interception on a ClickEventNode for one score record item. Unlike the shared
 * singletons nearby, each node gets a handler tied to its own ScoreRecordItemBuilder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class ChartListBinder extends Lambda<Unit> implements Function1<ClickEventNode, Unit> {
    /**
     * Final, so a binder stays tied to a single item for its whole lifetime.
     */
    public final ScoreRecordItemBuilder owner;

    public ChartListBinder(ScoreRecordItemBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Unit invoke(ClickEventNode receiver) {
        if (receiver != null) {
            // A fresh ClickHandler bound to this binder, so clicks resolve against the owning
            // ScoreRecordItemBuilder.
            receiver.intercepted(new ClickHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
