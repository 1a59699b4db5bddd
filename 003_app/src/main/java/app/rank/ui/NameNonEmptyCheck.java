/*
 * Condition that is true unless the entry's imageUrl equals "". A null entry yields null, which
 * differs from "", so the check then returns true.
 */
package app.rank.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameNonEmptyCheck extends Lambda implements Function0 {
    public final RankModel parent;

    public NameNonEmptyCheck(RankModel rankModel) {
        super(0);
        this.parent = rankModel;
    }

    @Override // Function0
    public Object invoke() {
        RankEntry rankEntry = this.parent.entry;
        return Boolean.valueOf(!Intrinsics.areEqual((Object) (rankEntry != null ? rankEntry.imageUrl() : null), (Object) ""));
    }
}
