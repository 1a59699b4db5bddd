/*
 * Stateless styler for the close image: it pins the image absolutely at 69 from the top and 55
 * from the right, sizes it 31 by 21, and loads the page asset tmes_close_c.png.
 */
package app.torravo;

import com.tencent.kuikly.core.views.ImageAttr;
import app.page.url.AssetUrl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseIconStyler extends Lambda implements Function1 {
    /**
     * One shared instance is enough because invoke keeps no state.
     */
    public static final CloseIconStyler INSTANCE = new CloseIconStyler();

    public CloseIconStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr attr = (ImageAttr) obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        attr.positionAbsolute();
        attr.top(69.0f);
        attr.right(55.0f);
        attr.size(31.0f, 21.0f);
        attr.src(AssetUrl.Companion.ofPage("tmes_close_c.png"));
        return Unit.INSTANCE;
    }
}
