/*
 * Receives each keyboard parameter event and logs it at info level. It then copies the keyboard
 * height and duration into the comment store four owner links up.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.KeyboardParams;

import app.api.LogLevel;
import app.api.NativeBridge2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyboardParamsHandler extends Lambda<Unit> implements Function1<KeyboardParams, Unit> {
    public final InputFocusBinder owner;

    @Override
    public Unit invoke(KeyboardParams keyboardParams) {
        if (keyboardParams == null) {
            Intrinsics.throwNpe("keyboardParams");
            throw null;
        }
        String content = "keyboardParams:" + keyboardParams;
        if (content == null) {
            Intrinsics.throwNpe("content");
            throw null;
        }
        NativeBridge2.INSTANCE.log("PlayerRatingDetailPage", LogLevel.INFO, content);
        RatingCommentStore page = this.owner.owner.owner.owner.outer;
        float height = keyboardParams.height;
        // Index 4 of the store's delegated-property table is the height slot, and index 5 below is
        // the duration slot. These indices must match the order of the store's delegated
        // properties, or the value lands in the wrong property.
        page.kbHeight$delegate.setValue(page, RatingCommentStore.$$delegatedProperties[4], Float.valueOf(height));
        // The store is looked up again through the same chain, so both values go to the same
        // object.
        RatingCommentStore durationPage = this.owner.owner.owner.owner.outer;
        float duration = keyboardParams.duration;
        durationPage.kbDuration$delegate.setValue(durationPage, RatingCommentStore.$$delegatedProperties[5], Float.valueOf(duration));
        return Unit.INSTANCE;
    }

    public KeyboardParamsHandler(InputFocusBinder owner) {
        super(1);
        this.owner = owner;
    }
}
