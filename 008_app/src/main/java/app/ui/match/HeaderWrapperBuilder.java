/*
 * For an ImageView it attaches a HeaderTextBuilder that points back here, letting the icon setup
 * follow owner up to ScoreColumnBuilder2 and beyond.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class HeaderWrapperBuilder extends Lambda implements Function1 {
    public final ScoreColumnBuilder2 owner;

    public HeaderWrapperBuilder(ScoreColumnBuilder2 scoreColumnBuilder2) {
        super(1);
        this.owner = scoreColumnBuilder2;
    }

    @Override // Function1
    public Object invoke(Object o) {
        ViewNode rVar = (ImageView) o;
        if (rVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // A new HeaderTextBuilder is made per call, since it carries this instance as its owner.
        rVar.attr(new HeaderTextBuilder(this));
        return Unit.INSTANCE;
    }
}
