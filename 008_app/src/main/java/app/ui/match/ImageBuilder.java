/*
 * Places a small 5 by 5.5 image absolutely, 6.5 units from its parent's top and 3.5 from its
 * right, and passes a fixed asset address to attr.b. One stateless INSTANCE is shared.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ImageBuilder extends Lambda implements Function1 {

    public static final ImageBuilder INSTANCE = new ImageBuilder();

    @Override
    public Object invoke(Object obj) {
        ImageAttr attr = (ImageAttr) obj;
        // Here the check is inverted: a present attr is styled and the method returns early, and
        // only a null attr falls through to the NullPointerException below.
        if (attr != null) {
            attr.c(true);
            attr.positionAbsolute();
            attr.top(6.5f);
            attr.right(3.5f);
            attr.size(5.0f, 5.5f);
            attr.b("https://assets.example/cdn/1741708800000/17b93e146ef8a5c63207c89581bfa9db.png");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ImageBuilder() {
        super(1);
    }
}
