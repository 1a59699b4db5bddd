/*
 * Shared stateless image attribute block that takes the image out of normal flow with zero insets
 * on every side, so it stretches over its whole parent. It then centres the image and loads the
 * tmes_rule_dialog.png page asset.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class RuleDialogImage extends Lambda implements Function1 {
    public static final RuleDialogImage INSTANCE = new RuleDialogImage();

    public RuleDialogImage() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ImageAttr builder = (ImageAttr) value;
        builder.positionAbsolute();
        builder.absolutePosition(0f, 0f, 0f, 0f);
        builder.allCenter();
        builder.src(AssetUrl.Companion.ofPage("tmes_rule_dialog.png"));
        return Unit.INSTANCE;
    }
}
