package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

/**
 * Builder lambda for the round title image, sized 88 by 26 and loaded with the settlement data
 * image, reached through a fixed chain of enclosing owners.
 */
public final class RoundTitleStyler extends Lambda implements Function1 {
    public final ButtonBindAction titleOwner;

    @Override
    public Object invoke(Object o) {
        // A null receiver is reported by name and then fails with a NullPointerException from
        // throw null.
        ImageAttr receiver$0 = (ImageAttr) o;
        if (receiver$0 == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver$0.marginLeft(1.0f);
        receiver$0.size(88.0f, 26.0f);
        receiver$0.allCenter();
        receiver$0.src(this.titleOwner.owner.owner.owner.owner.owner.owner.this$0.getTabButtonImage(ScoreDataType.SETTLEMENT_DATA));
        return Unit.INSTANCE;
    }

    public RoundTitleStyler(ButtonBindAction viewInitializer) {
        super(1);
        this.titleOwner = viewInitializer;
    }
}
