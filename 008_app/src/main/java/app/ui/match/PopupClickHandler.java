/*
 * Closes the page that owns a clicked node. The ClickParams argument is only checked for null. The
 * pager is then found through PagerManager by the stored node's nodeKey and passed to
 * PageNavigator's closePage.
 */
package app.ui.match;

import app.jalderel.bridge3.PageNavigator;
import com.tencent.kuikly.core.manager.PagerManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;
import app.ui.plugin.ClickParams;

public final class PopupClickHandler extends Lambda implements Function1 {
    public final ClickEventNode owner;

    @Override
    public Object invoke(Object obj) {
        if (((ClickParams) obj) == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        PageNavigator.instance.closePage(PagerManager.getPager(this.owner.nodeKey));
        return Unit.INSTANCE;
    }

    public PopupClickHandler(ClickEventNode event) {
        super(1);
        this.owner = event;
    }
}
