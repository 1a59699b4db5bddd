package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A section title of the comment list.
 */
public final class InputTextContent extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final InputTextHandler owner;

    public InputTextContent(InputTextHandler handler) {
        super(1);
        this.owner = handler;
    }

    @Override
    public Unit invoke(DivView view) {
        view.attr(RowCenterStyle.INSTANCE);
        ViewDsl.text(view, text -> {
            text.attr(attr -> {
                attr.fontSize(12.0f);
                attr.fontWeightBold();
                // The title is the inputText given to the handler by CommentPanelList for each
                // section; bold at 12 sets it above the 10-size comment text.
                attr.text(owner.inputText);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
