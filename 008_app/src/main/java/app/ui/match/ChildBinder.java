/*
 * Sets the attributes of an image child through a new ScoreLabelSetup built around this binder.
 * The setup can then follow owner back to the ChildOwner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

/**
 * Applies the score label setup to a receiver cast to ImageView.
 */
public final class ChildBinder extends Lambda implements Function1 {
    public final ChildOwner owner;
    public ChildBinder(ChildOwner owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        // The cast requires an ImageView. After that, the value is used only as a ViewNode for the
        // attr() call.
        ViewNode receiver = (ImageView)arg;
        if (receiver != null) {
            receiver.attr(new ScoreLabelSetup(this));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
