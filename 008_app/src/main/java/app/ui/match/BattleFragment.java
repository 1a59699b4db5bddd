/*
 * Builds a page whose body is a single DivView configured by ActionPanel, with a TeamDataPageState
 * as its attribute object and a ComposeEvent as its event object. createAttr and createEvent
 * return those two objects, body returns the builder lambda that runs against the page container,
 * and getMatchState reads the attribute back. handleEvent only rejects a null payload and does
 * nothing else.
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

public final class BattleFragment extends BaseEventPager {
    /**
     * The cast holds only because createAttr() always creates a TeamDataPageState.
     */
    public static final TeamDataPageState getMatchState(BattleFragment receiver) {
        return (TeamDataPageState) receiver.getAttr();
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new BattleBodyInit(this);
    }

    /**
     * Builder run against the page container; it keeps the page in outer and hands itself on to
     * ActionPanel, which can reach the page through that field.
     */
    public static final class BattleBodyInit extends Lambda implements Function1 {
        public final BattleFragment outer;

        @Override
        public Object invoke(Object obj) {
            ViewContainer receiver = (ViewContainer) obj;
            // A null container makes the Kotlin parameter check throw, so no child is added.
            if (receiver == null) {
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            }
            receiver.addChild(new DivView(), new ActionPanel(this));
            return Unit.INSTANCE;
        }

        public BattleBodyInit(BattleFragment outer) {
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
        return new TeamDataPageState();
    }

    @Override
    public ClickEventNode createEvent() {
        return new ComposeEvent();
    }

    @Override
    public void handleEvent(JSONObject data) {
        // Any non-null payload is accepted and ignored; null makes the Kotlin parameter check
        // throw.
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }
}
