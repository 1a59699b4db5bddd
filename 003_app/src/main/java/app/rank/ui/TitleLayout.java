package app.rank.ui;

import l.b.a.a.flexbox.AlignItems;
import l.b.a.a.flexbox.FlexDirection;
import l.b.a.a.flexbox.JustifyContent;
import com.example.framework.ui.view.ContainerAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleLayout extends Lambda implements Function1 {
    public static final TitleLayout INSTANCE = new TitleLayout();

    public TitleLayout() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ContainerAttr containerAttr = (ContainerAttr) obj;
        if (containerAttr != null) {
            containerAttr.size(112.0f, 32.0f);
            containerAttr.justifyContent(JustifyContent.CENTER);
            containerAttr.flexDirection(FlexDirection.ROW);
            containerAttr.alignItems(AlignItems.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
