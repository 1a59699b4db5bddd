/*
 * Defines a page holding a TeamDataPageState and a ruleClick flag that starts false. body returns
 * a RuleConfigurer that styles the root with EmptyChartConfigurer, then adds an ImageView from
 * ListSetup and after it a DivView from ChartLayoutBuilder. Nested blocks read the state and the
 * flag through the access$ helpers.
 */
package app.ui.match;

import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import app.core.util.LazyUtil;
import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;

public final class RuleChartFragment extends BaseEventPager {
    /**
     * Holds the one KProperty for ruleClick; the delegate's getValue receives
     * propertyDescriptors[0] as the property it serves.
     */
    public static final KProperty[] propertyDescriptors;
    /**
     * Delegate from LazyUtil.observable, seeded with false; reads go through
     * access$getRuleClick$p.
     */
    public final ReadWriteProperty ruleClickState = LazyUtil.observable(Boolean.valueOf(false));

    static {
        // The static block runs before any instance exists, so propertyDescriptors[0] is set
        // before getValue first needs it.
        KProperty[] descriptors = new KProperty[1];
        // Describes ruleClick on this class as a mutable Boolean property whose getter signature
        // is getRuleClick()Z.
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RuleChartFragment.class), "ruleClick", "getRuleClick()Z");
        Reflection.mutableProperty1(property);
        descriptors[0] = property;
        propertyDescriptors = descriptors;
    }

    public static final TeamDataPageState access$getContent$p(RuleChartFragment ruleChartFragment) {
        // The cast holds only while createAttr returns a TeamDataPageState.
        return (TeamDataPageState) ruleChartFragment.getAttr();
    }

    public static final boolean access$getRuleClick$p(RuleChartFragment ruleChartFragment) {
        // Unboxes the delegate's Boolean, so a new page yields false.
        return ((Boolean) ruleChartFragment.ruleClickState.getValue(ruleChartFragment, propertyDescriptors[0])).booleanValue();
    }

    @Override // app.model.BaseEventPager
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new RuleConfigurer(this);
    }

    public static final class RuleConfigurer extends Lambda<Unit> implements Function1<ViewContainer<?, ?>, Unit> {
        public final RuleChartFragment outer;

        public RuleConfigurer(RuleChartFragment outer) {
            super(1);
            this.outer = outer;
        }

        @Override // Function1
        public Unit invoke(ViewContainer<?, ?> receiver) {
            if (receiver != null) {
                receiver.attr(EmptyChartConfigurer.INSTANCE);
                // Children are added in order: the ListSetup image first, then the
                // ChartLayoutBuilder block.
                receiver.addChild(new ImageView(), new ListSetup(this));
                receiver.addChild(new DivView(), new ChartLayoutBuilder(this));
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }

    @Override // app.model.BaseEventPager
    public ViewBase createAttr() {
        return new TeamDataPageState();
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
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }
}
