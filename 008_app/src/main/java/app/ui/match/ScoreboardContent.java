package app.ui.match;

import com.tencent.kuikly.core.views.DivAttr;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The settlement of a blast or control battle: each team's players, team A's table then team B's.
 */
public final class ScoreboardContent extends Lambda implements Function1 {
    public final ScoreboardScreen.BodyBuilder owner;

    public ScoreboardContent(ScoreboardScreen.BodyBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView row = (DivView) obj;
        row.attr(RowLayoutBuilder.INSTANCE);
        // Team A's table comes first, so it sits left of team B's in the row.
        row.addChild(new SettlementPage(), new ItemLabelStyler(this));
        row.addChild(new SettlementPage(), page -> {
            page.attr(attr -> {
                SettlementViewModel table = (SettlementViewModel) attr;
                // Team B's table reads the content's B list through property index 1 of
                // SettlementViewModel.
                SettlementViewModel content = ScoreboardScreen.asContent(this.owner.outer);
                // The observable list itself is handed to the table, so the table follows changes
                // to team B's players.
                table.setSettlementDataList((ObservableList) content.settlementBDataList$delegate.getValue(content, SettlementViewModel.properties[1]));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
