/*
 * Image attribute block for a 20 by 20 icon. Its source is the iconUrl property of the team header
 * state, reached through ChartDataBinder and the owners above it.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class TitleTextStyle extends Lambda implements Function1 {
    public final ChartDataBinder owner;

    public TitleTextStyle(ChartDataBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ImageAttr builder = (ImageAttr) value;
        builder.size(20f, 20f);
        // The header state is used with no null check, so a null one throws when iconUrl is read.
        TeamHeaderState panelState = TeamHeaderView.getHeaderState(owner.owner.owner.owner.owner.this$0);
        builder.src((String) panelState.iconUrl.getValue(panelState, TeamHeaderState.properties[1]));
        return Unit.INSTANCE;
    }
}
