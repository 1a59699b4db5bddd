package app.player.comment.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The panel has a close button when its header asks for one.
 */
public final class RatingDialogCondition extends Lambda<Boolean> implements Function0<Boolean> {
    public final RatingDialog.PanelScope owner;

    public RatingDialogCondition(RatingDialog.PanelScope scope) {
        super(0);
        this.owner = scope;
    }

    @Override
    public Boolean invoke() {
        PageHeaderModel header = RatingDialog.attrOf(owner.this$0);
        // Index 2 must stay showBackBtn's property. The value is read on each call, so the button
        // follows the header's current setting.
        return (Boolean) header.showBackBtn.getValue(header, PageHeaderModel.delegatedProperties[2]);
    }
}
