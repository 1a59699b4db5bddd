/*
 * Saves the ViewRef it receives as the comment store's commentSheetRef, three owner links up. A
 * later call replaces the stored ref, and a null ref throws.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ViewRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingViewAssigner extends Lambda<Unit> implements Function1<ViewRef, Unit> {
    public final ListenerBinder owner;

    @Override
    public Unit invoke(ViewRef view) {
        if (view != null) {
            this.owner.owner.owner.outer.commentSheetRef = view;
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("it");
        throw null;
    }

    public RatingViewAssigner(ListenerBinder owner) {
        super(1);
        this.owner = owner;
    }
}
