/*
 * Applied to an image view, hands its attribute setup to a RoundTitleStyler built around this
 * object, so the styler can reach back through owner. A null view ends in a NullPointerException.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

/**
 * Wraps an image view so RoundTitleStyler can style it, reaching ViewInitializer through owner.
 */
public final class ButtonBindAction extends Lambda implements Function1 {
    public final ViewInitializer owner;

    public ButtonBindAction(ViewInitializer owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // The cast checks for ImageView even though the variable is typed ViewNode, so any other
        // view type fails with ClassCastException before the null check.
        ViewNode view = (ImageView) obj;
        if (view != null) {
            view.attr(new RoundTitleStyler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
