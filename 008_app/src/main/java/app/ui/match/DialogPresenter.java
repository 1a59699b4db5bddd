package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The ban row's banned maps, one card each.
 */
public final class DialogPresenter extends Lambda implements Function0 {
    public final DialogConfigurer owner;

    public DialogPresenter(DialogConfigurer owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        MatchPageData data = MatchChartFragment.access$getContent$p(this.owner.host.outer);
        // properties[5] must stay the banMapList descriptor; the returned list drives one card per
        // map.
        return data.banMapList.getValue(data, MatchPageData.properties[5]);
    }
}
