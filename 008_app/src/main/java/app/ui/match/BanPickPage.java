package app.ui.match;

import app.model.BaseEventPager;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The data column while there is no data to show (no battle played yet, or the battle's data
 * could not be had).
 */
public final class BanPickPage extends BaseEventPager<MatchScoreView, ComposeEvent> {
    /**
     * Only a fixed no-data text is shown, so nothing here reads the attr.
     */
    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            container.addChild(new BoldTextFactory(), text -> {
                text.attr(NoDataText.INSTANCE);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }

    @Override
    protected MatchScoreView createAttr() {
        return new MatchScoreView();
    }

    @Override
    protected ComposeEvent createEvent() {
        return new ComposeEvent();
    }

    /**
     * The column only shows fixed text, so it handles no events.
     */
    @Override
    public void handleEvent(JSONObject data) {
    }
}
