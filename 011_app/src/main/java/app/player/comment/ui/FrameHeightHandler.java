/*
 * Turns a frame value into the content height of the PlayerRatingPage reached through seven owner
 * links. The result is written through the page's contentHeight delegate at property slot 17.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FrameHeightHandler extends Lambda implements Function1 {
    public final FrameEventRegistrar owner;

    public FrameHeightHandler(FrameEventRegistrar frameEventRegistrar) {
        super(1);
        this.owner = frameEventRegistrar;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.f.m frame = (g.b.a.a.f.m) obj;
        if (frame == null) {
            Intrinsics.throwParameterIsNullException("it");
            throw null;
        }
        // For example, a frame.d of 100 gives 129 and takes the capped branch. A frame.d of 10
        // gives 39, which goes to the else branch and is stored as 49.
        float height = frame.d + 29.0F;
        // Height is at least 49 and never exceeds the space left below the header
        if (height > 49.0F) {
            // The page is reached by walking owner links from FrameEventRegistrar upward, so this
            // chain depends on how deeply the builders are nested.
            PlayerRatingPage page = this.owner.owner.owner.owner.owner.owner.owner.this$0;
            // The cap is page.pageData.e minus the header height. If that difference is 300, a
            // height of 129 stays 129, while a height of 400 is stored as 300.
            float min = Math.min(height, page.pageData.e - PlayerRatingPage.getHeaderHeight(page));
            page.contentHeight$delegate.a(page, PlayerRatingPage.propertyDelegates[17], Float.valueOf(min));
        } else {
            PlayerRatingPage page = this.owner.owner.owner.owner.owner.owner.owner.this$0;
            page.contentHeight$delegate.a(page, PlayerRatingPage.propertyDelegates[17], Float.valueOf(49.0F));
        }
        return Unit.INSTANCE;
    }
}
