/*
 * Stateless style for a background image. It is absolutely positioned with zero offsets on all
 * four sides, so it spans its parent. It is stretched to that box and loaded from a fixed remote
 * address. ListBgSetup applies it; a null attribute object throws.
 */
package app.rank.ui;

import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListBackgroundImage extends Lambda implements Function1 {
    public static final ListBackgroundImage INSTANCE = new ListBackgroundImage();

    public ListBackgroundImage() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageAttr imageAttr = (ImageAttr) obj;
        if (imageAttr != null) {
            imageAttr.positionAbsolute();
            imageAttr.top(0.0f);
            imageAttr.left(0.0f);
            imageAttr.right(0.0f);
            imageAttr.bottom(0.0f);
            imageAttr.resizeStretch();
            imageAttr.src("https://assets.example/cdn/archive/folder/gift/CurrentCheerRank/ListBackgroundTitle.png");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
