package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChartVisibilityProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public final ScoreRecordItemBuilder owner;

    public ChartVisibilityProvider(ScoreRecordItemBuilder owner) {
        super(0);
        this.owner = owner;
    }

    @Override // Function0
    public Boolean invoke() {
        // The cell is visible only when the record's round is non-zero.
        return this.owner.record.round != 0;
    }
}
