/*
 * List block for the footer: it casts its argument to PrizeList and applies an ExitFooterAttr that
 * holds this object, linking it back to the ExitFrameStyle that created it.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitFooterStyle extends Lambda implements Function1 {
    public final ExitFrameStyle owner;

    @Override
    public Object invoke(Object obj) {
        PrizeList prizeList = (PrizeList) obj;
        prizeList.attr(new ExitFooterAttr(this));
        return Unit.INSTANCE;
    }

    public ExitFooterStyle(ExitFrameStyle exitFrameStyle) {
        super(1);
        this.owner = exitFrameStyle;
    }
}
