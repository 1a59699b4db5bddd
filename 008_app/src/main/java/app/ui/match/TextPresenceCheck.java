package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * True when the view state's win-team string is not blank. A missing view state or string makes
 * notBlank null, and unboxing it throws.
 */
public final class TextPresenceCheck extends Lambda implements Function0 {
    public final ScoreScreenBuilder host;

    public TextPresenceCheck(ScoreScreenBuilder host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        MatchPageViewModel viewState = BattleViewModel.getPageState(this.host.owner.owner.owner.outer);
        Boolean notBlank = null;
        if (viewState != null) {
            String winTeam = viewState.getWinTeam();
            if (winTeam != null) {
                notBlank = !StringsKt.isBlank(winTeam);
            }
        }
        return notBlank.booleanValue();
    }
}
