/*
 * Gives an image view the shared ListBackgroundImage attributes. Both lambdas are singletons with
 * no state, so every use draws the same background. A null view throws instead of returning Unit.
 */
package app.rank.ui;

import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListBgSetup extends Lambda implements Function1 {
    public static final ListBgSetup INSTANCE = new ListBgSetup();

    public ListBgSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageView imageView = (ImageView) obj;
        if (imageView != null) {
            imageView.attr(ListBackgroundImage.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
