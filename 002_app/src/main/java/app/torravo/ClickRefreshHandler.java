/*
 * Click handler for the rule icon. Once the click params pass the null check, it climbs six owners
 * from CardListener to the parent object and calls showRule on it. The params are not otherwise
 * read.
 */
package app.torravo;

import app.ui.plugin.ClickParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickRefreshHandler extends Lambda implements Function1 {
    public final CardListener owner;

    @Override
    public Object invoke(Object obj) {
        if (((ClickParams) obj) == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        this.owner.owner.owner.owner.owner.owner.parent.showRule();
        return Unit.INSTANCE;
    }

    public ClickRefreshHandler(CardListener owner) {
        super(1);
        this.owner = owner;
    }
}
