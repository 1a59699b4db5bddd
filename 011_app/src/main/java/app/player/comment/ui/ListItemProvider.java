/*
 * Condition supplier for the page's vif: each time it is asked, it returns the page's
 * isCommentPanelVisible value, which decides whether ListAdapterSetup's content is built.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListItemProvider extends Lambda implements Function0 {
    public final PageLayoutBuilder owner;

    public ListItemProvider(PageLayoutBuilder pageLayoutBuilder) {
        super(0);
        this.owner = pageLayoutBuilder;
    }

    @Override
    public Object invoke() {
        return this.owner.owner.this$0.isCommentPanelVisible();
    }
}
