package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the current game model of the match data panel on demand.
 */
public final class ScoreProviderGetter extends Lambda implements Function0 {

	public final QuickBinder owner;

	public ScoreProviderGetter(QuickBinder $receiver) {
		super(0);
		this.owner = $receiver;
	}

	@Override
	public Object invoke() {
		return MatchDataPanelPage.getCurrentGameModelOf(this.owner.owner.owner.owner.outer);
	}
}
