/*
 * Routes each InputParams from a comment input box to a RatingCommentStore, which is reached
 * through the owner chain of an InputFocusBinder target. The kind fixed at construction decides
 * whether the store records a report, keeps the current text, or submits that text as a comment.
 * On success it returns Unit.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.InputParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemChangeHandler extends Lambda implements Function1 {
    public final int kind;

    public final Object target;

    public ItemChangeHandler(int kind, Object target) {
        // Arity 1 matches the single InputParams argument that invoke receives.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    // kind 0 reports an event, kind 1 stores the input, kind 2 sends it
    @Override
    public final Object invoke(Object obj) {
        InputParams clickEvent = (InputParams) obj;
        int kind = this.kind;
        if (kind == 0) {
            // A null argument is rejected with Intrinsics.throwNpe before the store is touched, so
            // no branch acts on missing input.
            if (clickEvent != null) {
                // Passes two empty strings and a fixed code, so the report does not depend on the
                // typed text.
                RatingCommentStore.access$report(((InputFocusBinder) this.target).owner.owner.owner.outer, "", "", "4");
                return Unit.INSTANCE;
            }
            Intrinsics.throwNpe("it");
            throw null;
        } else if (kind == 1) {
            if (clickEvent != null) {
                InputFocusBinder inputFocusBinder = (InputFocusBinder) this.target;
                // Only stores the latest text; nothing is sent until the kind 2 handler runs.
                RatingCommentStore.access$setInputMsg$p(inputFocusBinder.owner.owner.owner.outer, clickEvent.text);
                return Unit.INSTANCE;
            }
            Intrinsics.throwNpe("it");
            throw null;
        } else if (kind == 2) {
            if (clickEvent != null) {
                InputFocusBinder inputFocusBinder = (InputFocusBinder) this.target;
                RatingCommentStore.access$submitComment(inputFocusBinder.owner.owner.owner.outer, clickEvent.text);
                return Unit.INSTANCE;
            }
            Intrinsics.throwNpe("it");
            throw null;
        } else {
            // Any kind other than 0, 1 or 2 ends in throw null, which raises a
            // NullPointerException.
            throw null;
        }
    }
}
