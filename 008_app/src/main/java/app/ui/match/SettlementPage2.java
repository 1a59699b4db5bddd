/*
 * A pager that shows settlement data from a SettlementViewModel created as its attribute object.
 * Its static helpers read the model's settlementData and treat a blank name as no data: the colour
 * gets 0.3 alpha and text is replaced by "-". The body adds one DivView built by
 * HotspotBlockBuilder. That builder receives the SettlementBody, so it reaches this page through
 * outer. Events pass the null check and are otherwise not acted on.
 */
package app.ui.match;

import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;

/**
 * 父类：BaseEventPager<br></br>
 * 功能：结算数据展示页面<br></br>
 * 核心逻辑：<br></br>
 * 结算内容为空白时以 "-" 和半透明颜色展示
 */
public final class SettlementPage2 extends BaseEventPager {

    /**
     * The cast relies on getAttr returning the object made by createAttr.
     */
    public static final SettlementViewModel getViewModel(SettlementPage2 page) {
        return ((SettlementViewModel) page.getAttr());
    }

    public static final Color getSettledColor(SettlementPage2 page) {
        // A name that is empty or whitespace-only selects the same colour value with 0.3 alpha;
        // any other name gets the colour without an alpha argument.
        return StringsKt.isBlank(page.getViewModel(page).getSettlementData().name) ?
                new Color(4291022558L, 0.3F) : new Color(4291022558L);
    }

    public static final String dashIfSettled(SettlementPage2 page, String text) {
        // Example: with name "  " every text becomes "-"; with name "A" the text is returned
        // unchanged.
        return StringsKt.isBlank(page.getViewModel(page).getSettlementData().name) ?
                "-" : text;
    }

    @Override
    public ViewBase createAttr() {
        return (new SettlementViewModel());
    }

    @Override
    public ClickEventNode createEvent() {
        return (new ComposeEvent());
    }

    @Override
    public void handleEvent(JSONObject data) {
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new SettlementBody(this);
    }

    /**
     * Body lambda run with the page container as receiver; it keeps the pager in outer for nested
     * builders.
     */
    public static final class SettlementBody extends Lambda implements Function1 {
        public final SettlementPage2 outer;


        @Override
        public Object invoke(Object obj) {
            ViewContainer page = (ViewContainer) obj;
            if (page == null) {
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            } else {
                page.addChild(new DivView(), new HotspotBlockBuilder(this));
                return Unit.INSTANCE;
            }
        }

        public SettlementBody(SettlementPage2 outer) {
            super(1);
            this.outer = outer;
        }
    }

    @Override
    public void created() {
        super.created();
    }
}
