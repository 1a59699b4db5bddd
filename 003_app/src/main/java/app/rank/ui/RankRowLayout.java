package app.rank.ui;

import l.b.a.a.flexbox.FlexDirection;
import l.b.a.a.flexbox.JustifyContent;
import app.client.ui.dsl.views.ContainerAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankRowLayout extends Lambda implements Function1 {
    public static final RankRowLayout instance = new RankRowLayout();

    public RankRowLayout() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ContainerAttr receiver = (ContainerAttr) obj;
        if (receiver != null) {
            receiver.marginTop(2.0f);
            receiver.marginLeft(44.0f);
            receiver.marginRight(44.0f);
            receiver.flexDirection(FlexDirection.ROW);
            receiver.justifyContent(JustifyContent.SPACE_BETWEEN);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}
