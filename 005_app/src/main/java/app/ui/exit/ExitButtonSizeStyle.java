/*
 * Attribute block for a DivAttr container: it fixes the container at 72 by 72, sets its background
 * colour and returns Unit.
 */
package app.ui.exit;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitButtonSizeStyle extends Lambda implements Function1 {
    /**
     * The block holds no fields, so this one instance can be reused wherever the style is needed.
     */
    public static final ExitButtonSizeStyle INSTANCE = new ExitButtonSizeStyle();

    @Override
    public Object invoke(Object obj) {
        DivAttr containerScope = (DivAttr) obj;
        containerScope.size(72.0f, 72.0f);
        containerScope.backgroundColor(new Color(4294962519L));
        return Unit.INSTANCE;
    }

    public ExitButtonSizeStyle() {
        super(1);
    }
}
