package app.core.util;

import app.flex.style.ViewManagerProvider;
import app.core.ui.kit.bridge.platform.NativeBridge;
import app.flex.callback.Node;
import app.flex.callback.WrapMode;
import app.core.ui.kit.page.ModuleRegistry;
import app.core.ui.kit.page.PageContext;
import app.core.ui.kit.tools.view.ViewUtils2;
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
    public void animate(b.r.b.b_2<? super A, b.n> init) {
        if (init == null) {
            b.r.c.h.a("init");
            throw null;
        }
        // An empty pagerId means the node is not attached to a page, so no animation is scheduled
        // and animationDeferred is left unchanged.
        if (pagerId.length() == 0) return;

        class AnimateAction extends b.r.c.i implements b.r.b.b_2 {

            @Override
            public Object a(Object value) {
                // The scheduler passes a Boolean; when it is true, init runs alone, with no
                // animation prop and no frame state applied.
                boolean rollback = (Boolean) value;
                A target = ViewNode.this.getAttr();
                if (rollback) {
                    init.a(target);
                    return b.n.a;
                }
                Animation animation;
                HashMap<String, Animation> animations = target.animations;
                if (animations != null) {
                    String tag = ViewManagerProvider.getEnvironment().getKey();
                    // A null environment key is looked up as "", so an animation stored under ""
                    // is the default entry.
                    animation = animations.get(tag == null ? "" : tag);
                } else {
                    animation = null;
                }
                // 存在对应动画时，先写入 animation 属性
                if (animation != null) {
                    // This flag tells the code after init.a to clear the "animation" prop and
                    // maybe request layout.
                    target.animationApplied = true;
                    target.setProp("animation", animation.toString());
                }
                FlexBase flex = ((ModuleRegistry) target.getBridge()).flexBase;
                if (flex != null) {
                    int viewId = target.viewId;
                    AnimationApplier state = new AnimationApplier(target);
                    String cid = flex.getCurrentKey();
                    if (cid != null) {
                        b.g key = flex.buildKey(cid, viewId);
                        AnimationState animState = (AnimationState) flex.getStates().get(key);
                        if (animState != null) {
                            // The queued frames become the active frame list and the queue is
                            // emptied; index and currentIndex restart from the first frame.
                            animState.index = 0;
                            animState.currentIndex = null;
                            animState.frames = b.p.a_2.a((Iterable) animState.queue);
                            animState.queue.clear();
                        }
                    }
                    AnimationState animState = flex.getState(viewId);
                    if (animState != null) {
                        List frames = animState.frames;
                        int index = animState.index;
                        // An index outside the list falls back to b.p.a_2.d over the frames; with
                        // a list of 3, index 5 does not throw.
                        Animation frame = (Animation) (index >= 0 && index <= b.p.a_2.b(frames)
                                ? frames.get(index)
                                : b.p.a_2.d(animState.frames));
                        if (frame != null) {
                            state.apply(frame);
                        }
                    }
                }
                // init runs after the animation prop and frame state are applied, so the property
                // changes it makes fall inside that animation.
                init.a(target);
                if (target.animationApplied) {
                    target.animationApplied = false;
                    Node node = target.layoutNode;
                    // Layout is requested only when the layout node is dirty; a clean node skips
                    // the relayout.
                    if (node != null && node.dirty) {
                        ((ModuleRegistry) target.getBridge()).requestLayout();
                    }
                    // Resetting to "" ends the animation context, so later prop changes are not
                    // animated.
                    target.setProp("animation", "");
                    FlexBase currentFlex = ((ModuleRegistry) target.getBridge()).flexBase;
                    if (currentFlex != null) {
                        int viewId = target.viewId;
                        String cid = currentFlex.getCurrentKey();
                        if (cid != null) {
                            b.g key = currentFlex.buildKey(cid, viewId);
                            AnimationState animState = (AnimationState) currentFlex.getStates().get(key);
                        }
                    }
                }
                return b.n.a;
            }

            AnimateAction() {
                super(1);
            }
        }
        // When schedule returns false the action did not run yet, and animationDeferred records
        // that.
        boolean state = ViewUtils2.schedule(this, new AnimateAction());
        getAttr().animationDeferred = !state;
    }

    /**
     * 绘制帧
     */
    public void drawFrame(WrapMode frame) {
        if (frame == null) {
            b.r.c.h.a("frame");
            throw null;
        }
        ViewBridge bridge = viewBridge;
        if (bridge != null) {
            Animation animation = null;
            FlexBase flex = ((ModuleRegistry) getBridge()).flexBase;
            if (flex != null) {
                AnimationState animState = flex.getState(this.viewId);
                if (animState != null) {
                    List frames = animState.frames;
                    Integer index = animState.currentIndex;
                    // A null currentIndex is read as frame 0.
                    int i = index != null ? index : 0;
                    animation = (Animation) (i >= 0 && i <= b.p.a_2.b(frames)
                            ? frames.get(i)
                            : b.p.a_2.d(animState.frames));
                }
            }
            Animation animation2 = animation;
            if (animation2 != null) {
                // The frame's animation is set just for this setFrame call and reset to "" after
                // it.
                getAttr().setProp("animation", animation.toString());
            }
            LayoutContainer ancestor = getParent();
            float x = frame.x;
            float y = frame.y;
            float width = frame.width;
            float height = frame.height;
            // Offsets are summed up the chain until a leaf ancestor is reached; a frame at x=10
            // inside parents at x=20 and x=5 is sent as x=35.
            while (ancestor != null && !ancestor.isLeaf()) {
                x += ancestor.layoutNode.cache.x;
                y += ancestor.layoutNode.cache.y;
                ancestor = ancestor.getParent();
            }
            // The native frame is set only when a ViewBridge exists; before mount this method does
            // nothing.
            NativeBridge.setFrame(bridge.pagerId, bridge.viewId, x, y, width, height);
            getEvent().attachView(this);
            if (animation2 != null) {
                getAttr().setProp("animation", "");
            }
        }
    }

    @Override
    public PageContext getBridge() {
        return ViewManagerProvider.getPageContext(pagerId);
    }

    /**
     * 创建原生视图，并把已有属性同步到所属节点
     */
    public void mount() {
        // Mounting runs once; while a bridge exists, later calls return at once.
        if (viewBridge == null) {
            setViewBridge(new ViewBridge(pagerId, viewId, getViewName()));
            PropertyNode node = getAttr();
            ContainerNode<?, ?> container = node.getParentNode();
            if (container != null) {
                // When the shadow-wrap config is on, a wrapper flag is set for boxShadow together
                // with borderRadius, or for backgroundImage when the container is not a
                // LayoutContainer.
                if (((ModuleRegistry) node.getBridge()).config.shadowWrapEnabled && (node.props.containsKey("boxShadow") && node.props.containsKey("borderRadius") || node.props.containsKey("backgroundImage") && !(container instanceof LayoutContainer))) {
                    container.applyProp("wrapperBoxShadowView", 1);
                }
                // Props stored before mount are replayed to the container in insertion order,
                // skipping nulls.
                for (Map.Entry entry : node.props.entrySet()) {
                    Object value = entry.getValue();
                    if (value != null) {
                        container.applyProp((String) entry.getKey(), value);
                    }
                }
            }
            getEvent().syncToNative();
            Node layoutNode = this.layoutNode;
            // A layout already computed before mount is drawn now, because the frame callback may
            // have fired while there was no bridge.
            if (!layoutNode.cache.isEmpty()) {
                drawFrame(layoutNode.cache);
            }
            if (!getPendingTasks().isEmpty()) {
                // Tasks queued before mount run here in order, then the list is emptied so none
                // runs twice.
                Iterator<b.r.b.a_2<b.n>> iterator = getPendingTasks().iterator();
                while (iterator.hasNext()) {
                    iterator.next().a();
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
        PageContext bridge = container.getBridge();
        int n = container.viewId;
        ModuleRegistry registry = (ModuleRegistry) bridge;
        registry.views.put(n, container);
    }

    /**
     * 从页面注销并释放
     */
    public void unregister() {
        ContainerNode<?, ?> container = this;
        PageContext bridge = container.getBridge();
        int n = container.viewId;
        ModuleRegistry registry = (ModuleRegistry) bridge;
        // The Integer box makes this remove by key; an int argument would pick the remove-by-index
        // overload on a list-typed map field.
        registry.views.remove(Integer.valueOf(n));
        ViewUtils2.cancel(this);
        getAttr().destroy();
        getEvent().clear3();
        this.layoutNode.layoutCallback = null;
        // With the bridge set to null, drawFrame does nothing and mount may create the view again.
        this.viewBridge = null;
    }

    /**
     * 父布局容器，父节点不是布局容器时为 null
     */
    public final LayoutContainer<?, ?> getParent() {
        ContainerNode<?, ?> node = ((ModuleRegistry) getBridge()).findView(this.parentId);
        return (LayoutContainer) (node instanceof LayoutContainer ? node : null);
    }

    /**
     * 帧回调，用于绘制至屏幕
     */
    @Override
    public void onFrame(WrapMode frame) {
        if (frame == null) {
            b.r.c.h.a("frame");
            throw null;
        }
        drawFrame(frame);
        getEvent().bindView(this);
    }
}
