/*
 * Styles a 68 by 12 image with 3.5 margins on both sides, showing the image URL of the item
 * reached through the owner chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ScoreLabelStyler extends Lambda implements Function1 {
    public final ScoreLabelInit labelOwner;

    @Override
    public Object invoke(Object o) {
        ImageAttr receiver$0 = (ImageAttr) o;
        if (receiver$0 == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver$0.marginRight(3.5f);
        receiver$0.marginLeft(3.5f);
        // With both margins, the label takes 75 units across (3.5 + 68 + 3.5).
        receiver$0.size(68.0f, 12.0f);
        // The URL is read when this block runs, so it reflects the item held at that moment.
        receiver$0.src(this.labelOwner.labelOwner.owner.owner.item.imageUrl);
        return Unit.INSTANCE;
    }

    public ScoreLabelStyler(ScoreLabelInit scoreLabelInit) {
        super(1);
        this.labelOwner = scoreLabelInit;
    }
}
