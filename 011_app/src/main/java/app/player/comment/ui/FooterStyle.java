/*
 * Text attr block for a footer label with size-12, centered text at 0.7 alpha. Its content is the
 * captured string found three owner hops up, through ButtonRowBuilder and DefaultPostStrategy.
 */
package app.player.comment.ui;

import app.main.framework.dsl.core.Color;
import app.main.framework.dsl.view.TextAttr;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FooterStyle extends Lambda<Unit> implements Function1<TextAttr, Unit> {
    public final ButtonRowBuilder owner;

    public FooterStyle(ButtonRowBuilder buttonRowBuilder) {
        super(1);
        this.owner = buttonRowBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(TextAttr textAttr) {
        apply(textAttr);
        return Unit.INSTANCE;
    }

    public final void apply(TextAttr textAttr) {
        if (textAttr != null) {
            textAttr.fontSize(12.0f);
            textAttr.textAlignCenter();
            textAttr.color(new Color(16777215L, 0.7f));
            // The label text is read from the captured field when this block runs.
            textAttr.text(this.owner.owner.owner.captured);
            return;
        }
        // A null attr ends the call with an exception.
        i.a("receiver$0");
        throw null;
    }
}
