/*
 * Applies TitleTextStyler2 to a bold text view so the header label takes its text from the
 * dialog's bar state. This class only passes itself on as the owner that the inner styler walks up
 * from.
 */
package app.player.comment.ui;

import app.ui.boldtext.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeaderStyler extends Lambda implements Function1<BoldTextFactory, Unit> {
    public final PanelConfigurer2 owner;

    @Override
    public Unit invoke(BoldTextFactory textView) {
        if (textView == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        textView.b(new TitleTextStyler2(this));
        return Unit.INSTANCE;
    }

    public HeaderStyler(PanelConfigurer2 owner) {
        super(1);
        this.owner = owner;
    }
}
