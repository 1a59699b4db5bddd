/*
 * body() returns a ReceiverBinder, which adds one DivView to the page container and lets
 * ContainerSetup configure it. getData() gives nested code typed access to the MatchPageData
 * attribute. The event object is a plain ComposeEvent, and created() only runs the base step.
 * handleEvent() rejects null data and otherwise ignores its payload.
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

/**
 * Page whose state object is the MatchPageData created in createAttr().
 */
public final class MatchPage extends BaseEventPager {
    public static final MatchPageData getData(MatchPage page) {
        // The cast holds only while createAttr() keeps returning MatchPageData.
        return (MatchPageData)page.getAttr();
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new ReceiverBinder(this);
    }

    /**
     * Holds the page in outer and passes itself to ContainerSetup, giving the child setup a path
     * back to the page and its data.
     */
    public static final class ReceiverBinder extends Lambda implements Function1 {
        public final MatchPage outer;

        @Override
        public Object invoke(Object arg) {
            ViewContainer receiver = (ViewContainer)arg;
            if (receiver != null) {
                receiver.addChild(new DivView(), new ContainerSetup(this));
                return Unit.INSTANCE;
            } else {
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            }
        }

        public ReceiverBinder(MatchPage outer) {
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
        return new MatchPageData();
    }

    @Override
    public ClickEventNode createEvent() {
        return new ComposeEvent();
    }

    @Override
    public void handleEvent(JSONObject data) {
        // Null data throws through checkNotNullParameter, and non-null data is ignored.
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }
}
