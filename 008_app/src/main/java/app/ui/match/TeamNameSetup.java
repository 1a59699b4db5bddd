/*
 * Sets an image to 32 by 32 with a 7-unit left margin, loading it from the imageUrl of the score
 * record held in MatchPage2's attribute.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class TeamNameSetup extends Lambda implements Function1 {
    public final ResultSetup owner;

    public TeamNameSetup(ResultSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageAttr attr = (ImageAttr) obj;
        if (attr != null) {
            attr.marginLeft(7.0f);
            attr.size(32.0f, 32.0f);
            // Four owner steps through ResultSetup reach MatchPage2, whose attribute holds the
            // MatchScoreView.
            MatchScoreView scoreView = MatchPage2.attrOf(this.owner.owner.owner.owner.this$0);
            ScoreRecord record;
            String url;
            // Missing view, record or URL all fall back to the empty string, so src never receives
            // null.
            if (scoreView == null || (record = scoreView.getData()) == null || (url = record.imageUrl) == null) {
                url = "";
            }
            attr.src(url);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
