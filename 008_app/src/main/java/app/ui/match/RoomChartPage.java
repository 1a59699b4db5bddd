package app.ui.match;

import app.model.BaseEventPager;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The settlement of a hotspot battle: each team's players (SettlementViewModel).
 */
public final class RoomChartPage extends BaseEventPager<SettlementViewModel, com.tencent.kuikly.core.base.ComposeEvent> {
    /**
     * This is a static accessor for builders that hold the page but not its attr type.
     */
    public static final SettlementViewModel getChart(RoomChartPage page) {
        return page.getAttr();
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        // A new Body is created on each body() call, bound to this page.
        return new Body(this);
    }

    public static final class Body extends Lambda implements Function1 {
        public final RoomChartPage outer;

        public Body(RoomChartPage outer) {
            super(1);
            this.outer = outer;
        }

        @Override
        public Object invoke(Object obj) {
            ((ViewContainer) obj).addChild(new DivView(), new ScoreBlockBuilder(this));
            return Unit.INSTANCE;
        }
    }

    @Override
    protected SettlementViewModel createAttr() {
        return new SettlementViewModel();
    }

    @Override
    protected com.tencent.kuikly.core.base.ComposeEvent createEvent() {
        // This is a plain ComposeEvent with no callbacks, so this page reports nothing back to its
        // host.
        return new com.tencent.kuikly.core.base.ComposeEvent();
    }

    @Override
    public void handleEvent(JSONObject data) {
    }
}
