package app.player.comment.ui;

import app.main.framework.dsl.core.Border;
import app.main.framework.dsl.core.BorderStyle;
import app.main.framework.dsl.core.Color;
import app.main.framework.dsl.view.DivAttr;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Box block that fills the flex space, with corners of radius 5 and a 0.5 solid white border at
 * 0.15 alpha.
 */
public final class BorderedBox extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final BorderedBox INSTANCE = new BorderedBox();

    public BorderedBox() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivAttr divAttr) {
        apply(divAttr);
        return Unit.INSTANCE;
    }

    public final void apply(DivAttr divAttr) {
        if (divAttr != null) {
            divAttr.flex(1.0f);
            divAttr.borderRadius(5.0f);
            // It uses the same border as the centered column style.
            divAttr.border(new Border(0.5f, BorderStyle.SOLID, new Color(16777215L, 0.15f)));
            return;
        }
        i.a("receiver$0");
        throw null;
    }
}
