package app.rank.ui;

import l.b.a.a.flexbox.AlignItems;
import l.b.a.a.flexbox.FlexDirection;
import l.b.a.a.flexbox.JustifyContent;
import com.example.framework.ui.view.ContainerAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlexRowLayout extends Lambda implements Function1 {
    public static final FlexRowLayout INSTANCE = new FlexRowLayout();

    public FlexRowLayout() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ContainerAttr containerAttr = (ContainerAttr) obj;
        if (containerAttr != null) {
            containerAttr.flexDirection(FlexDirection.ROW);
            containerAttr.justifyContent(JustifyContent.FLEX_START);
            containerAttr.alignItems(AlignItems.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
