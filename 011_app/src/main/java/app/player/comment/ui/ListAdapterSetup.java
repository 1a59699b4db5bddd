/*
 * Fills the section that the page shows while the comment panel is visible. It adds two child
 * views in order: the first styled by ItemLabelStyler and the second built by CommentPanelList.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ConditionView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ListAdapterSetup extends Lambda implements Function1 {
    /**
     * Through its owner the page is reached, for example by VisibilityStyler reading the dialog
     * type.
     */
    public final PageLayoutBuilder pageLayout;

    public ListAdapterSetup(PageLayoutBuilder pageLayout) {
        super(1);
        this.pageLayout = pageLayout;
    }

    @Override
    public Object invoke(Object obj) {
        ConditionView container = (ConditionView) obj;
        if (container != null) {
            ViewDsl.view(container, new ItemLabelStyler(this));
            ViewDsl.view(container, new CommentPanelList(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
