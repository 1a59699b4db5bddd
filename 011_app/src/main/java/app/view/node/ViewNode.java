/*
 * Connects a host StyledNode to a render node, its layout manager and the root bridge's per-node
 * animation state. registerNode stores the node in the bridge under nodeId. attach then builds the
 * render node, replays the host's props onto the node registered under the host's nodeId, updates
 * layout, applies any existing frame and runs pending callbacks. Later frames arrive through
 * onLayout at applyFrame, which adds the offsets of non-flattening ScoreChart ancestors and passes
 * the result to NodeRenderer. updateAnimated runs a host mutation through ViewTasks around the
 * animation state, and detach and unregisterNode undo attach.
 */
package app.view.node;

import app.view.bridge.Bridge;
import app.view.bridge.RootBridge;
import flexbox.layout.Frame;
import app.view.layout.LayoutNode;
import app.ui.plugins.EventPlugin;
import app.view.runtime.registry.BridgeRegistry;
import app.view.runtime.render.NodeRenderer;
import app.view.util.tasks.ViewTasks;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public abstract class ViewNode<A extends NodeHost, E extends EventPlugin> extends BaseNode<A, E> {

  public boolean dirty;

  /**
   * Builds a Ref from the given node's rootTag and nodeId, not this node's, and passes it to ref.
   */
  public <T extends ViewNode<?, ?>> void withNodeRef(T node, Function1<? super Ref<T>, Unit> ref) {
    if (node == null) {
      h.p.c.i.a("receiver$0");
      throw null;
    }
    if (ref == null) {
      h.p.c.i.a("ref");
      throw null;
    }
    ref.invoke(new Ref<>(node.rootTag, node.nodeId));
  }

  public void updateAnimated(Function1<? super A, Unit> init) {
    if (init == null) {
      h.p.c.i.a("init");
      throw null;
    }
    // Without a rootTag the update is dropped completely and init never runs.
    if (rootTag.length() == 0)
      return;
    // Applies init directly when finished, otherwise wraps it with the host's animation state
    final class UpdateTask extends Lambda implements Function1 {
      @Override
      public Object invoke(Object o) {
        boolean finish = (Boolean) o;
        A host = ViewNode.this.getHost();
        if (finish) {
          init.invoke(host);
        } else {
          // Looks up the animation stored under the current bridge's name, using the key "" when
          // the name is null. It marks the host animated and sets its animation prop before init
          // runs.
          HashMap<String, Animation> animations = host.animations;
          if (animations != null) {
            String name = BridgeRegistry.current().getName();
            Animation animation = animations.get(name == null ? "" : name);
            if (animation != null) {
              host.animated = true;
              host.setProp("animation", animation.toString());
            }
          }

          // Without a flexBase on the root bridge, init still runs, but no animation state is
          // reset or given a callback.
          FlexBase flexBase = ((RootBridge) host.getRootBridge()).flexBase;
          if (flexBase != null) {
            int nodeId = host.nodeId;
            AnimationCallback callback = new AnimationCallback(host);
            String key = flexBase.currentKey();
            if (key != null) {
              // A state already kept for this node under the current key is restarted. Step goes
              // to 0, index is cleared, the sequence is taken from the queued entries, and then
              // the queue is emptied.
              h.g_2 stateKey = flexBase.keyFor(key, nodeId);
              AnimationState previous = (AnimationState) flexBase.states().get(stateKey);
              if (previous != null) {
                previous.step = 0;
                previous.index = null;
                previous.sequence = h.o.a.a((Iterable) previous.queued);
                previous.queued.clear();
              }
            }
            // The callback is attached to this node's state, and if an animation is already
            // current it is passed to the callback immediately.
            AnimationState state = flexBase.stateFor(nodeId);
            if (state != null) {
              state.callback = callback;
              Animation current = state.current();
              if (current != null) {
                callback.onAnimation(current);
              }
            }
          }
          init.invoke(host);
          // Only when an animation was applied above: the flag is cleared and root layout is
          // marked dirty if the host's layout node is dirty. The animation prop is then reset to
          // "", undoing the value set before init.
          if (host.animated) {
            host.animated = false;
            LayoutNode layoutNode = host.layoutNode;
            if (layoutNode != null && layoutNode.dirty) {
              ((RootBridge) host.getRootBridge()).markLayoutDirty();
            }
            host.setProp("animation", "");
            FlexBase currentFlexBase = ((RootBridge) host.getRootBridge()).flexBase;
            if (currentFlexBase != null) {
              int nodeId = host.nodeId;
              String key = currentFlexBase.currentKey();
              if (key != null) {
                h.g_2 stateKey = currentFlexBase.keyFor(key, nodeId);
                AnimationState state = (AnimationState) currentFlexBase.states().get(stateKey);
              }
            }
          }
        }
        return Unit.INSTANCE;
      }

      UpdateTask() {
        super(1);
      }
    }
    // animationPending becomes true exactly when runTask returns false.
    boolean completed = ViewTasks.runTask(this, new UpdateTask());
    getHost().animationPending = !completed;
  }

  @Override
  public Bridge getBridge() {
    return BridgeRegistry.bridgeFor(rootTag);
  }

  /**
   * Returns at once when a render node already exists, so repeated calls (for example through
   * onMount) build it only once.
   */
  public final void attach() {
    if (node != null) return;

    node = new RenderNode(rootTag, nodeId, getNodeConfig());
    StyledNode styledNode = getHost();
    BaseNode<?, ?> parentNode = styledNode.getParentNode();

    if (parentNode != null) {

      // The wrapper flag needs shadowEnabled plus either both boxShadow and borderRadius, or
      // backgroundImage under a parent that is not a ScoreChart. With shadowEnabled and only
      // boxShadow set, no flag is sent.
      if (((RootBridge) styledNode.getRootBridge()).options.shadowEnabled
          && (styledNode.props.containsKey("boxShadow") && styledNode.props.containsKey("borderRadius")
          || styledNode.props.containsKey("backgroundImage") && !(parentNode instanceof ScoreChart))) {
        parentNode.updateProp("wrapperBoxShadowView", 1);
      }

      // Every non-null prop stored on the host is pushed to the registered node, covering props
      // set before it could be reached.
      for (String key : styledNode.props.keySet()) {
        Object value = styledNode.props.get(key);
        if (value != null) {
          parentNode.updateProp(key, value);
        }
      }

    }

    getLayoutManager().update();

    LayoutNode layoutNode = this.layoutNode;
    // A frame computed before attach is applied now; an empty frame waits for onLayout.
    if (!layoutNode.frame.isEmpty()) {
      applyFrame(layoutNode.frame);
    }

    // Each pending callback runs, and then the list is emptied so that none of them runs twice.
    if (!getPendingCallbacks().isEmpty()) {
      Iterator<Function0<Unit>> iterator = getPendingCallbacks().iterator();
      while (iterator.hasNext()) {
        iterator.next().invoke();
      }
      getPendingCallbacks().clear();
    }
  }

  public void onMount() {
    attach();
  }

  public void registerNode() {
    ((RootBridge) getBridge()).nodes.put(nodeId, this);
  }

  /**
   * Undoes registerNode and attach: bridge entry, task registration, host parent link, layout
   * manager entry, frame-change hook and render node.
   */
  public void unregisterNode() {
    ((RootBridge) getBridge()).nodes.remove(Integer.valueOf(nodeId));
    ViewTasks.unregister(this);
    getHost().removeFromParent();
    getLayoutManager().remove();
    layoutNode.onFrameChanged = null;
    node = null;
  }

  /**
   * Looks up parentId in the root bridge and returns the result only when it is a ScoreChart,
   * otherwise null.
   */
  public final ScoreChart<?, ?> getParentWrapper() {
    BaseNode<?, ?> node = ((RootBridge) getBridge()).getNode(parentId);
    return node instanceof ScoreChart ? (ScoreChart<?, ?>) node : null;
  }

  /**
   * Removes the rendered node but keeps the bridge registration; because node becomes null, a
   * later attach can rebuild it.
   */
  public void detach() {
    RenderNode node = this.node;
    if (node != null) {
      NodeRenderer.remove(node.nodeId, node.frameRef);
    }
    this.node = null;
    getLayoutManager().clear();
  }

  @Override
  public void onLayout(Frame frame) {
    if (frame == null) {
      h.p.c.i.a("frame");
      throw null;
    }
    applyFrame(frame);
    getLayoutManager().notifyLayout(this);
  }

  /**
   * Does nothing when no render node exists, so frames that arrive before attach are not rendered.
   */
  public void applyFrame(Frame frame) {
    Animation current = null;
    if (frame == null) {
      h.p.c.i.a("frame");
      throw null;
    }
    RenderNode node = this.node;
    if (node != null) {
      FlexBase flexBase = ((RootBridge) getBridge()).flexBase;
      if (flexBase != null) {
        AnimationState state = flexBase.stateFor(this.nodeId);
        if (state != null) {
          // Picks the state's animation at index, or at 0 when index is null, and sets it as the
          // host's animation prop only while the layout is applied.
          List sequence = state.sequence;
          Integer index = state.index;
          int position;
          if (index != null) {
            position = index;
          } else {
            position = 0;
          }
          // falls back to the last animation when the index is out of range
          current = (Animation) (position >= 0 && position <= h.o.a.b(sequence)
              ? sequence.get(position) : (Animation) h.o.a.d(state.sequence));
        }
      }
      if (current != null) {
        getHost().setProp("animation", current.toString());
      }

      ScoreChart<?, ?> parent = getParentWrapper();
      float offsetX = frame.x;
      float offsetY = frame.y;
      float width = frame.width;
      float height = frame.height;
      // Walks up the ScoreChart wrappers, adding each frame's x and y until one flattens or none
      // is left. For example, a frame with x=5 under a non-flattening wrapper with x=10 whose own
      // wrapper flattens gives offsetX=15; width and height are never changed.
      for (; parent != null && !parent.shouldFlatten(); parent = parent.getParentWrapper()) {
        Frame parentFrame = parent.layoutNode.frame;
        offsetX += parentFrame.x;
        offsetY += parentFrame.y;
      }
      NodeRenderer.applyLayout(node.nodeId, node.frameRef, offsetX, offsetY, width, height);

      getLayoutManager().add(this);
      if (current != null) {
        getHost().setProp("animation", "");
      }
    }
  }

  public void onShow() {
  }

  public void onHide() {
  }

  /**
   * Returning false makes applyFrame add this wrapper's frame position to its descendants' offsets
   * and continue upward.
   */
  public boolean shouldFlatten() {
    return true;
  }
}
