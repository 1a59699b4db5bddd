/*
 * Styles an image with fixed values and sets its path from CardSetup.iconPath. The path is fed
 * with the level and image prefix read from the setup in the shared holder three owners up.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IconTextRenderer extends Lambda implements Function1 {
    public final RenderBinder owner;

    public IconTextRenderer(RenderBinder renderBinder) {
        super(1);
        this.owner = renderBinder;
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
        attr.h(0.5f);
        attr.c(0.5f);
        attr.j();
        CardSetup setup = (CardSetup) this.owner.owner.owner.holder.value;
        SetupInfo info;
        // Level and prefix stay null when the setup or its info is missing, and they are passed to
        // iconPath as they are.
        Integer level;
        if (setup != null && (info = CardSetup.infoOf(setup)) != null) {
            level = info.getLevel();
        } else {
            level = null;
        }
        CardSetup prefixSetup = (CardSetup) this.owner.owner.owner.holder.value;
        SetupInfo prefixInfo;
        String prefix;
        if (prefixSetup != null && (prefixInfo = CardSetup.infoOf(prefixSetup)) != null) {
            prefix = prefixInfo.getImagePrefix();
        } else {
            prefix = null;
        }
        // No path is set when the holder is empty.
        if (setup != null) {
            c.b.a.a.a.i.a(attr, setup.b(CardSetup.iconPath(setup, level, prefix)), false, 2, null);
        }
        return Unit.INSTANCE;
    }
}
