/*
 * Zero-argument predicate that reports true only when the text in the textState reached through
 * the owner's own owner is not blank. Text made only of whitespace counts as blank.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NotEmptyCheck2 extends Lambda implements Function0 {
    public final BombStateActionBinder owner;

    public NotEmptyCheck2(BombStateActionBinder bombStateActionBinder) {
        super(0);
        this.owner = bombStateActionBinder;
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(!StringsKt.isBlank(this.owner.owner.textState.getText()));
    }
}
