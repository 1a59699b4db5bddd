/*
 * Styles an image view in a result row by handing TeamNameSetup, built around this object, to
 * attr; TeamNameSetup then walks owner through the ResultRowBuilder up to MatchPage2 to find the
 * image address.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ResultSetup extends Lambda implements Function1 {
    public final ResultRowBuilder owner;

    public ResultSetup(ResultRowBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ViewNode view = (ImageView) obj;
        if (view != null) {
            // A new TeamNameSetup is made per call because it holds this object.
            view.attr(new TeamNameSetup(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
