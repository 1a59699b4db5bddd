package app.torravo;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The panel's top row: the rules button (CardProviderInit) and the close button (ChartSetupHost).
 */
public final class ActionButtonBuilder extends Lambda implements Function1 {
    public final CardSetupInit owner;

    public ActionButtonBuilder(CardSetupInit owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView row = (DivView) obj;
        row.attr(attr -> {
            // A row, so the rules and close buttons sit side by side in the order they are added.
            attr.flexDirectionRow();
            return Unit.INSTANCE;
        });
        // The rules button comes first and the close button second.
        ViewDsl.image(row, new CardProviderInit(this));
        ViewDsl.view(row, new ChartSetupHost(this));
        return Unit.INSTANCE;
    }
}
