/*
 * Takes an ImageView and sets its attributes through a TeamLogoBinder2 built with this instance.
 * The binder can then walk back through owner to the TableBuilder and on to the page object that
 * supplies the team's score source.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class TeamLogoHost extends Lambda implements Function1 {
    public final TableBuilder owner;

    @Override
    public Object invoke(Object obj) {
        ViewNode view = (ImageView) obj;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.attr(new TeamLogoBinder2(this));
        return Unit.INSTANCE;
    }

    public TeamLogoHost(TableBuilder tableBuilder) {
        super(1);
        this.owner = tableBuilder;
    }
}
