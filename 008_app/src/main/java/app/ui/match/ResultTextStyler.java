/*
 * Styles a result text at size 10, centered on the cross axis with an 8.5 right margin, showing
 * the title of the settlement team item.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class ResultTextStyler extends Lambda implements Function1 {
    public final ResultTextInit resultOwner;

    @Override
    public Object invoke(Object o) {
        TextAttr receiver = (TextAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.marginRight(8.5f);
        receiver.alignSelf(Align.CENTER);
        receiver.fontSize(10.0f);
        // The top byte of this ARGB value is FF, so the text is opaque.
        receiver.color(new Color(4291022558L));
        // Walks the owner chain up to the page, asks SettlementRoute for its view model and shows
        // the team item's title as it stands when this block runs.
        receiver.text(SettlementRoute.getViewModel(this.resultOwner.resultOwner.owner.outer).getTeamItem().title);
        return Unit.INSTANCE;
    }

    public ResultTextStyler(ResultTextInit resultTextInit) {
        super(1);
        this.resultOwner = resultTextInit;
    }
}
