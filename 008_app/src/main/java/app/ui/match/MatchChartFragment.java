/*
 * Defines a page whose content is the MatchPageData built by createAttr. body returns a
 * ChartConfigurer that adds one DivView set up by DialogConfigurer. Of the other hooks, created
 * only defers to the base class and handleEvent only rejects a null payload. Nested configurers
 * reach this page through ChartConfigurer.outer.
 */
package app.ui.match;

import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;

public final class MatchChartFragment extends BaseEventPager {
    /**
     * Casts the base content to MatchPageData; this holds as long as createAttr() creates that type.
     */
    public static final MatchPageData access$getContent$p(MatchChartFragment matchChartFragment) {
        return (MatchPageData) matchChartFragment.getAttr();
    }

    @Override // app.model.BaseEventPager
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new ChartConfigurer(this);
    }

    public static final class ChartConfigurer extends Lambda<Unit> implements Function1<ViewContainer<?, ?>, Unit> {
        /**
         * The page this builder belongs to; nested blocks climb to it through owner links that end
         * in outer.
         */
        public final MatchChartFragment outer;

        public ChartConfigurer(MatchChartFragment outer) {
            super(1);
            this.outer = outer;
        }

        @Override // Function1
        public Unit invoke(ViewContainer<?, ?> receiver) {
            if (receiver != null) {
                receiver.addChild(new DivView(), new DialogConfigurer(this));
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }

    @Override // app.model.BaseEventPager
    public ViewBase createAttr() {
        return new MatchPageData();
    }

    @Override // app.model.BaseEventPager
    public void created() {
        super.created();
    }

    @Override // app.model.BaseEventPager
    public ClickEventNode createEvent() {
        return new ComposeEvent();
    }

    @Override // app.model.BaseEventPager
    public void handleEvent(JSONObject data) {
        // A null payload fails at once; any other JSON object is accepted and left unused.
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }
}
