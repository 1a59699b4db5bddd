package app.torravo;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The dimmed layer over the live room that holds the panel in its middle.
 */
public final class OuterPanelStyle extends Lambda implements Function1 {
    public static final OuterPanelStyle INSTANCE = new OuterPanelStyle();

    public OuterPanelStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        // Alpha 0x99 is 153 of 255, about 60% opaque black, so the room shows through dimmed.
        attr.backgroundColor(0x99000000L);
        attr.allCenter();
        return Unit.INSTANCE;
    }
}
