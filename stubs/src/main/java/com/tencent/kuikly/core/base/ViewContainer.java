// Stand-in for the page framework's container view (com.tencent.kuikly core), written from its
// callers (app.core.util.ViewNode, ChildAttacher, LazyUtil and the pages): children are added with
// their init block, registered with the page, and mounted and inserted on the host once the
// container is.
package com.tencent.kuikly.core.base;

import app.core.util.ViewNode;
import app.ui.plugin.ClickEventNode;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.nvi.NativeBridge;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ViewContainer<A extends ViewBase, E extends ClickEventNode> extends ViewNode<A, E> {
    public final ArrayList<ViewNode<?, ?>> children = new ArrayList<>();

    @Override
    public boolean isLeaf() {
        return false;
    }

    public <T extends ViewNode<?, ?>> void addChild(T child, Function1<? super T, Unit> init) {
        child.pagerId = pagerId;
        child.viewId = PagerManager.getPager(pagerId).nextViewId();
        child.parentId = viewId;
        children.add(child);
        child.register();
        init.invoke(child);
        child.didInit();
        if (viewBridge != null) {
            mountChild(child);
        }
    }

    public void addChild(ViewNode<?, ?> child) {
        addChild(child, c -> Unit.INSTANCE);
    }

    /** Takes every child off the page and the host. */
    public void removeChildren() {
        for (ViewNode<?, ?> child : new ArrayList<>(children)) {
            child.unregister();
            NativeBridge.removeView(pagerId, child.viewId);
        }
        children.clear();
    }

    public void forEachChild(Function1<? super ViewNode<?, ?>, Unit> visitor) {
        for (ViewNode<?, ?> child : new ArrayList<>(children)) {
            visitor.invoke(child);
        }
    }

    @Override
    public void mount() {
        super.mount();
        for (ViewNode<?, ?> child : children) {
            mountChild(child);
        }
    }

    private void mountChild(ViewNode<?, ?> child) {
        if (child.viewBridge == null) {
            child.mount();
            NativeBridge.insertSubView(pagerId, viewId, child.viewId, children.indexOf(child));
        }
    }

    @Override
    public void unregister() {
        for (ViewNode<?, ?> child : children) {
            child.unregister();
        }
        super.unregister();
    }
}
