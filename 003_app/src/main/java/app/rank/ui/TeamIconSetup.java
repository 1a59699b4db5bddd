/*
 * Stateless style for a thin 53 by 5 image. It is stretched to exactly that box whatever its own
 * proportions, and loaded from a fixed remote address. It depends on no data, so every use shows
 * the same image. Null input throws.
 */
package app.rank.ui;

import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TeamIconSetup extends Lambda implements Function1 {
    public static final TeamIconSetup INSTANCE = new TeamIconSetup();

    public TeamIconSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageAttr imageAttr = (ImageAttr) obj;
        if (imageAttr != null) {
            imageAttr.size(53.0f, 5.0f);
            imageAttr.resizeStretch();
            imageAttr.src("https://assets.example/cdn/archive/folder/gift/CurrentCheerRank/TeamDecoration_L.png");
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
