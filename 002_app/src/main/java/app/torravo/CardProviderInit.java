/*
 * Builds the rule icon image. The shared RuleImageStyle sets its absolute position, its size and
 * its asset, and a CardListener is attached as its event block so that a click reaches
 * ClickRefreshHandler. The attributes are applied first and the event second.
 */
package app.torravo;

import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardProviderInit extends Lambda implements Function1 {
    public final ActionButtonBuilder owner;

    @Override
    public Object invoke(Object obj) {
        ImageView button = (ImageView) obj;
        if (button == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        button.attr(RuleImageStyle.INSTANCE);
        button.event(new CardListener(this));
        return Unit.INSTANCE;
    }

    public CardProviderInit(ActionButtonBuilder owner) {
        super(1);
        this.owner = owner;
    }
}
