/*
 * Styles a team logo image 32 by 32 with a 7-unit left margin. Its source comes from the score
 * record that MatchPage2 finds for the outer object four owner steps up, and the source is read
 * again each time the binder is applied.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class TeamLogoBinder2 extends Lambda implements Function1 {
    public final TeamLogoHost owner;

    @Override
    public Object invoke(Object obj) {
        ImageAttr attr = (ImageAttr) obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        attr.marginLeft(7.0f);
        attr.size(32.0f, 32.0f);
        ScoreSource source = MatchPage2.getScoreSource(this.owner.owner.owner.owner.outer);
        ScoreRecord record;
        String logoUrl;
        // Falls back to an empty source when any part of the chain is missing
        if (source == null || (record = source.getRecord()) == null || (logoUrl = record.logoUrl) == null) {
            logoUrl = "";
        }
        // src always receives a non-null string here.
        attr.src(logoUrl);
        return Unit.INSTANCE;
    }

    public TeamLogoBinder2(TeamLogoHost teamLogoHost) {
        super(1);
        this.owner = teamLogoHost;
    }
}
