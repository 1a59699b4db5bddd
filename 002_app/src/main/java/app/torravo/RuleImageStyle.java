/*
 * Shared style for the rule icon that CardProviderInit builds. It positions the image absolutely
 * at 197 from the right, sizes it 16 by 16, and loads the page asset "tmes_rule.png" through
 * AssetUrl. It keeps no state, so INSTANCE is reused for every caller.
 */
package app.torravo;

import com.tencent.kuikly.core.views.ImageAttr;
import app.page.url.AssetUrl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RuleImageStyle extends Lambda implements Function1 {
    public static final RuleImageStyle INSTANCE = new RuleImageStyle();

    @Override
    public Object invoke(Object obj) {
        ImageAttr imageAttr = (ImageAttr) obj;
        if (imageAttr == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        imageAttr.positionAbsolute();
        imageAttr.right(197.0f);
        imageAttr.size(16.0f, 16.0f);
        imageAttr.src(AssetUrl.Companion.ofPage("tmes_rule.png"));
        return Unit.INSTANCE;
    }

    public RuleImageStyle() {
        super(1);
    }
}
