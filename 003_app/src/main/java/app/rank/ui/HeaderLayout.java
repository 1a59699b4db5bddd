package app.rank.ui;

import l.b.a.a.flexbox.AlignItems;
import l.b.a.a.flexbox.FlexDirection;
import l.b.a.a.flexbox.JustifyContent;
import com.example.framework.ui.view.ContainerAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeaderLayout extends Lambda implements Function1 {
    public static final HeaderLayout INSTANCE = new HeaderLayout();

    public HeaderLayout() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ContainerAttr containerAttr = (ContainerAttr) obj;
        if (containerAttr != null) {
            containerAttr.size(223.0f, 17.0f);
            containerAttr.flexDirection(FlexDirection.ROW);
            containerAttr.alignItems(AlignItems.CENTER);
            containerAttr.justifyContent(JustifyContent.SPACE_BETWEEN);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
