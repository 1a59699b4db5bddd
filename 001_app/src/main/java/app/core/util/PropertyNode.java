/*
 * Stores a view's properties by key and forwards each change to the container node it belongs to.
 * setProp writes into props only when the value differs. It then finds the owning ContainerNode
 * through the page named by pagerId and the view with viewId, and calls updateProp on it. Until
 * both ids are set, changes stay in props alone. setPropValue hands Function0 values to
 * DependencyTracker.observe instead of setting them at once.
 */
package app.core.util;

import app.reactive.DependencyTracker;
import com.tencent.kuikly.core.base.ContainerNode;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.pager.PagerBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PropertyNode implements Propertied {

    /**
     * Kept in insertion order, so iterating it replays properties in the order they were first
     * set, and a key that is set again keeps its first position.
     */
    public final Map<String, Object> props = (Map) (new LinkedHashMap());

    /**
     * 所属视图 Id
     */
    public int viewId;

    /**
     * 所属页面 Id
     */
    public String pagerId = "";

    /**
     * 设置属性值，值有变化时同步到所属视图节点
     */
    public final void setProp(String propKey, Object propValue) {
        if (propKey == null) {
            Intrinsics.throwNpe("propKey");
            throw null;
        } else if (propValue == null) {
            Intrinsics.throwNpe("propValue");
            throw null;
        } else if (!Intrinsics.areEqual(this.props.get(propKey), propValue)) {
            this.props.put(propKey, propValue);
            ContainerNode<?, ?> parent = this.getParentNode();
            if (parent != null) {
                parent.updateProp(propKey, propValue);
            }

        }
    }

    /**
     * 按 viewId 取得所属的视图节点
     */
    public final ContainerNode<?, ?> getParentNode() {
        boolean hasPager;
        if (this.pagerId.length() > 0) {
            hasPager = true;
        } else {
            hasPager = false;
        }

        // Null is returned unless pagerId is non-empty and viewId is non-zero; with viewId 0, for
        // example, PagerManager is never consulted.
        if (hasPager && this.viewId != 0) {
            PagerBase bridge = this.getBridge();
            int id = this.viewId;
            return bridge.findView(id);
        } else {
            return null;
        }
    }

    /**
     * 设置属性值，Function0 类型的值交给 DependencyTracker.observe 调度
     */
    public final void setPropValue(String receiver, final Object propsValue) {
        if (receiver == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        } else if (propsValue == null) {
            Intrinsics.throwNpe("propsValue");
            throw null;
        } else {
            // Values of type Function0 are set through DependencyTracker.observe, not at once.
            if (propsValue instanceof Function0) {
                DependencyTracker.Companion.observe(this, new KeyValueStore(this, propsValue, receiver));
            } else {
                this.setProp(receiver, propsValue);
            }
        }
    }

    /**
     * 获取页面上下文
     */
    public final PagerBase getBridge() {
        // The page is looked up anew on every call, so each call reflects the current pagerId.
        return PagerManager.getPager(this.pagerId);
    }

}
