package app.ui.match;

import com.tencent.kuikly.core.views.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The ban row's team name.
 */
public final class DialogHeaderBinder extends Lambda implements Function1 {
    public final DialogConfigurer owner;

    public DialogHeaderBinder(DialogConfigurer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((TextView) obj).attr(attr -> {
            MatchPageData data = MatchChartFragment.access$getContent$p(this.owner.host.outer);
            attr.text((String) data.teamName.getValue(data, MatchPageData.properties[2]));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
