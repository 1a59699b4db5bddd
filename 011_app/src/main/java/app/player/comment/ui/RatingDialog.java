/*
 * Composed view for the rating dialog panel. Its body lambda, PanelScope, lays the container out
 * as an absolute column, adds the background image and a content view, and adds a close image only
 * while a condition holds. Attributes are a PageHeaderModel and events a DialogCallbacks;
 * createAttr and createEvent build them, and the static helpers cast them back. A showRulePanel
 * flag lives in a delegate whose property reference is kept in delegatedProperties.
 */
package app.player.comment.ui;

import app.core.util.LazyUtil;

import com.tencent.kuikly.core.base.ViewRef;

import com.tencent.kuikly.core.views.ViewDsl;

import com.tencent.kuikly.core.base.ComposeEvent;

import com.tencent.kuikly.core.base.ComposeAttr;

import com.tencent.kuikly.core.base.ComposeView;

import com.tencent.kuikly.core.base.ViewContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import com.tencent.kuikly.core.views.DivView;

public final class RatingDialog extends ComposeView {
    /**
     * Index 0 holds the showRulePanel reference, which the delegate needs on every read and write.
     */
    public static final KProperty[] delegatedProperties;
    public ViewRef<DivView> scrollerRef;
    /**
     * The flag starts as false.
     */
    public final ReadWriteProperty showRulePanelDelegate = LazyUtil.observable(Boolean.valueOf(false));

    static {
        KProperty[] properties = new KProperty[1];
        // Describes a Boolean property named showRulePanel; Z is the JVM descriptor for boolean.
        MutablePropertyReference1Impl showRulePanelRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingDialog.class), "showRulePanel", "getShowRulePanel()Z");
        Reflection.mutableProperty1(showRulePanelRef);
        properties[0] = showRulePanelRef;
        delegatedProperties = properties;
    }

    /**
     * The cast holds because createAttr supplies a PageHeaderModel as this view's attributes.
     */
    public static final PageHeaderModel attrOf(RatingDialog dialog) {
        return (PageHeaderModel) dialog.getAttr();
    }

    /**
     * The cast holds because createEvent supplies a DialogCallbacks.
     */
    public static final DialogCallbacks eventOf(RatingDialog dialog) {
        return (DialogCallbacks) dialog.getEvent();
    }

    public static final boolean isShowRulePanel(RatingDialog dialog) {
        return (Boolean) dialog.showRulePanelDelegate.getValue(dialog, delegatedProperties[0]);
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new PanelScope(this);
    }

    @Override
    public ComposeAttr createAttr() {
        return new PageHeaderModel();
    }

    @Override
    public ComposeEvent createEvent() {
        return new DialogCallbacks();
    }

    static final class PanelScope extends Lambda<Unit> implements Function1<ViewContainer<?, ?>, Unit> {
        public final RatingDialog this$0;

        PanelScope(RatingDialog dialog) {
            super(1);
            this$0 = dialog;
        }

        @Override
        public Unit invoke(ViewContainer<?, ?> container) {
            container.attr(RatingColumnLayout.INSTANCE);
            ViewDsl.image(container, RatingBackgroundSetup.INSTANCE);
            ViewDsl.view(container, new RatingDialogContent(this));
            // vif adds the RatingRowBuilder children only while RatingDialogCondition returns
            // true.
            ViewDsl.vif(container, new RatingDialogCondition(this), new RatingRowBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
