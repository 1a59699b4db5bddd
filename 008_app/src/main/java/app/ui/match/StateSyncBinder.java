package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The hotspot score chart shows the page's score points and time axis.
 */
public final class StateSyncBinder extends Lambda implements Function1 {
    public final HotspotSeriesBuilder owner;

    public StateSyncBinder(HotspotSeriesBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        MatchViewModel chart = (MatchViewModel) obj;
        // The page is reached through six owner links up to the score controller.
        ScoreController page = this.owner.owner.owner.owner.owner.owner.this$0;
        // Indices 0 to 4 of MatchViewModel.properties pair with these five fields in this order;
        // keep each index matched to its field.
        chart.teamALogo.setValue(chart, MatchViewModel.properties[0], page.getMatchBPData().teamALogo);
        chart.teamBLogo.setValue(chart, MatchViewModel.properties[1], page.getMatchBPData().teamBLogo);
        chart.timeList.setValue(chart, MatchViewModel.properties[2], page.getTimeList());
        chart.canvasAData.setValue(chart, MatchViewModel.properties[3], page.getCanvasAData());
        chart.canvasBData.setValue(chart, MatchViewModel.properties[4], page.getCanvasBData());
        return Unit.INSTANCE;
    }
}
