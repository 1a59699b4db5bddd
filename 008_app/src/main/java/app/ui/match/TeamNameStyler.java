/*
 * Styles a 20 by 20 image showing team A's logo from the match page data.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class TeamNameStyler extends Lambda implements Function1 {
    public final TeamNameHost nameOwner;

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver$0 = (ImageAttr) obj;
        if (receiver$0 != null) {
            receiver$0.size(20.0f, 20.0f);
            MatchPageData pageData = MatchViewModel.getPageData(this.nameOwner.owner.owner.owner.owner.this$0);
            // Reads slot 0 of MatchPageData.properties through the teamALogo delegate, so the logo
            // is taken from the page data as it stands when this block runs.
            receiver$0.src((String) pageData.teamALogo.getValue(pageData, MatchPageData.properties[0]));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public TeamNameStyler(TeamNameHost teamNameHost) {
        super(1);
        this.nameOwner = teamNameHost;
    }
}
