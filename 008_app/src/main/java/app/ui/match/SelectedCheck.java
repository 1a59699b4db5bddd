/*
 * Acts as a zero-argument Boolean function. It is true only when the item reached through
 * owner.outer belongs to the team from BattleViewModel.getTeamAOf and has a position other than
 * -1.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final RankTableBinder owner;

    public SelectedCheck(RankTableBinder rankTableBinder) {
        super(0);
        this.owner = rankTableBinder;
    }

    @Override
    public Boolean invoke() {
        // areEqual lets two null teams match, and the position check runs only after the team
        // matches; a position of -1 always yields false.
        return Intrinsics.areEqual((Object) this.owner.outer.owner.item.team, (Object) BattleViewModel.getTeamAOf(this.owner.outer.owner.owner.owner.owner.owner.owner.owner.this$0)) && this.owner.outer.owner.item.position != -1;
    }
}
