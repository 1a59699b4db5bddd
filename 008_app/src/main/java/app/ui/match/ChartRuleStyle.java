/*
 * Shared stateless callback that requires an ImageView node and applies RuleDialogImage.
 * RuleDialogImage stretches the image over its parent and loads the rule dialog picture.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ChartRuleStyle extends Lambda implements Function1 {
    public static final ChartRuleStyle INSTANCE = new ChartRuleStyle();

    public ChartRuleStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ViewNode builder = (ImageView) value;
        builder.attr(RuleDialogImage.INSTANCE);
        return Unit.INSTANCE;
    }
}
