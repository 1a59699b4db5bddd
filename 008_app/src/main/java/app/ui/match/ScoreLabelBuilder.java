/*
 * Styles an 88 by 26 image 1 from the left with allCenter, whose source is the tab button image
 * that the outer object, reached through six owner links, returns for SCORE_DATA.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ScoreLabelBuilder extends Lambda implements Function1 {
    public final PairedCallbacks owner;

    public ScoreLabelBuilder(PairedCallbacks pairedCallbacks) {
        super(1);
        this.owner = pairedCallbacks;
    }

    @Override // Function1
    public Object invoke(Object o) {
        ImageAttr receiver = (ImageAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.marginLeft(1.0f);
        receiver.size(88.0f, 26.0f);
        receiver.allCenter();
        // The image is looked up on each invocation, so it follows whatever that lookup returns at
        // the time.
        receiver.src(this.owner.owner.owner.owner.owner.owner.this$0.getTabButtonImage(ScoreDataType.SCORE_DATA));
        return Unit.INSTANCE;
    }
}
