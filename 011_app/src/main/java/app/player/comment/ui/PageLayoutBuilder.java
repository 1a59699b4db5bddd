/*
 * Builds the page's root div. It takes its attributes from CommentListClick and its events from
 * ButtonStyler. It then adds, in order, a RatingDialog child configured by HeaderModelProvider, an
 * image set up by ContainerSetup, and a conditional section that ListItemProvider switches on and
 * ListAdapterSetup fills.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ViewDsl;
import com.tencent.kuikly.core.views.DivView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PageLayoutBuilder extends Lambda implements Function1 {
    public final PageModel owner;

    public PageLayoutBuilder(PageModel pageModel) {
        super(1);
        this.owner = pageModel;
    }

    @Override
    public Object invoke(Object obj) {
        DivView layout = (DivView) obj;
        if (layout != null) {
            layout.attr(CommentListClick.INSTANCE);
            layout.event(new ButtonStyler(this));
            HeaderModelProvider headerModelProvider = new HeaderModelProvider(this);
            layout.addChild(new RatingDialog(), headerModelProvider);
            ViewDsl.image(layout, ContainerSetup.INSTANCE);
            // The condition is re-read through ListItemProvider, so the section follows
            // isCommentPanelVisible rather than a value fixed at build time.
            ViewDsl.vif(layout, new ListItemProvider(this), new ListAdapterSetup(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
