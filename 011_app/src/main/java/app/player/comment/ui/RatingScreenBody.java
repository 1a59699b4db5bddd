package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The row's number of ratings.
 */
public final class RatingScreenBody extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final RatingScreen.BarScope owner;

    public RatingScreenBody(RatingScreen.BarScope scope) {
        super(1);
        this.owner = scope;
    }

    @Override
    public Unit invoke(DivView view) {
        ViewDsl.text(view, text -> {
            text.attr(attr -> {
                attr.fontSize(9.0f);
                // This is the same getProportion value that sets the bar's width in
                // RatingPanelBarStyle, so the text and the bar always agree.
                attr.text(String.valueOf(RatingScreen.attrOf(owner.this$0).getProportion()));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
