package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The row's star count.
 */
public final class RatingScreenHeader extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final RatingScreen.BarScope owner;

    public RatingScreenHeader(RatingScreen.BarScope scope) {
        super(1);
        this.owner = scope;
    }

    @Override
    public Unit invoke(DivView view) {
        ViewDsl.text(view, text -> {
            text.attr(attr -> {
                // The state is read inside the attr block, so the count follows it when it
                // changes.
                RatingState state = RatingScreen.attrOf(owner.this$0);
                attr.fontSize(9.0f);
                // Index 0 must stay starNum's property. String.valueOf turns a null value into the
                // text "null".
                attr.text(String.valueOf(state.starNumDelegate.getValue(state, RatingState.delegatedProperties[0])));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
