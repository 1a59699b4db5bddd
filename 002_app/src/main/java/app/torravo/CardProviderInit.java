package app.torravo;

import app.common.widget.ActionButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardProviderInit extends Lambda implements Function1 {
    public final ActionButtonBuilder owner;

    @Override
    public Object invoke(Object obj) {
        ActionButton button = (ActionButton) obj;
        if (button == null) {
            Intrinsics.a("");
            throw null;
        }
        button.attr(ActionButtonStyle.INSTANCE);
        button.event(new CardListener(this));
        return Unit.INSTANCE;
    }

    public CardProviderInit(ActionButtonBuilder l) {
        super(1);
        this.owner = l;
    }
}
