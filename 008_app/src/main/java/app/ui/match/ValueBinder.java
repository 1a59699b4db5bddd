/*
 * Sets a SettlementViewModel 6 from the left and passes it the observable settlementBDataList
 * taken from the content that ScoreboardScreen.asContent returns for the outer object three owner
 * links up.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.reactive.collection.ObservableList;

public final class ValueBinder extends Lambda implements Function1 {
    public final TeamViewBuilder owner;

    public ValueBinder(TeamViewBuilder teamViewBuilder) {
        super(1);
        this.owner = teamViewBuilder;
    }

    @Override // Function1
    public Object invoke(Object o) {
        SettlementViewModel settlementViewModel = (SettlementViewModel) o;
        if (settlementViewModel == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        settlementViewModel.marginLeft(6.0f);
        SettlementViewModel content = ScoreboardScreen.asContent(this.owner.owner.owner.this$0);
        // The list comes from the content object's delegated settlementBDataList, property index
        // 1, and is handed to the receiver's c method as an ObservableList.
        settlementViewModel.c((ObservableList) content.settlementBDataList.getValue(content, SettlementViewModel.properties[1]));
        return Unit.INSTANCE;
    }
}
