package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The panel's title.
 */
public final class RatingDialogContent extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final RatingDialog.PanelScope owner;

    public RatingDialogContent(RatingDialog.PanelScope scope) {
        super(1);
        this.owner = scope;
    }

    @Override
    public Unit invoke(DivView view) {
        ViewDsl.text(view, text -> {
            text.attr(attr -> {
                // The header is read inside the attr block, so the title follows the header's
                // current value.
                PageHeaderModel header = RatingDialog.attrOf(owner.this$0);
                attr.fontSize(13.0f);
                attr.fontWeightBold();
                // Index 0 of PageHeaderModel.delegatedProperties must stay the title's property.
                attr.text((String) header.title.getValue(header, PageHeaderModel.delegatedProperties[0]));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
