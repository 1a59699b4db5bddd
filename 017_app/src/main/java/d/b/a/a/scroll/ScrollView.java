/*
 * Scrollable container that routes every child into an inner Scroller, created on the first
 * attachChild with the container's flex settings. setContentOffset packs x, y, an animated flag
 * and an optional tag into one "contentOffset" property string. It runs at once when the native
 * handle exists and is queued otherwise. onCreate subscribes the state's "scroll" handler once the
 * view is ready, and onDestroy marks the delegate destroyed. notifyObservers calls onChanged on
 * ScrollObserver instances taken from a lazily created observer set. Subclasses change the
 * delegate, state and scroller through createDelegate, createState and createScroller.
 */
package d.b.a.a.scroll;

import com.vendor.ui.core.base.Layout;
import com.vendor.ui.core.base.Lazies;
import com.vendor.ui.core.base.ViewContainer;
import com.vendor.ui.core.base.ViewHandle;
import com.vendor.ui.core.base.Widget;
import app.bridge.events.Notifiable;
import app.flex.node.FlexDirection;
import app.flex.node.FlexNode;
import app.flex.node.NodeStyle;
import app.flex.node.Wrap;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.ApplyViewStateLambda;

import java.util.HashSet;
import java.util.Iterator;

public class ScrollView<A extends ScrollDelegate, E extends ScrollState> extends ViewContainer {
    /**
     * Reflection handle for the observer set property, read at index 0 in getObserverSet.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Built without locking on the first getObserverSet call and reused afterwards.
     */
    public final Lazy observerSet$delegate = Lazies.lazy(LazyThreadSafetyMode.NONE, () -> new HashSet<>());
    public float offsetX;
    public float offsetY;
    /**
     * Inner content container; null until the first child is attached.
     */
    public Scroller scroller;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScrollView.class), "scrollerViewEventObserverSet",
                "getScrollerViewEventObserverSet()Ljava/util/HashSet;");
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    /**
     * Static accessor that returns the current delegate cast to ScrollDelegate.
     */
    public static final ScrollDelegate access$getDelegate(ScrollView view) {
        return (ScrollDelegate) view.getCurrentDelegate();
    }

    /**
     * The base factory hooks forward to the overridable generic versions below.
     */
    @Override
    public Layout newDelegate() {
        return createDelegate();
    }

    @Override
    public Notifiable newState() {
        return createState();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Looks up the handler stored under "scroll" in the state's event map; it is null when no
        // such key exists and is passed on as is.
        Function1<Object, Unit> scrollHandler = (Function1) ((ScrollState) getPageContext()).getEventMap().get("scroll");
        runWhenReady(new ScrollEventSubscription(this, scrollHandler));
    }

    @Override
    public void onDestroy() {
        ((ScrollDelegate) getCurrentDelegate()).setDestroyed(true);
    }

    /**
     * Default-argument entry point: mask bit 4 resets animated to false and bit 8 resets the tag
     * to null. For example, mask 12 with only x and y supplied becomes setContentOffset(x, y,
     * false, null). A non-null marker throws.
     */
    public static void setContentOffset$default(ScrollView scrollView, float x, float y, boolean animated, ContentOffsetTag nativeUpdate, int mask, Object marker) {
        if (marker == null) {
            if ((mask & 4) != 0) {
                animated = false;
            }
            if ((mask & 8) != 0) {
                nativeUpdate = null;
            }
            scrollView.setContentOffset(x, y, animated, nativeUpdate);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setContentOffset");
    }

    /**
     * The cast is unchecked, so a subclass that binds A to a subtype still gets a plain
     * ScrollDelegate unless it overrides this; createState behaves the same for E.
     */
    public A createDelegate() {
        return (A) new ScrollDelegate();
    }

    public E createState() {
        return (E) new ScrollState();
    }

    public final void setContentOffset(float x, float y, boolean animated, ContentOffsetTag nativeUpdate) {
        // Sends the offset to the native view; queued until the view handle exists.
        final class ContentOffsetAction extends Lambda implements Function0 {
            public ContentOffsetAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Builds x, y and the animated flag as Lazies.toInt renders it, separated by
                // single spaces, with the tag text joined on directly. For example, x 0 and y
                // 120.5 start the string as "0.0 120.5 ".
                String tagText = nativeUpdate != null ? nativeUpdate.toString() : "";
                ViewHandle viewHandle = ScrollView.this.handle;
                // Checks the handle again because a queued action may run later from
                // pendingActions.
                if (viewHandle != null) {
                    viewHandle.setProperty("contentOffset", x + " " + y + " " + Lazies.toInt(animated) + tagText, null);
                }
                return Unit.INSTANCE;
            }
        }
        ContentOffsetAction contentOffsetAction = new ContentOffsetAction();
        // With a handle the offset is applied at once; without one the action is held in
        // pendingActions for later.
        if (this.handle != null) {
            contentOffsetAction.invoke();
        } else {
            pendingActions().add(contentOffsetAction);
        }
    }

    public Scroller createScroller() {
        return new Scroller();
    }

    public final Scroller getScroller() {
        return this.scroller;
    }

    public final void notifyObservers() {
        Iterator iterator = e.o.a.a(getObserverSet()).iterator();
        while (iterator.hasNext()) {
            ((ScrollObserver) iterator.next()).onChanged();
        }
    }

    /**
     * Every child goes into the scroller, never straight into this container.
     */
    @Override
    public void attachChild(Widget child, Function1<? super Widget, Unit> init) {
        if (child == null) {
            Intrinsics.throwParameterIsNullException("child");
            throw null;
        }
        if (init == null) {
            Intrinsics.throwParameterIsNullException("init");
            throw null;
        }
        // Runs only for the first child: it creates and configures the scroller and attaches it as
        // this container's own child. Later calls skip straight to forwarding.
        if (this.scroller == null) {
            this.scroller = createScroller();
            Scroller scroller2 = this.scroller;
            if (scroller2 != null) {
                // Copies this container's direction, justify and align onto the scroller so the
                // children lay out as they would inside the container.
                scroller2.flexNode.setDirection(this.flexNode.style.flexDirection);
                Scroller scroller3 = this.scroller;
                if (scroller3 != null) {
                    scroller3.flexNode.setJustifyContent(this.flexNode.style.justifyContent);
                    Scroller scroller4 = this.scroller;
                    if (scroller4 != null) {
                        scroller4.flexNode.setAlignItems(this.flexNode.style.alignItems);
                        Scroller scroller5 = this.scroller;
                        if (scroller5 != null) {
                            FlexNode flexNode = scroller5.flexNode;
                            Wrap value = this.flexNode.style.wrap;
                            // The container's wrap must be non-null, otherwise this throws before
                            // the scroller is attached.
                            if (value != null) {
                                NodeStyle style = flexNode.style;
                                // Marks the node dirty only when wrap actually changes, so an
                                // unchanged value does not force a new layout.
                                if (style.wrap != value) {
                                    style.wrap = value;
                                    flexNode.markDirty();
                                }
                                FlexDirection direction = this.flexNode.style.flexDirection;
                                // ROW and ROW_REVERSE attach the scroller with
                                // ApplyViewStateLambda.owner, and every other direction uses
                                // ApplyViewStateLambda.ONE_ARG; COLUMN, for example, takes the
                                // second branch.
                                if (direction == FlexDirection.ROW || direction == FlexDirection.ROW_REVERSE) {
                                    Scroller scroller6 = this.scroller;
                                    if (scroller6 != null) {
                                        super.attachChild(scroller6, ApplyViewStateLambda.owner);
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Scroller scroller7 = this.scroller;
                                    if (scroller7 != null) {
                                        super.attachChild(scroller7, ApplyViewStateLambda.ONE_ARG);
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwParameterIsNullException("value");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        Scroller scroller8 = this.scroller;
        if (scroller8 == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (scroller8 != null) {
            scroller8.attachChild(child, init);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Created empty on the first call and the same set returned afterwards.
     */
    public final HashSet<ScrollObserver> getObserverSet() {
        Lazy lazy = this.observerSet$delegate;
        KProperty property = $$delegatedProperties[0];
        return (HashSet) lazy.getValue();
    }

    @Override
    public String getViewName() {
        // Native view type name sent for this container.
        return "KRScrollView";
    }
}
