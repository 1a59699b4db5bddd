/*
 * Text-change callback that InputFieldBuilder registers. On each change it copies the input's
 * current text into the page's input message through PlayerRatingDetailPage.setInputMsg, reaching
 * the page after seven owner hops and then outer.
 */
package app.player.comment.ui;

import app.main.framework.dsl.view.InputParams;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FocusChangeHandler extends Lambda<Unit> implements Function1<InputParams, Unit> {
    public final InputFieldBuilder owner;

    public FocusChangeHandler(InputFieldBuilder inputFieldBuilder) {
        super(1);
        this.owner = inputFieldBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(InputParams inputParams) {
        apply(inputParams);
        return Unit.INSTANCE;
    }

    public final void apply(InputParams inputParams) {
        if (inputParams != null) {
            // The whole current text is stored rather than a change delta, so the last change
            // wins.
            PlayerRatingDetailPage.setInputMsg(this.owner.owner.owner.owner.owner.owner.owner.outer, inputParams.text);
        } else {
            i.a("it");
            throw null;
        }
    }
}
