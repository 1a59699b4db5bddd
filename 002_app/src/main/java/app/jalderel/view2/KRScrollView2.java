/*
 * Scrollable container view that routes every child into an inner scroller created on the first
 * addChild, copying the container's flex direction, justification, alignment and wrapping onto it.
 * Content-offset requests become a contentOffset event on the native bridge, or are queued as
 * pending updates while no bridge exists. On attach, the scroll handler from the event object is
 * wired up through performWhenReady, and registered event observers can be notified together.
 */
package app.jalderel.view2;

import app.core.util2.CoreUtilsKt;
import app.core.util2.NativeEventBridge;
import app.core.util2.StateSink;
import app.core.util2.ViewBase;
import app.layout.FlexDirection;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 可滚动容器
 */
public class KRScrollView2<A extends KRScrollAttr, E extends KRScrollEvent> extends ViewBase<A, E> {

    /**
     * One property reference for the observer-set delegate, built in the static initializer.
     */
    public static final KProperty[] $$delegatedProperties;

    public float currentOffsetX;

    public float currentOffsetY;

    public KRScroller scroller;

    /**
     * Observer set built on first access; mode NONE means its initialization takes no lock.
     */
    public final Lazy eventObservers$delegate = CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.NONE, (Function0) ObserverSetInitializer.instance);

    /**
     * Static accessor returning the view's attr cast to KRScrollAttr.
     */
    public static final KRScrollAttr access$getAttr(KRScrollView2 view) {
        return (KRScrollAttr) view.getAttrBase();
    }

    /**
     * Returns the observer set, creating it on the first call.
     */
    public final HashSet<EventObserver> getEventObservers() {
        Lazy lazy = this.eventObservers$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (HashSet) lazy.getValue();
    }

    public final KRScroller getScroller() {
        return scroller;
    }

    /**
     * Iterates over a list copy of the set, so an observer that adds or removes observers inside
     * observe does not disturb the loop.
     */
    public final void notifyEventObservers() {
        Lazy lazy = this.eventObservers$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        Iterator it = CollectionsKt.toList((HashSet) lazy.getValue()).iterator();
        while (it.hasNext()) {
            ((EventObserver) it.next()).observe();
        }
    }

    @Override
    public String getViewName() {
        return "KRScrollView";
    }

    /**
     * Factory called by addChild only when no scroller exists yet; a subclass can return its own
     * scroller type.
     */
    public KRScroller createScroller() {
        return new KRScroller();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The handler is looked up under "scroll" and is null when none was registered; it is
        // handed to ScrollListener as found.
        Function1 handler = (Function1) ((KRScrollEvent) getEventBase()).getHandlers().get("scroll");
        performWhenReady(new ScrollListener(this, handler));
    }

    /**
     * Detaching only sets the attr's enabled flag back to true.
     */
    @Override
    public void onDetach() {
        ((KRScrollAttr) getAttrBase()).setEnabled(true);
    }

    @Override
    public A createAttr() {
        return (A) new KRScrollAttr();
    }

    @Override
    public E createEvent() {
        return (E) new KRScrollEvent();
    }

    /**
     * Fills omitted arguments from mask bits: bit 4 resets animated to false and bit 8 resets info
     * to null, so mask 12 sends (x, y, false, null) whatever was passed.
     */
    public static void setContentOffset$default(KRScrollView2 view, float offsetX, float offsetY, boolean animated, ScrollOffsetInfo info, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setContentOffset");
        }
        if ((mask & 4) != 0) {
            animated = false;
        }
        if ((mask & 8) != 0) {
            info = null;
        }
        view.setContentOffset(offsetX, offsetY, animated, info);
    }

    public final void setContentOffset(float contentOffsetX, float contentOffsetY, boolean animation, ScrollOffsetInfo info) {
        final float targetX = contentOffsetX;
        final float targetY = contentOffsetY;
        final boolean animated = animation;
        final ScrollOffsetInfo offsetInfo = info;
        final  class ContentOffsetUpdate extends Lambda implements Function0 {
            ContentOffsetUpdate() {
                super(0);
            }

            @Override
            public Unit invoke() {
                ScrollOffsetInfo current = offsetInfo;
                // The bridge is read when the update runs, not when it was built, so a queued
                // update uses whichever bridge exists at that moment.
                NativeEventBridge bridge = KRScrollView2.this.nativeBridge;
                if (bridge != null) {
                    // The payload is x, y and the int form of animated separated by spaces, with
                    // info's string appended directly; offsets 0 and 120 start "0.0 120.0 ".
                    bridge.sendEvent("contentOffset", targetX + " " + targetY + " " + CoreUtilsKt.toInt(animated) + (current != null ? current.toString() : ""), null);
                }
                return Unit.INSTANCE;
            }
        }
        ContentOffsetUpdate contentOffsetUpdate = new ContentOffsetUpdate();
        // With a bridge the event is sent at once; otherwise the closure, which has captured the
        // requested values, is added to the pending updates.
        if (this.nativeBridge != null) {
            contentOffsetUpdate.invoke();
        } else {
            getPendingUpdates().add(contentOffsetUpdate);
        }
    }

    public static final class ObserverSetInitializer extends Lambda implements Function0 {
        public static final ObserverSetInitializer instance = new ObserverSetInitializer();

        public ObserverSetInitializer() {
            super(0);
        }

        @Override
        public HashSet invoke() {
            return new HashSet<>();
        }
    }

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(KRScrollView2.class), "scrollerViewEventObserverSet", "getScrollerViewEventObserverSet()Ljava/util/HashSet;"));
        $$delegatedProperties = properties;
    }

    @Override
    public void addChild(StateSink child, Function1 init) {
        // The scroller is created and its flex settings are copied only on the first child, so
        // later changes to this container's flex style are not carried over.
        if (this.scroller == null) {
            this.scroller = createScroller();
            KRScroller directionTarget = this.scroller;
            if (directionTarget == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // the scroller takes over the container's flex settings
            directionTarget.flexStyle.setFlexDirection(flexStyle.style.flexDirection);
            KRScroller justifyTarget = this.scroller;
            if (justifyTarget == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            justifyTarget.flexStyle.setJustifyContent(flexStyle.style.justifyContent);
            KRScroller alignTarget = this.scroller;
            if (alignTarget == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            alignTarget.flexStyle.setAlignItems(flexStyle.style.alignItems);
            KRScroller wrapTarget = this.scroller;
            if (wrapTarget == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            wrapTarget.flexStyle.setFlexWrap(flexStyle.style.flexWrap);
            FlexDirection flexDirection = flexStyle.style.flexDirection;
            // Row and row-reverse layouts attach the scroller with ResultHandler.CLEAR; every
            // other direction uses ResultHandler.ONE_ARG.
            if (flexDirection == FlexDirection.ROW || flexDirection == FlexDirection.ROW_REVERSE) {
                KRScroller rowScroller = this.scroller;
                if (rowScroller != null) {
                    super.addChild(rowScroller, ResultHandler.CLEAR);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                KRScroller columnScroller = this.scroller;
                if (columnScroller != null) {
                    super.addChild(columnScroller, ResultHandler.ONE_ARG);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        // Every child, including the first, is added to the scroller rather than to this
        // container.
        KRScroller target = this.scroller;
        if (target == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        target.addChild(child, init);
    }
}
