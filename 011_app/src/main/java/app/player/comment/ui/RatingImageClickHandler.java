package app.player.comment.ui;

import app.ui.plugin.ClickParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The close button cancels the panel.
 */
public final class RatingImageClickHandler extends Lambda<Unit> implements Function1<ClickParams, Unit> {
    public final RatingStyleConfigurer owner;

    public RatingImageClickHandler(RatingStyleConfigurer configurer) {
        super(1);
        this.owner = configurer;
    }

    @Override
    public Unit invoke(ClickParams it) {
        // Four owner hops climb from this configurer up to the dialog.
        Function0<Unit> onCancel = RatingDialog.eventOf(owner.owner.owner.owner.this$0).onCancel;
        // onCancel is optional. When it is not set, tapping the close button does nothing.
        if (onCancel != null) {
            onCancel.invoke();
        }
        return Unit.INSTANCE;
    }
}
