/*
 * Wires the comment input's events. Focus, keyboard height changes and text changes always get
 * handlers, while a return-key handler is added only in one case.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.InputEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InputFocusBinder extends Lambda<Unit> implements Function1<InputEvent, Unit> {
    public final ListenerBinder owner;

    @Override
    public Unit invoke(InputEvent events) {
        if (events == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        // One ItemChangeHandler class serves three events, told apart by the first argument: 0 for
        // focus, 1 for text changes and 2 for the return key.
        ItemChangeHandler focusHandler = new ItemChangeHandler(0, this);
        events.registerEvent("inputFocus", InputEvent.withInputParams(focusHandler));
        KeyboardParamsHandler keyboardHandler = new KeyboardParamsHandler(this);
        events.registerEvent("keyboardHeightChange", InputEvent.withKeyboardParams(keyboardHandler));
        events.textDidChange(new ItemChangeHandler(1, this));
        RatingCommentStore page = this.owner.owner.owner.outer;
        // The return handler is added only on Android, and only when the store's keyboard height
        // is zero or less at binding time. The check is not repeated later.
        if (page.pageData.isAndroid && RatingCommentStore.access$getKbHeight$p(page) <= 0) {
            ItemChangeHandler returnHandler = new ItemChangeHandler(2, this);
            events.registerEvent("inputReturn", InputEvent.withInputParams(returnHandler));
        }
        return Unit.INSTANCE;
    }

    public InputFocusBinder(ListenerBinder owner) {
        super(1);
        this.owner = owner;
    }
}
