/*
 * Builds a page whose body is one DivView configured by StatsSection, backed by a MatchPageData
 * attribute object that getModeState reads back with a cast. getModeIcon turns a numeric mode code
 * into an image file name. handleEvent only rejects a null payload.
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

public final class BattleModeFragment extends BaseEventPager {
    /**
     * The cast holds because createAttr returns a MatchPageData.
     */
    public static final MatchPageData getModeState(BattleModeFragment receiver) {
        return (MatchPageData) receiver.getAttr();
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new ModeListInit(this);
    }

    public static final class ModeListInit extends Lambda implements Function1 {
        public final BattleModeFragment outer;

        @Override
        public Object invoke(Object obj) {
            ViewContainer receiver = (ViewContainer) obj;
            // A null container makes the Kotlin parameter check throw before StatsSection runs.
            if (receiver == null) {
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            }
            // StatsSection is given this lambda, whose outer field leads back to the page.
            receiver.addChild(new DivView(), new StatsSection(this));
            return Unit.INSTANCE;
        }

        public ModeListInit(BattleModeFragment outer) {
            super(1);
            this.outer = outer;
        }
    }

    @Override
    public void created() {
        super.created();
    }

    /**
     * Compares against the blast, hotspot and control codes in that order and returns the first
     * match; any other code, such as one no MatchMode defines, gives an empty string rather than
     * null. If two modes shared a code, the earlier check would win.
     */
    public final String getModeIcon(int mode) {
        if (mode == MatchMode.BLAST_MODE.code) {
            return "tmes_map_mode_bao.png";
        }
        if (mode == MatchMode.HOTSPOT_MODE.code) {
            return "tmes_map_mode_re.png";
        }
        return mode == MatchMode.CONTROL_MODE.code ? "tmes_map_mode_kong.png" : "";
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
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }
}
