/*
 * Boolean condition for PanelConfigurer that is true when the comment state's subtitle is
 * non-empty.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HasContentCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final PanelConfigurer owner;

    public HasContentCheck(PanelConfigurer panelConfigurer) {
        super(0);
        this.owner = panelConfigurer;
    }

    @Override // kotlin.jvm.functions.Function0
    public Boolean invoke() {
        return Boolean.valueOf(hasContent());
    }

    public final boolean hasContent() {
        // An empty subtitle gives false; a null subtitle would throw when length() is called.
        return PlayerCommentView.getModel(this.owner.owner.outer).getCommentState().subtitle.length() > 0;
    }
}
