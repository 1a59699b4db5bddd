package app.rank.ui;

import l.b.a.a.flexbox.FlexDirection;
import com.example.framework.ui.view.ContainerAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColumnLayoutStyle extends Lambda implements Function1 {
    public static final ColumnLayoutStyle INSTANCE = new ColumnLayoutStyle();

    public ColumnLayoutStyle() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ContainerAttr containerAttr = (ContainerAttr) obj;
        if (containerAttr != null) {
            containerAttr.width(223.0f);
            containerAttr.flexDirection(FlexDirection.COLUMN);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
