/*
 * Builds a header row in a container. It applies the shared RowLayoutBuilder2 attributes, then
 * appends five bold text children, each one configured by one of the ConfigureCallback constants
 * FIRST through FIFTH. A null container fails the Kotlin parameter check instead.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ConfigureCallback;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;

public final class HeaderConfigurer2 extends Lambda implements Function1 {
    public static final HeaderConfigurer2 INSTANCE = new HeaderConfigurer2();

    public HeaderConfigurer2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            // Attributes are applied before any child is added.
            receiver.attr(RowLayoutBuilder2.INSTANCE);
            // The children are added in call order, FIRST through FIFTH. Reordering these calls
            // changes the order in which they are added.
            receiver.addChild(new BoldTextFactory(), ConfigureCallback.FIRST);
            receiver.addChild(new BoldTextFactory(), ConfigureCallback.SECOND);
            receiver.addChild(new BoldTextFactory(), ConfigureCallback.THIRD);
            receiver.addChild(new BoldTextFactory(), ConfigureCallback.FOURTH);
            receiver.addChild(new BoldTextFactory(), ConfigureCallback.FIFTH);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
