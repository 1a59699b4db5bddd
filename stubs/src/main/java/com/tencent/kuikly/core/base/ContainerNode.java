// Stand-in for the page framework's base view (com.tencent.kuikly core), written from its callers
// (app.core.util.ViewNode, PropertyNode, app.ui.plugin.EventNode and the pages): a view's ids, its
// attributes and events, its native handle and layout node. Attribute blocks are re-run when the
// reactive fields they read change.
package com.tencent.kuikly.core.base;

import app.core.util.ViewBridge;
import app.flex.callback.LayoutNode;
import app.reactive.DependencyTracker;
import app.ui.plugin.ClickEventNode;

import com.tencent.kuikly.core.layout.Measurement;
import com.tencent.kuikly.core.pager.PagerBase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ContainerNode<A extends ViewBase, E extends ClickEventNode> {
    public String pagerId = "";
    public int viewId;
    public int parentId;
    public ViewBridge viewBridge;
    public LayoutNode layoutNode = new LayoutNode();
    private A attr;
    private E event;
    private final ArrayList<Function0<Unit>> pendingTasks = new ArrayList<>();

    /** The host view this view is rendered as. */
    public abstract String getViewName();

    protected abstract A createAttr();

    protected abstract E createEvent();

    public A getAttr() {
        if (attr == null) {
            attr = createAttr();
            attr.pagerId = pagerId;
            attr.viewId = viewId;
            attr.layoutNode = layoutNode;
        }
        return attr;
    }

    public E getEvent() {
        if (event == null) {
            event = createEvent();
            event.nodeKey = pagerId;
            event.nodeId = viewId;
        }
        return event;
    }

    public List<Function0<Unit>> getPendingTasks() {
        return pendingTasks;
    }

    public void setViewBridge(ViewBridge viewBridge) {
        this.viewBridge = viewBridge;
    }

    public abstract PagerBase getBridge();

    /** The view was added to its parent and its init block has run. */
    public void didInit() {
    }

    /** A frame was laid out for this view. */
    public void onFrame(Measurement frame) {
    }

    /** Sends an attribute to the host view, once the view is mounted. */
    public void updateProp(String key, Object value) {
        ViewBridge bridge = viewBridge;
        if (bridge != null) {
            bridge.dispatchEvent(key, value);
        }
    }

    /** Runs the attribute block now and again whenever a reactive field it read changes. */
    public void attr(final Function1<? super A, Unit> init) {
        DependencyTracker.Companion.observe(this, changed -> {
            init.invoke(getAttr());
            return Unit.INSTANCE;
        });
    }

    public void event(Function1<? super E, Unit> init) {
        init.invoke(getEvent());
    }
}
