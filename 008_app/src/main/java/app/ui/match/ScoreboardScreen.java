package app.ui.match;

import app.model.BaseEventPager;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.DivView;

/**
 * Screen whose model is a SettlementViewModel; the renderer places a single box of scoreboard
 * content into the container.
 */
public final class ScoreboardScreen extends BaseEventPager {

    /**
     * Casts the screen's attribute to SettlementViewModel; this holds only because createAttr
     * always returns that type, so changing the model breaks every caller.
     */
    public static final SettlementViewModel asContent(ScoreboardScreen count) {
        return (SettlementViewModel) count.getAttr();
    }

    @Override // BaseEventPager
    public ViewBase createAttr() {
        return new SettlementViewModel();
    }

    @Override // BaseEventPager
    public void onReset() {
        super.onReset();
    }

    @Override // BaseEventPager
    public Function1<ViewContainer<?, ?>, Unit> body() {
        // Renderer lambda of arity one; it is created fresh on each body call and adds
        // exactly one box.
        return new BodyBuilder(this);
    }

    public static final class BodyBuilder extends Lambda implements Function1 {
        public final ScoreboardScreen outer;

        @Override // Function1
        public Object invoke(Object obj) {
            ViewContainer container = (ViewContainer) obj;
            if (container != null) {
                container.addChild(new DivView(), new ScoreboardContent(this));
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }

        public BodyBuilder(ScoreboardScreen outer) {
            super(1);
            this.outer = outer;
        }
    }

    @Override // BaseEventPager
    public ClickEventNode createEvent() {
        return new ComposeEvent();
    }

    @Override // BaseEventPager
    public void handleEvent(JSONObject data) {
        // Page data is required non-null, but a non-null value is otherwise ignored here.
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }
}
