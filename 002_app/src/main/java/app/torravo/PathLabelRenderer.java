/*
 * Styles an image with fixed offsets, an optional level style and the path made of the image
 * prefix plus mainpage/mb.png. Both the level and the prefix are read from the CardDetail in the
 * shared holder three owners up.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PathLabelRenderer extends Lambda implements Function1 {
    public final BarBinder owner;

    public PathLabelRenderer(BarBinder barBinder) {
        super(1);
        this.owner = barBinder;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.e attr = (c.b.a.a.m.e) obj;
        if (attr == null) {
            d.r.c.h.a("");
            throw null;
        }
        attr.h();
        attr.i(0.0f);
        attr.a(0.0f);
        attr.h(-2.5f);
        attr.c(2.5f);
        attr.j();
        CardDetail detail = (CardDetail) this.owner.owner.owner.holder.value;
        DetailInfo info;
        Integer level;
        if (detail != null && (info = CardDetail.infoOf(detail)) != null) {
            level = info.getLevel();
        } else {
            level = null;
        }
        // The level style is applied only when a level exists, which also means detail is non-null
        // at that call.
        if (level != null) {
            attr.a(CardDetail.levelStyle(detail, level.intValue()));
        }
        CardDetail pathDetail = (CardDetail) this.owner.owner.owner.holder.value;
        StringBuilder sb = new StringBuilder();
        c.b.a.a.a.a prefixDetail = (CardDetail) this.owner.owner.owner.holder.value;
        DetailInfo prefixInfo;
        String prefix;
        if (prefixDetail != null && (prefixInfo = (DetailInfo) prefixDetail.j()) != null) {
            prefix = prefixInfo.getImagePrefix();
        } else {
            prefix = null;
        }
        if (pathDetail != null) {
            // StringBuilder turns a null prefix into the text null, so a missing prefix gives
            // nullmainpage/mb.png, while prefix img/ gives img/mainpage/mb.png. Nothing is set
            // when the detail is missing.
            c.b.a.a.a.i.a(attr, pathDetail.b(sb.append(prefix).append("mainpage/mb.png").toString()), false, 2, null);
        }
        return Unit.INSTANCE;
    }
}
