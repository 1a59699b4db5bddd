/*
 * Answers, each time it is called, whether the team state reached through the footer builder's
 * owner chain has nothing selected. The comparison result is returned boxed as a Boolean.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoneStateCheck extends Lambda implements Function0 {
    public final MatchFooterBuilder owner;

    @Override
    public Object invoke() {
        // -1 means no option is selected
        return owner.owner.owner.teamState.selectedIndex == -1;
    }

    public NoneStateCheck(MatchFooterBuilder matchFooterBuilder) {
        super(0);
        this.owner = matchFooterBuilder;
    }
}
