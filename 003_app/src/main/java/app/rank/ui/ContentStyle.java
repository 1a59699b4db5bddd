/*
 * Attaches the RankEmptyCheck handler to a container node's events. The handler is a shared
 * instance, so every node set up this way gets the same one. A null node throws rather than
 * returning Unit.
 */
package app.rank.ui;

import com.tencent.kuikly.core.base.ContainerNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentStyle extends Lambda implements Function1 {
    public static final ContentStyle INSTANCE = new ContentStyle();

    public ContentStyle() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ContainerNode eventView = (ContainerNode) obj;
        if (eventView != null) {
            eventView.event(RankEmptyCheck.instance);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
