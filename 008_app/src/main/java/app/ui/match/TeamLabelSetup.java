package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class TeamLabelSetup extends Lambda implements Function1 {
    public final RowInitializer owner;

    public TeamLabelSetup(RowInitializer owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        TextAttr label = (TextAttr) obj;
        if (label != null) {
            label.color(new Color(6667519L, 0.5f));
            // A single line keeps long team names from wrapping.
            label.lines(1);
            label.fontSize(9.0f);
            TeamData teamData = SettlementRoute.attrOf(this.owner.owner.owner.owner.owner.this$0);
            TeamInfo info;
            String name;
            // Any missing link, whether no TeamData, no data in it or no name, falls back to the
            // empty string, so text never receives null.
            if (teamData == null || (info = teamData.getData()) == null || (name = info.name) == null) {
                name = "";
            }
            label.text(name);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
