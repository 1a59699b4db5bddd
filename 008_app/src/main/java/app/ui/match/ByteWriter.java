package app.ui.match;

import com.tencent.kuikly.core.views.TextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The map card's map name.
 */
public final class ByteWriter extends Lambda implements Function1 {
    public final WrapHandler owner;

    public ByteWriter(WrapHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        MatchPageData card = BattleModeFragment.getModeState(this.owner.owner.owner.owner.outer);
        ((TextAttr) obj).text(card.getBanMapItem().mapName);
        return Unit.INSTANCE;
    }
}
