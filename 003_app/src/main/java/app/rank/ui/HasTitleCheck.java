/*
 * Condition lambda that reports whether the record's title differs from "". The record is read
 * through RankDataUtil from the holder ten parent links up from this lambda.
 */
package app.rank.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HasTitleCheck extends Lambda implements Function0 {
    public final RankDataModel parent;

    public HasTitleCheck(RankDataModel rankDataModel) {
        super(0);
        this.parent = rankDataModel;
    }

    @Override // Function0
    public Object invoke() {
        RankDataRecord record;
        RankDataUtil rankDataUtil = this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent;
        String str = null;
        if (!(rankDataUtil == null || (record = RankDataUtil.record(rankDataUtil)) == null)) {
            str = record.title;
        }
        // If the holder or the record is missing, str stays null. Null is not equal to "", so the
        // result is then true; only a title that exactly equals "" gives false.
        return Boolean.valueOf(!Intrinsics.areEqual((Object) str, (Object) ""));
    }
}
