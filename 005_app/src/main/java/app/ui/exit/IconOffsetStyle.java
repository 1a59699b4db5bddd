package app.ui.exit;

import app.ui.kit.dsl.base.ElementScope;
import app.ui.kit.dsl.base.ShapeScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IconOffsetStyle extends Lambda implements Function1 {
    public static final IconOffsetStyle INSTANCE = new IconOffsetStyle();

    public IconOffsetStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ElementScope shapeScope = (ShapeScope) obj;
        if (shapeScope != null) {
            shapeScope.absolute();
            shapeScope.size(27.0f, 28.0f);
            shapeScope.left(5.0f);
            shapeScope.top(-9.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
