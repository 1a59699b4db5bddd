/*
 * Styles the count label in a ranking row: small letter-spaced text with a right margin and a
 * fixed colour. The text is the count field of the summary RankDataUtil builds from the object
 * reached twelve parent links up from this lambda.
 */
package app.rank.ui;

import com.example.framework.ui.base.Color;
import com.example.framework.ui.view.TextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountTextSetup extends Lambda implements Function1 {
    public final RankTextSetup parent;

    public CountTextSetup(RankTextSetup rankTextSetup) {
        super(1);
        this.parent = rankTextSetup;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        TextAttr textAttr = (TextAttr) obj;
        if (textAttr != null) {
            textAttr.marginRight(11.0f);
            textAttr.letterSpacing(0.5f);
            textAttr.fontSize(10.0f);
            textAttr.color(new Color(4294967295L));
            // The twelve hops start at RankTextSetup and climb the chain of enclosing lambdas.
            // Joining with an empty string turns the count into text, so a count of 37 shows as
            // 37.
            textAttr.text("" + RankDataUtil.summary(this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent).count);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
