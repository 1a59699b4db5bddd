/*
 * Builds a team row in a container. It applies the shared TeamRowLayoutBuilder attributes, then
 * appends four bold text children, each configured by one of the CloseE3Task constants FIRST
 * through FOURTH. A null container fails the Kotlin parameter check.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.CloseE3Task;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;

public final class StyleConfigurer extends Lambda implements Function1 {
    public static final StyleConfigurer INSTANCE = new StyleConfigurer();

    public StyleConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            // Attributes are applied before any child is added.
            receiver.attr(TeamRowLayoutBuilder.INSTANCE);
            // The children are added in call order, FIRST through FOURTH. Reordering these calls
            // changes the order in which they are added.
            receiver.addChild(new BoldTextFactory(), CloseE3Task.FIRST);
            receiver.addChild(new BoldTextFactory(), CloseE3Task.SECOND);
            receiver.addChild(new BoldTextFactory(), CloseE3Task.THIRD);
            receiver.addChild(new BoldTextFactory(), CloseE3Task.FOURTH);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
