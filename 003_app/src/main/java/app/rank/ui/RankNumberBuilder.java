/*
 * Styles a small rank-number label: 11 units from the left, 0.5 from the top, font size 10, with a
 * fixed colour. Its text is the rank of the list entry being rendered.
 */
package app.rank.ui;

import app.client.ui.dsl.core.Color;
import app.client.ui.dsl.views.TextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankNumberBuilder extends Lambda implements Function1 {
    /**
     * The enclosing style lambda, where the climb to the list item begins.
     */
    public final RankNumberStyle owner;

    public RankNumberBuilder(RankNumberStyle rankNumberStyle) {
        super(1);
        this.owner = rankNumberStyle;
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver = (TextAttr) obj;
        if (receiver != null) {
            receiver.marginLeft(11.0f);
            receiver.marginTop(0.5f);
            receiver.fontSize(10.0f);
            receiver.color(new Color(4294967295L));
            StringBuilder builder = new StringBuilder().append("");
            // Five hops up the owner chain reach the lambda that holds the current list item.
            RankEntry entry = this.owner.owner.owner.owner.owner.item;
            // Appends the rank to an empty prefix. An entry with rank 3 gives the text "3", and a
            // null entry gives a blank label.
            builder.append(entry != null ? Integer.valueOf(entry.rank) : "");
            receiver.text(builder.toString());
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}
