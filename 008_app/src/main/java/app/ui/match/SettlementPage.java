/*
 * A page that uses a SettlementViewModel as its attribute: createAttr() builds it and getState()
 * casts getAttr() back to it. body() returns a ReceiverRenderer, which adds a single DivView
 * configured by StatsPanelSetup. The event object is a plain ComposeEvent, and created() only runs
 * the base step. handleEvent() throws on null data and ignores anything else.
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

public final class SettlementPage extends BaseEventPager {
    public static final SettlementViewModel getState(SettlementPage page) {
        // The cast relies on createAttr() returning SettlementViewModel.
        return (SettlementViewModel)page.getAttr();
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new ReceiverRenderer(this);
    }

    /**
     * Stores the page in outer and hands itself to StatsPanelSetup, which gives that setup a way
     * back to the page.
     */
    public static final class ReceiverRenderer extends Lambda implements Function1 {
        public final SettlementPage outer;

        @Override
        public Object invoke(Object arg) {
            ViewContainer receiver = (ViewContainer)arg;
            if (receiver != null) {
                receiver.addChild(new DivView(), new StatsPanelSetup(this));
                return Unit.INSTANCE;
            } else {
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            }
        }

        public ReceiverRenderer(SettlementPage outer) {
            super(1);
            this.outer = outer;
        }
    }

    @Override
    public void created() {
        super.created();
    }

    @Override
    public ViewBase createAttr() {
        return new SettlementViewModel();
    }

    @Override
    public ClickEventNode createEvent() {
        return new ComposeEvent();
    }

    @Override
    public void handleEvent(JSONObject data) {
        // Null data throws through checkNotNullParameter, and non-null data has no effect.
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }
}
