/*
 * Tests the captured MatchTimeline's timeline info. Mode 0 reports whether the label is non-blank,
 * and mode 1 whether the text is missing while the kind equals 1.
 */
package unnamed;

import app.ui.match.MatchTimeline;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CloseJ0Task extends Lambda implements Function0 {
    // selects which variant invoke() runs
    public final int $mode;
    public final Object owner;

    public CloseJ0Task(int mode, Object obj) {
        super(0);
        this.$mode = mode;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$mode) {
            case 0:
                // Whitespace-only text counts as blank: a label of "  " gives false and "x" gives
                // true.
                return Boolean.valueOf(!StringsKt.isBlank(((MatchTimeline) this.owner).timeline.info.label));
            case 1:
                String str = ((MatchTimeline) this.owner).timeline.info.text;
                // true only when the text is null or blank and the kind is 1
                if ((str != null && !StringsKt.isBlank(str)) || ((MatchTimeline) this.owner).timeline.info.kind != 1) {
                    // For example, text "goal" gives false whatever the kind, and null text with
                    // kind 2 also gives false.
                    return false;
                }
                return true;
            default:
                // Other modes throw NullPointerException.
                throw null;
        }
    }
}
