/*
 * Builds a toggle row div: ToggleRowStyler.INSTANCE sets its attributes, then one RichTextView
 * child is added and filled by a ToggleRowContentBuilder linked back through owner to
 * BombStateActionBinder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.RichTextView;

public final class ToggleRowBuilder extends Lambda implements Function1 {
    public final BombStateActionBinder owner;

    public ToggleRowBuilder(BombStateActionBinder bombStateActionBinder) {
        super(1);
        this.owner = bombStateActionBinder;
    }

    @Override // Function1
    public Object invoke(Object o) {
        DivView kVar = (DivView) o;
        if (kVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        kVar.attr(ToggleRowStyler.INSTANCE);
        // A new content builder per call keeps its owner link pointed at this instance.
        kVar.addChild(new RichTextView(), new ToggleRowContentBuilder(this));
        return Unit.INSTANCE;
    }
}
