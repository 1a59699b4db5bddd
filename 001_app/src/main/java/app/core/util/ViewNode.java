/*
 * Base class for views that own a native counterpart: it creates that view, replays stored
 * properties, positions it on screen and runs property changes under animations. mount creates the
 * ViewBridge, pushes attributes and event flags across, draws the cached layout and then runs
 * tasks queued before mounting. onFrame draws each new layout frame and binds events. animate
 * wraps the caller's init block in a tracked observer, so that block runs with the matching
 * animation written first. register and unregister add and remove the view in its page's view
 * table, and unregister also drops observers, attributes, events and the bridge.
 */
package app.core.util;

import app.reactive.DependencyTracker;
import com.tencent.kuikly.core.base.AnimationManager;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.pager.PagerBase;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.tencent.kuikly.core.nvi.NativeBridge;
import app.flex.callback.LayoutNode;
import com.tencent.kuikly.core.base.Animation;
import com.tencent.kuikly.core.base.AnimationApplier;
import com.tencent.kuikly.core.base.AnimationState;
import com.tencent.kuikly.core.base.ContainerNode;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.layout.Measurement;
import app.ui.plugin.ClickEventNode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 容器视图 - 基类
 */

abstract public class ViewNode<A extends ViewBase, E extends ClickEventNode> extends ContainerNode<A, E> {

    /**
     * 是否为叶节点
     */
    public boolean isLeaf() {
        // drawFrame stops adding ancestor offsets at the first ancestor for which this returns
        // true.
        return true;
    }

    /**
     * View 重置
     */
    public void onReset() {
    }

    /**
     * 动画执行
     */
    public void animate(Function1<? super A, Unit> init) {
        if (init == null) {
            Intrinsics.throwNpe("init");
            throw null;
        }
        // A view with no page yet returns here without registering an observer, so init is not run
        // at all.
        if (pagerId.length() == 0) return;

        class AnimateAction extends Lambda implements Function1 {

            @Override
            public Object invoke(Object value) {
                // A true argument runs init directly on the attributes and skips the animation
                // lookup and frame replay below.
                boolean rollback = (Boolean) value;
                A target = ViewNode.this.getAttr();
                if (rollback) {
                    init.invoke(target);
                    return Unit.INSTANCE;
                }
                Animation animation;
                HashMap<String, Animation> animations = target.animations;
                if (animations != null) {
                    // The animation is chosen by the property the dependency tracker is evaluating
                    // at this moment, and a null property falls back to the empty key.
                    String tag = PagerManager.getDependencyTracker().getCurrentProperty();
                    animation = animations.get(tag == null ? "" : tag);
                } else {
                    animation = null;
                }
                // 存在对应动画时，先写入 animation 属性
                if (animation != null) {
                    // This flag tells the cleanup after init that an animation value was written
                    // and must be cleared again.
                    target.animationApplied = true;
                    target.setProp("animation", animation.toString());
                }
                AnimationManager flex = target.getBridge().flexBase;
                if (flex != null) {
                    int viewId = target.viewId;
                    AnimationApplier state = new AnimationApplier(target);
                    String cid = flex.getCurrentKey();
                    // With a current key, the state stored under that key and viewId is reset:
                    // index becomes 0, currentIndex becomes null, and the queued animations become
                    // the frame list before the queue is emptied. For example, three queued
                    // animations become frames of size 3, read from index 0.
                    if (cid != null) {
                        Pair key = flex.buildKey(cid, viewId);
                        AnimationState animState = flex.getStates().get(key);
                        if (animState != null) {
                            animState.index = 0;
                            animState.currentIndex = null;
                            animState.frames = CollectionsKt.toList((Iterable) animState.queue);
                            animState.queue.clear();
                        }
                    }
                    // The state for this view then supplies the frame at its index, which is
                    // applied before init runs.
                    AnimationState animState = flex.getState(viewId);
                    if (animState != null) {
                        List frames = animState.frames;
                        int index = animState.index;
                        // An index outside the list falls back to CollectionsKt.lastOrNull over the
                        // frames; with a list of 3, index 5 does not throw.
                        Animation frame = (Animation) (index >= 0 && index <= CollectionsKt.getLastIndex(frames)
                                ? frames.get(index)
                                : CollectionsKt.lastOrNull(animState.frames));
                        if (frame != null) {
                            state.apply(frame);
                        }
                    }
                }
                // init runs after the animation property and frame are written, so the property
                // writes it makes happen under that animation.
                init.invoke(target);
                // After an animated run, the flag is reset, a dirty layout is requested at once,
                // and the animation property is set back to empty so later plain writes are not
                // animated.
                if (target.animationApplied) {
                    target.animationApplied = false;
                    LayoutNode node = target.layoutNode;
                    if (node != null && node.dirty) {
                        target.getBridge().requestLayout();
                    }
                    target.setProp("animation", "");
                    AnimationManager currentFlex = target.getBridge().flexBase;
                    if (currentFlex != null) {
                        int viewId = target.viewId;
                        String cid = currentFlex.getCurrentKey();
                        if (cid != null) {
                            Pair key = currentFlex.buildKey(cid, viewId);
                            AnimationState animState = currentFlex.getStates().get(key);
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            AnimateAction() {
                super(1);
            }
        }
        // The result of observe is stored negated: a false return marks the animation as deferred
        // on the attributes.
        boolean state = DependencyTracker.Companion.observe(this, new AnimateAction());
        getAttr().animationDeferred = !state;
    }

    /**
     * 绘制帧
     */
    public void drawFrame(Measurement frame) {
        if (frame == null) {
            Intrinsics.throwNpe("frame");
            throw null;
        }
        // Before mount, viewBridge is null and nothing is drawn.
        ViewBridge bridge = viewBridge;
        if (bridge != null) {
            Animation animation = null;
            AnimationManager flex = getBridge().flexBase;
            if (flex != null) {
                AnimationState animState = flex.getState(this.viewId);
                if (animState != null) {
                    List frames = animState.frames;
                    Integer index = animState.currentIndex;
                    // A null currentIndex is read as 0, and an index outside the list takes the
                    // last frame, or no frame when the list is empty.
                    int i = index != null ? index : 0;
                    animation = (Animation) (i >= 0 && i <= CollectionsKt.getLastIndex(frames)
                            ? frames.get(i)
                            : CollectionsKt.lastOrNull(animState.frames));
                }
            }
            Animation animation2 = animation;
            if (animation2 != null) {
                // The animation property is set only around the setFrame call and cleared again
                // after it, so this frame change is sent under that animation.
                getAttr().setProp("animation", animation.toString());
            }
            ViewContainer ancestor = getParent();
            float x = frame.x;
            float y = frame.y;
            float width = frame.width;
            float height = frame.height;
            // Frames are relative to the parent, so the cached x and y of each ancestor are added
            // while walking up until a leaf or a missing parent. For example, x 10 inside
            // ancestors at x 20 and x 5 is sent as x 35.
            while (ancestor != null && !ancestor.isLeaf()) {
                x += ancestor.layoutNode.layoutCache.x;
                y += ancestor.layoutNode.layoutCache.y;
                ancestor = ancestor.getParent();
            }
            NativeBridge.setFrame(bridge.pagerId, bridge.viewId, x, y, width, height);
            // Events are attached only after the frame has been sent to the native view.
            getEvent().attachView(this);
            if (animation2 != null) {
                getAttr().setProp("animation", "");
            }
        }
    }

    @Override
    public PagerBase getBridge() {
        return PagerManager.getPager(pagerId);
    }

    /**
     * 创建原生视图，并把已有属性同步到所属节点
     */
    public void mount() {
        // A second call does nothing, because the first call sets viewBridge.
        if (viewBridge == null) {
            setViewBridge(new ViewBridge(pagerId, viewId, getViewName()));
            PropertyNode node = getAttr();
            ContainerNode<?, ?> container = node.getParentNode();
            if (container != null) {
                // When the shadow-wrap config is on, a wrapper flag is set for boxShadow together
                // with borderRadius, or for backgroundImage when the container is not a
                // ViewContainer.
                if (node.getBridge().config.shadowWrapEnabled && (node.props.containsKey("boxShadow") && node.props.containsKey("borderRadius") || node.props.containsKey("backgroundImage") && !(container instanceof ViewContainer))) {
                    container.updateProp("wrapperBoxShadowView", 1);
                }
                // Each stored non-null attribute is pushed to the container, so the new native
                // view starts with values set before mounting; the wrapper flag above is sent
                // ahead of them.
                for (Map.Entry entry : node.props.entrySet()) {
                    Object value = entry.getValue();
                    if (value != null) {
                        container.updateProp((String) entry.getKey(), value);
                    }
                }
            }
            // Event flags are synced after the attributes.
            getEvent().syncToNative();
            LayoutNode layoutNode = this.layoutNode;
            // drawFrame skips drawing while viewBridge is null, so a layout cached before mounting
            // is drawn here once the bridge exists.
            if (!layoutNode.layoutCache.isEmpty()) {
                drawFrame(layoutNode.layoutCache);
            }
            // Tasks queued before mounting run once, in list order, and the list is then cleared
            // so a later mount does not run them again.
            if (!getPendingTasks().isEmpty()) {
                Iterator<Function0<Unit>> iterator = getPendingTasks().iterator();
                while (iterator.hasNext()) {
                    iterator.next().invoke();
                }
                getPendingTasks().clear();
            }
        }
    }

    /**
     * 注册到页面
     */
    public void register() {
        ContainerNode<?, ?> container = this;
        PagerBase bridge = container.getBridge();
        int n = container.viewId;
        // The view is stored in its page's view table under its viewId.
        bridge.views.put(n, container);
    }

    /**
     * 从页面注销并释放
     */
    public void unregister() {
        ContainerNode<?, ?> container = this;
        PagerBase bridge = container.getBridge();
        int n = container.viewId;
        bridge.views.remove(Integer.valueOf(n));
        // Teardown order: observers first, then attributes, events, the layout callback and
        // finally the bridge.
        DependencyTracker.Companion.clearObservers(this);
        getAttr().destroy();
        getEvent().clear();
        this.layoutNode.onLayout = null;
        // With viewBridge null, drawFrame does nothing for this node, and a later mount would
        // create a new bridge.
        this.viewBridge = null;
    }

    /**
     * 父布局容器，父节点不是布局容器时为 null
     */
    public final ViewContainer<?, ?> getParent() {
        ContainerNode<?, ?> node = getBridge().findView(this.parentId);
        // A parent that exists but is not a ViewContainer gives null, the same as a missing
        // parent.
        return (ViewContainer) (node instanceof ViewContainer ? node : null);
    }

    /**
     * 帧回调，用于绘制至屏幕
     */
    @Override
    public void onFrame(Measurement frame) {
        if (frame == null) {
            Intrinsics.throwNpe("frame");
            throw null;
        }
        // The frame is drawn first and events are bound afterwards, so binding sees a view that is
        // already positioned.
        drawFrame(frame);
        getEvent().bindView(this);
    }
}
