package app.player.comment.ui;

import app.api.LogLevel;
import app.api.NativeBridge2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Logs each keyboard change, then stores its height and animation duration in page properties 4
 * and 5.
 */
public final class KeyboardParamsHandler extends Lambda implements Function1<g.b.a.a.m.b0, Unit> {
    public final InputFocusBinder owner;

    @Override
    public Unit invoke(g.b.a.a.m.b0 keyboardParams) {
        if (keyboardParams == null) {
            Intrinsics.a("keyboardParams");
            throw null;
        }
        String content = "keyboardParams:" + keyboardParams;
        if (content == null) {
            Intrinsics.a("content");
            throw null;
        }
        NativeBridge2.INSTANCE.log("PlayerRatingDetailPage", LogLevel.INFO, content);
        PlayerRatingDetailPage page = this.owner.owner.owner.owner.outer;
        // Height goes in before duration, and both values are taken exactly as reported, with no
        // clamping.
        float height = keyboardParams.a_3;
        page.kbHeight.setValue(page, PlayerRatingDetailPage.properties[4], Float.valueOf(height));
        PlayerRatingDetailPage page2 = this.owner.owner.owner.owner.outer;
        float duration = keyboardParams.b;
        page2.kbDuration.setValue(page2, PlayerRatingDetailPage.properties[5], Float.valueOf(duration));
        return Unit.INSTANCE;
    }

    public KeyboardParamsHandler(InputFocusBinder owner) {
        super(1);
        this.owner = owner;
    }
}
