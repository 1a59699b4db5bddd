/*
 * Sets a 29 by 21 image to the icon MatchDataPanelPage chooses for this row's item combined with
 * the page's selected key.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ScoreLabelSetup extends Lambda implements Function1 {
    public final ButtonBinder owner;

    public ScoreLabelSetup(ButtonBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageAttr attr = (ImageAttr) obj;
        if (attr != null) {
            attr.size(29.0f, 21.0f);
            // Five owner steps reach the row's ChartRowBuilder; five more from it, then this$0,
            // reach the page.
            ChartRowBuilder builder = this.owner.owner.owner.owner.owner;
            MatchDataPanelPage page = builder.owner.owner.owner.owner.owner.this$0;
            // The icon depends on both the item and the selected key, so the same item can get a
            // different icon once the selection changes, as iconFor decides.
            attr.src(page.iconFor(builder.item, MatchDataPanelPage.selectedKey(page)));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
