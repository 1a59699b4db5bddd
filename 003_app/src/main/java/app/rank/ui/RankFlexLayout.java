package app.rank.ui;

import l.b.a.a.flexbox.FlexDirection;
import l.b.a.a.flexbox.JustifyContent;
import app.client.ui.dsl.views.ContainerAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankFlexLayout extends Lambda implements Function1 {
    public static final RankFlexLayout instance = new RankFlexLayout();

    public RankFlexLayout() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ContainerAttr receiver = (ContainerAttr) obj;
        if (receiver != null) {
            receiver.width(55.0f);
            receiver.flexDirection(FlexDirection.ROW);
            receiver.justifyContent(JustifyContent.FLEX_END);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}
