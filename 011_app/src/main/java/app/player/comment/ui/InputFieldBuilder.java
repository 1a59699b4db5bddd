/*
 * Wires the comment input's events. Focus goes to FocusCheck, which takes no action. Text changes
 * go to FocusChangeHandler, which writes the new text into the page's input message.
 */
package app.player.comment.ui;

import app.main.framework.dsl.view.InputEvent;
import app.main.framework.dsl.view.InputFocusHandler;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InputFieldBuilder extends Lambda<Unit> implements Function1<InputEvent, Unit> {
    public final CommentContainerBuilder owner;

    public InputFieldBuilder(CommentContainerBuilder commentContainerBuilder) {
        super(1);
        this.owner = commentContainerBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(InputEvent inputEvent) {
        apply(inputEvent);
        return Unit.INSTANCE;
    }

    public final void apply(InputEvent inputEvent) {
        if (inputEvent != null) {
            FocusCheck focusCheck = FocusCheck.INSTANCE;
            // The focus callback is registered under the inputFocus name and wraps the shared
            // FocusCheck instance.
            inputEvent.registerEvent("inputFocus", new InputFocusHandler(focusCheck));
            // Text changes are forwarded to the page's input message
            InputEvent.textDidChange$default(inputEvent, false, new FocusChangeHandler(this), 1);
            return;
        }
        // A null event ends the call with an exception before any handler is registered.
        i.a("receiver$0");
        throw null;
    }
}
