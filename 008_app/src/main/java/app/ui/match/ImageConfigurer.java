/*
 * Stateless attribute block for a small, absolutely positioned image. It is 5 by 5.5 in size, sits
 * 6.5 from the top and 3.5 from the right of its positioning parent, and gets a fixed remote image
 * address. A null attribute fails the Kotlin check.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ImageConfigurer extends Lambda implements Function1 {
    /**
     * Shared single instance; the block keeps no state.
     */
    public static final ImageConfigurer INSTANCE = new ImageConfigurer();

    public ImageConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr) obj;
        if (receiver != null) {
            receiver.c(true);
            receiver.positionAbsolute();
            // Both top and right are set, so the image is placed relative to the parent's
            // top-right corner.
            receiver.top(6.5f);
            receiver.right(3.5f);
            receiver.size(5.0f, 5.5f);
            receiver.b("https://assets.example/cdn/1741708800000/17b93e146ef8a5c63207c89581bfa9db.png");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
