package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * True when the view state's win-team string is not blank. A missing view state or string makes
 * bool null, and unboxing it throws.
 */
public final class TextPresenceCheck extends Lambda implements Function0 {
    public final ScoreScreenBuilder host;

    public TextPresenceCheck(ScoreScreenBuilder host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        MatchPageViewModel roundInfo = BattleViewModel.getPageState(this.host.owner.owner.owner.outer);
        Boolean bool = null;
        if (roundInfo != null) {
            String str = roundInfo.getWinTeam();
            if (str != null) {
                bool = !StringsKt.isBlank(str);
            }
        }
        return bool.booleanValue();
    }
}
