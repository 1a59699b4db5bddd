package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankDecorationStyle extends Lambda implements Function1 {
    public static final RankDecorationStyle instance = new RankDecorationStyle();

    public RankDecorationStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr) obj;
        if (receiver != null) {
            receiver.size(53.0f, 5.0f);
            receiver.resizeStretch();
            ImageAttr result = (ImageAttr) ViewDsl.src$default(receiver, "https://assets.example/cdn/archive/folder/gift/CurrentCheerRank/TeamDecoration_R.png", false, 2, (Object) null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}
