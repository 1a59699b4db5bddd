/*
 * Attribute block that gives a DivAttr container a fixed 158 by 23 size and centres that container
 * on its parent's cross axis through alignSelf, leaving its children's alignment untouched.
 */
package app.ui.exit;

import app.flex.callback.Align;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitCheckboxStyle extends Lambda implements Function1 {
    public static final ExitCheckboxStyle INSTANCE = new ExitCheckboxStyle();

    @Override
    public Object invoke(Object obj) {
        DivAttr containerScope = (DivAttr) obj;
        containerScope.size(158.0f, 23.0f);
        containerScope.alignSelf(Align.CENTER);
        return Unit.INSTANCE;
    }

    public ExitCheckboxStyle() {
        super(1);
    }
}
