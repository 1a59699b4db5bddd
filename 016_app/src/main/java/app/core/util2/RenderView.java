/*
 * Base for render views: it holds a view's identity (a viewId from a static counter, a pagerId and
 * a tag), its frame, its layout node and three lazily built members. The attr and event objects
 * come from the subclass factories createAttr and createEvent on first access, stamped with the
 * pagerId and viewId current at that moment. So setPagerId must run before the first getAttr2 or
 * getEvent2, or the objects keep the empty id. Property and attribute writes go to the renderView
 * bridge only when one is set. setupEventCallback makes node frame changes schedule frame
 * callbacks on the pager.
 */
package app.core.util2;

import app.bridge.storage.RenderLifecycle;
import app.events.PluginEventView;
import app.layout.Node;
import app.layout.RenderFrame;
import app.page.PageHost;
import app.page.PagerBase;
import app.state.BasePager;
import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 渲染视图 Base 类
 */
public abstract class RenderView<A extends  Margins, E extends PluginEventView> extends ModuleBase implements RenderContract<A, E>, RenderLifecycle, EventTarget {
    /**
     * Incremented once per construction in the instance initializer, so the first view gets viewId
     * 1 and the second gets 2.
     */
    public static int instanceCount;

    /**
     * Metadata for the three lazy members, indexed 0 attr, 1 event and 2 renderViewLazyTasks, as
     * the matching getters read them.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * While this is null, setProperty and setAttribute drop their writes without error.
     */
    public NativeEventBridge renderView;

    public final int viewId;

    public String pagerId;

    public RenderFrame frame;

    public int tag;

    /**
     * Built on first getAttr2 call and requested with NONE mode, which in Kotlin means no locking
     * on first access.
     */
    public final Lazy attr;

    public final Lazy event;

    public final Node node;

    public final Lazy renderViewLazyTasks;

    static {
        KProperty[] props = new KProperty[3];
        PropertyReference1Impl attrRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RenderView.class), "attr", "getAttr()Lcom/tencent/jalderel/core/base/Attr;");
        Reflection.property1(attrRef);
        props[0] = attrRef;
        PropertyReference1Impl eventRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RenderView.class), "event", "getEvent()Lcom/tencent/jalderel/core/base/event/Event;");
        Reflection.property1(eventRef);
        props[1] = eventRef;
        PropertyReference1Impl tasksRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RenderView.class), "renderViewLazyTasks", "getRenderViewLazyTasks()Ljava/util/List;");
        Reflection.property1(tasksRef);
        props[2] = tasksRef;
        $$delegatedProperties = props;
    }

    public void setTag(int id) {
        tag = id;
    }

    public void setProperty(String propKey, Object propValue) {
        NativeEventBridge renderView = this.renderView;

        // With no bridge attached yet the value is not stored anywhere, so it is lost rather than
        // queued.
        if (renderView != null) {
            renderView.put(propKey, propValue);
        }
    }

    public void setAttribute(String propKey, Object propValue) {
        NativeEventBridge renderView = this.renderView;

        if (renderView != null) {
            renderView.put(propKey, propValue);
        }
    }

    /**
     * Installs a node callback: each time the node's frame changes, a new FrameCallback is added
     * to the pager.
     */
    public void setupEventCallback() {
        final class FrameChangedCallback extends Lambda implements Function0 {

            FrameChangedCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                ((PagerBase) getPlatformView()).addFrameCallback(new FrameCallback(this));

                return Unit.INSTANCE;
            }
        }

        node.onFrameChanged = new FrameChangedCallback();
    }

    public void onAttach() {
        ((BasePager)this.getPlatformView()).isKeyHandlingEnabled();
    }

    public final RenderFrame getFrame() {
        return frame;
    }

    public final int getTag() {
        return tag;
    }

    /**
     * Unlinks this view's node from its parent's child list and clears the removed node's parent
     * link. It does nothing when there is no parent or the node is not among the children.
     */
    public void removeFromParent() {
        Node node = this.node;

        Node parent = node.parent;

        if (parent != null) {
            if (node == null) {
                throw null;
            }

            List<Node> children = parent.children;
            // A null child list gives index -1, so the removal below is skipped.
            int index = children != null ? children.indexOf(node) : -1;

            if (index >= 0) {
                List<Node> childList = parent.children;

                if (childList != null) {
                    Node removed = childList.remove(index);

                    if (removed != null) {
                        removed.parent = null;
                    }
                }
            }
        }
    }

    public void setPagerId(String id) {
        pagerId = id;
    }

    public void prepareView() {
    }

    /**
     * Runs the given block against the event object, which builds that object on the first call.
     */
    public void configure(Function1<? super E, Unit> init) {
        if (init == null) {
            throw null;
        }

        init.invoke(getEvent2());
    }

    public void setFrame(RenderFrame frm) {
        if (frm == null) {
            throw null;
        }

        frame = frm;
    }

    {
        // Pre-incremented before use, so ids start at 1 and each instance's id is distinct within
        // the counter's lifetime.
        instanceCount++;
        viewId = instanceCount;
        pagerId = "";
        // Starts from the shared empty frame until setFrame assigns one; setFrame rejects null.
        frame = RenderFrame.Companion.getEmpty();

        final class AttrFactory extends Lambda implements Function0 {

            AttrFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                RenderView view = RenderView.this;

                Margins attr = view.createAttr();

                String pagerId = view.pagerId;

                if (pagerId == null) {
                    throw null;
                }

                // Copies pagerId, viewId and node into the attributes once. A later setPagerId
                // does not reach an attr that was already built.
                attr.setPagerId(pagerId);

                attr.viewId = view.viewId;

                attr.node = view.node;

                return attr;
            }
        }

        this.attr = CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.NONE, new AttrFactory());

        final class EventFactory extends Lambda implements Function0 {

            EventFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return buildPagerInfo(RenderView.this);
            }

        }

        this.event = CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.NONE, new EventFactory());

        this.node = new Node();

        // One shared factory, but each view's lazy gets its own new ArrayList when first read.
        this.renderViewLazyTasks = CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.NONE, LazyTasksFactory.INSTANCE);
    }

    /**
     * Supplies the initial, empty list of lazy render tasks.
     */
    static final class LazyTasksFactory extends Lambda implements Function0 {
        static final LazyTasksFactory INSTANCE = new LazyTasksFactory();

        LazyTasksFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new ArrayList<Function0<Unit>>();
        }
    }

    public abstract A createAttr();

    public abstract E createEvent();

    /**
     * Creates the subclass event and stamps it with the view's current ids. For example, after
     * setPagerId("p1") and before any event access, the event gets pagerId "p1".
     */
    public static final PluginEventView buildPagerInfo(RenderView view) {
        PluginEventView pluginEventView = view.createEvent();

        String pagerId = view.pagerId;

        int viewId = view.viewId;

        if (pagerId == null) {
            throw null;
        }

        pluginEventView.setPagerId(pagerId);

        pluginEventView.viewId = viewId;

        return pluginEventView;
    }

    /**
     * Unchecked cast; it relies on createAttr returning the subclass's A type.
     */
    public final A getAttr2() {
        Lazy lazy = attr;

        KProperty prop = RenderView.$$delegatedProperties[0];

        return (A) lazy.getValue();
    }

    public final E getEvent2() {
        Lazy lazy = event;

        KProperty prop = RenderView.$$delegatedProperties[1];

        return (E) lazy.getValue();
    }

    public final List<Function0<Unit>> getRenderViewLazyTasks2() {
        Lazy renderViewLazyTasks = this.renderViewLazyTasks;

        KProperty prop = RenderView.$$delegatedProperties[2];

        return (List)renderViewLazyTasks.getValue();
    }

    public abstract PageHost getPlatformView();

    public abstract String getViewName();
}
