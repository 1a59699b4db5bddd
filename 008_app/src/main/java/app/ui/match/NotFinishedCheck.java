/*
 * Acts as a zero-argument Boolean function. It returns true while the panel content of the
 * MatchResultView reached through owner is not finished, and it re-reads that state on each
 * invoke.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotFinishedCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final ButtonGroupRenderer owner;

    public NotFinishedCheck(ButtonGroupRenderer buttonGroupRenderer) {
        super(0);
        this.owner = buttonGroupRenderer;
    }

    @Override
    public Boolean invoke() {
        // isFinished is negated, so a finished panel gives false.
        return !MatchResultView.getPanelContent(this.owner.owner.this$0).isFinished();
    }
}
