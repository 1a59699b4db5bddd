package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reports true while the battle shown has no settlement yet.
 */
public final class NotEmptyCheck extends Lambda implements Function0 {
    public final ScoreBlockBuilder owner;

    public NotEmptyCheck(ScoreBlockBuilder scoreBlockBuilder) {
        super(0);
        this.owner = scoreBlockBuilder;
    }

    @Override // Function0
    public Object invoke() {
        return !RoomChartPage.getChart(this.owner.owner.outer).isSettled();
    }
}
