package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the panel's current data model (mode and tab) on demand; the section is built again when it changes.
 */
public final class ScoreProviderGetter extends Lambda implements Function0 {

	public final PageInitBuilder owner;

	public ScoreProviderGetter(PageInitBuilder owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public Object invoke() {
		return this.owner.owner.owner.owner.this$0.getDataModel();
	}
}
