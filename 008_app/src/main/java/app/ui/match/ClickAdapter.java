/*
 * Adds one image child to a ConditionView and hands its setup to ClickBinder, which sets both
 * attributes and events on it. The ControlScoreSection stays reachable through this adapter's
 * owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.ImageView;

public final class ClickAdapter extends Lambda implements Function1 {
    public final ControlScoreSection owner;
    public ClickAdapter(ControlScoreSection owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        ConditionView target = (ConditionView)arg;
        if (target != null) {
            target.addChild(new ImageView(), new ClickBinder(this));
            return Unit.INSTANCE;
        } else {
            // A null target throws through checkNotNullParameter.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
