/*
 * Styles an 88 by 26 image, centered, 1 unit from the left, showing the tab button image for the
 * settlement data type.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class RoundTitleStyler extends Lambda implements Function1 {
    public final ButtonBindAction titleOwner;

    @Override
    public Object invoke(Object o) {
        ImageAttr receiver = (ImageAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.marginLeft(1.0f);
        receiver.size(88.0f, 26.0f);
        receiver.allCenter();
        // The source is fetched from the page through the owner chain each time this block runs,
        // so it follows whatever getTabButtonImage returns for that type.
        receiver.src(this.titleOwner.owner.owner.owner.owner.owner.owner.this$0.getTabButtonImage(ScoreDataType.SETTLEMENT_DATA));
        return Unit.INSTANCE;
    }

    public RoundTitleStyler(ButtonBindAction titleOwner) {
        super(1);
        this.titleOwner = titleOwner;
    }
}
