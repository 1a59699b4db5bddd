package app.ui.match;

import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The rule button: a small icon at the panel's top right.
 */
public final class ListImageAttr extends Lambda implements Function1 {
    public static final ListImageAttr INSTANCE = new ListImageAttr();

    public ListImageAttr() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr attr = (ImageAttr) obj;
        // Taken out of the layout flow, the icon sits 62 from the top at the right edge, 16 by 16,
        // above the panel.
        attr.positionAbsolute();
        attr.top(62.0f);
        attr.right(0.0f);
        attr.size(16.0f, 16.0f);
        attr.src(AssetUrl.Companion.ofPage("tmes_rule.png"));
        return Unit.INSTANCE;
    }
}
