/*
 * Supplies the GameModel on demand: each invoke climbs five owner links from RoomEventBinder to
 * this$0 and asks ScoreController for its current model.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChartHeaderProvider extends Lambda<GameModel> implements Function0<GameModel> {
    public final RoomEventBinder owner;

    public ChartHeaderProvider(RoomEventBinder roomEventBinder) {
        super(0);
        this.owner = roomEventBinder;
    }

    @Override // Function0
    public GameModel invoke() {
        return ScoreController.getCurrentGameModelOf(this.owner.owner.owner.owner.owner.this$0);
    }
}
