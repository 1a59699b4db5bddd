/*
 * Sizes an image with the pair 72 and 75 and the value 2.0, then points it at the image prefix
 * followed by mainpage/silver.png, with the prefix read from the CardSetup in the holder.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SilverIconRenderer extends Lambda implements Function1 {
    public final SilverIconBinder owner;

    public SilverIconRenderer(SilverIconBinder silverIconBinder) {
        super(1);
        this.owner = silverIconBinder;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.e attr = (c.b.a.a.m.e) obj;
        if (attr == null) {
            d.r.c.h.a("");
            throw null;
        }
        attr.a(72.0f, 75.0f);
        attr.g(2.0f);
        CardSetup setup = (CardSetup) this.owner.owner.owner.holder.value;
        StringBuilder sb = new StringBuilder();
        CardSetup prefixSetup = (CardSetup) this.owner.owner.owner.holder.value;
        SetupInfo info;
        String prefix;
        if (prefixSetup != null && (info = CardSetup.infoOf(prefixSetup)) != null) {
            prefix = info.getImagePrefix();
        } else {
            prefix = null;
        }
        if (setup != null) {
            // A null prefix is appended as the text null, giving nullmainpage/silver.png. When the
            // setup itself is missing, no path is set.
            c.b.a.a.a.i.a(attr, setup.b(sb.append(prefix).append("mainpage/silver.png").toString()), false, 2, null);
        }
        return Unit.INSTANCE;
    }
}
