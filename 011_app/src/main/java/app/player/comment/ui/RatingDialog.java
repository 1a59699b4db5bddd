package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import ui.base.Attr;
import ui.base.ComposeView;
import ui.base.ViewContainer;
import ui.base.ViewDsl;
import ui.base.ViewRef;
import ui.base.event.Event;
import ui.views.ScrollerView;

/**
 * Compose view for the rating dialog; its attr is always a RatingDialogAttr and its event a
 * RatingDialogEvent, which the casts below rely on.
 */
public final class RatingDialog extends ComposeView {
    public static final KProperty[] delegatedProperties;
    public ViewRef<ScrollerView> scrollerRef;
    /**
     * The rule panel starts hidden.
     */
    public final ReadWriteProperty showRulePanelDelegate = ViewDsl.observable(Boolean.valueOf(false));

    static {
        // Single reference; showRulePanel reads index 0.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl l = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingDialog.class), "showRulePanel", "getShowRulePanel()Z");
        Reflection.mutableProperty1(l);
        properties[0] = l;
        delegatedProperties = properties;
    }

    public static final RatingDialogAttr attrOf(RatingDialog dialog) {
        return (RatingDialogAttr) dialog.getAttr();
    }

    public static final RatingDialogEvent eventOf(RatingDialog dialog) {
        return (RatingDialogEvent) dialog.getEvent();
    }

    public static final boolean isShowRulePanel(RatingDialog dialog) {
        // Unboxed into a primitive boolean on return.
        return (Boolean) dialog.showRulePanelDelegate.getValue(dialog, delegatedProperties[0]);
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new PanelScope();
    }

    @Override
    public Attr createAttr() {
        return new RatingDialogAttr();
    }

    @Override
    public Event createEvent() {
        return new RatingDialogEvent();
    }

    /**
     * Panel body: column layout, background image, content, then a row that is built only when
     * RatingDialogCondition holds.
     */
    final class PanelScope extends Lambda implements Function1<ViewContainer<?, ?>, Unit> {
        PanelScope() {
            super(1);
        }

        @Override
        public Unit invoke(ViewContainer<?, ?> container) {
            container.attr(RatingColumnLayout.INSTANCE);
            ViewDsl.image(container, RatingBackgroundSetup.INSTANCE);
            ViewDsl.view(container, new RatingDialogContent(this));
            ViewDsl.vif(container, new RatingDialogCondition(this), new RatingRowBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
