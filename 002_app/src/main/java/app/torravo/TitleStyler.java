/*
 * Styles a text with the values 3.0 and 9.0 and sets its text to the title from the TitleState in
 * the shared holder. It then applies a fixed color constant through a.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleStyler extends Lambda implements Function1 {
    public final TitleLabelHost owner;

    public TitleStyler(TitleLabelHost titleLabelHost) {
        super(1);
        this.owner = titleLabelHost;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.p text = (c.b.a.a.m.p) obj;
        if (text == null) {
            d.r.c.h.a("");
            throw null;
        }
        text.g(3.0f);
        text.k(9.0f);
        TitleState titleState = (TitleState) this.owner.owner.owner.holder.value;
        DetailInfo info;
        String title;
        // A missing state, info or title gives an empty string, so the text call always gets a
        // non-null value.
        if (titleState == null || (info = TitleState.infoOf(titleState)) == null || (title = info.getTitle()) == null) {
            title = "";
        }
        text.b(title);
        text.a(new c.b.a.a.a.j(4294967295L));
        return Unit.INSTANCE;
    }
}
