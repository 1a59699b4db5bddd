/*
 * Sets up a text view under DefaultPostStrategy by handing its attributes to FooterStyle.
 * FooterStyle reads the text it shows through this block's owner chain.
 */
package app.player.comment.ui;

import app.main.framework.dsl.view.TextView;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ButtonRowBuilder extends Lambda<Unit> implements Function1<TextView, Unit> {
    public final DefaultPostStrategy owner;

    public ButtonRowBuilder(DefaultPostStrategy defaultPostStrategy) {
        super(1);
        this.owner = defaultPostStrategy;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(TextView textView) {
        apply(textView);
        return Unit.INSTANCE;
    }

    public final void apply(TextView textView) {
        if (textView != null) {
            textView.attr(new FooterStyle(this));
        } else {
            // A null text view ends the call with an exception before any style is set.
            i.a("receiver$0");
            throw null;
        }
    }
}
