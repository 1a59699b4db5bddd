/*
 * Reads the owner's teamState lazily: each invoke returns its current string value, not one
 * captured at construction.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChartValueProvider extends Lambda<String> implements Function0<String> {
    public final TeamPanelInit2 owner;

    public ChartValueProvider(TeamPanelInit2 teamPanelInit2) {
        super(0);
        this.owner = teamPanelInit2;
    }

    @Override // Function0
    public String invoke() {
        return this.owner.teamState.getValue();
    }
}
