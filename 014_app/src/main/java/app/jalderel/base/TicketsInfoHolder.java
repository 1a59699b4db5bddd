/*
 * Holds the latest UI status payload as a lazily built singleton and forwards screen changes to a
 * registered subscribe panel. The global notify handler calls setUiInfo for six different status
 * events. Each call replaces the whole stored payload rather than merging it.
 */
package app.jalderel.base;

import app.bridge2.DataReporter;
import app.bridge2.NativeBridge3;
import app.codm.subscribe.SubscribePushPanel;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TicketsInfoHolder {
    public static final Companion companion = new Companion(null);
    public static final Lazy instanceLazy = a.b.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, Creator.INSTANCE);
    /**
     * setUiInfo casts a non-null listener to SubscribePushPanel.Listener, so only that type may be
     * set.
     */
    public UIInfoListener listener;
    public a.b.a.a.i.b.a.c uiInfo;

    public TicketsInfoHolder() {
    }

    public final void setUiInfo(a.b.a.a.i.b.a.c cVar) {
        this.uiInfo = cVar;
        NativeBridge3.companion.log("UIInfo", DataReporter.DEBUG, "update ui info");
        UIInfoListener uIInfoListener = this.listener;
        if (uIInfoListener != null) {
            a.b.a.a.i.b.a.c current = this.uiInfo;
            // A null payload is replaced by an empty object here, so the screenStatus lookup has
            // something to read.
            a.b.a.a.i.b.a.c info = current == null ? new a.b.a.a.i.b.a.c() : current;
            SubscribePushPanel.Listener panelListener = (SubscribePushPanel.Listener) uIInfoListener;
            a.b.a.a.i.b.a.c screenStatus = info.e("screenStatus");
            // When screenStatus is absent, the panel's full screen value is left as it was.
            if (screenStatus != null) {
                SubscribePushPanel panel = panelListener.outer;
                int isFullScreen = screenStatus.d("isFullScreen");
                // The isFullScreen integer is passed to the panel's fullScreenDelegate together
                // with the panel's second delegated property.
                KProperty property = SubscribePushPanel.$$delegatedProperties[1];
                ((a.b.a.a.k.a_2) panel.fullScreenDelegate).a(panel, property, Integer.valueOf(isFullScreen));
            }
        }
    }

    public TicketsInfoHolder(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;"))};
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }


        public final TicketsInfoHolder getInstance17() {
            Lazy c = TicketsInfoHolder.instanceLazy;
            KProperty hv = $$delegatedProperties[0];
            return (TicketsInfoHolder) c.getValue();
        }
    }

    public interface UIInfoListener {
    }
}
