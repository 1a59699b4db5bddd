/*
 * Condition for the header text that is true only when the model's text, reached through
 * owner.owner.this$0, has at least one character.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeaderTextPresent extends Lambda implements Function0 {
    public final HeaderTextBlock owner;

    public HeaderTextPresent(HeaderTextBlock owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return HeaderModelProvider.modelOf(this.owner.owner.this$0).getText().length() > 0;
    }
}
