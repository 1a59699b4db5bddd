/*
 * A node in a flex layout tree: setters write into the shared NodeStyle and call markDirty only
 * when the value really changes. markDirty climbs the parent chain and calls each newly dirtied
 * node's dirtyListener; markLayoutSeen clears the flag on one node only. Layout results come back
 * through setFrame, which calls frameListener when the frame is replaced. Children live in a list
 * created lazily on the first add.
 */
package app.flex.node;

import java.util.ArrayList;
import java.util.List;

public final class FlexNode {

  public final NodeStyle style = new NodeStyle();

  public final boolean enabled;

  public final Dimensions dimensions = new Dimensions();

  public final ExtendedDimensions cache = new ExtendedDimensions();

  public FloatRect owner;

  public Frame frame;

  public boolean dirty;

  public List<FlexNode> children;

  public FlexNode next;

  public FlexNode prev;

  public FlexNode parent;

  public int childIndex;

  public e.p.b.a<e.m> dirtyListener;

  public e.p.b.a<e.m> frameListener;

  public boolean hasNewLayout;

  public FlexNode() {
    // A new node starts dirty, so the first layout pass includes it.
    this.frame = Frame.DEFAULT.create();
    this.dirty = true;
    this.enabled = true;
  }

  public final int getChildCount() {
    List<FlexNode> children = this.children;
    // A node whose list was never created reports zero children.
    return children != null ? children.size() : 0;
  }

  public final FlexNode getChildAt(int index) {
    List<FlexNode> children = this.children;
    if (children == null) {
      return null;
    }
    // Returns null, not an exception, when there is no list or the index is negative or above the
    // bound checked here.
    return index >= 0 && index <= e.o.a.b(children) ? children.get(index) : null;
  }

  public final float getFlexGrow() {
    return this.style.flexGrow;
  }

  public final void setDirection(FlexDirection value) {
    if(value != this.style.flexDirection) {
      this.style.flexDirection = value;
      this.markDirty();
    }

  }

  public final Justify getJustifyContent() {
    return this.style.justifyContent;
  }

  public final Align getAlignItems() {
    return this.style.alignItems;
  }

  public final void setAlignItems(Align value) {
    if(value != this.style.alignItems) {
      this.style.alignItems = value;
      this.markDirty();
    }

  }

  public final FlexDirection getDirection() {
    return this.style.flexDirection;
  }

  public final void setWrap(Wrap value) {
    if(value != this.style.wrap) {
      this.style.wrap = value;
      this.markDirty();
    }

  }

  public final Wrap getWrap() {
    return this.style.wrap;
  }

  public final float getMargin(Spacing.Edge spacingType, Spacing.Edge padding) {
    return this.style.margin.get(spacingType, padding);
  }

  public final void setPosition(Dimensions.Position positionType, float value) {
    // The slot is the position type's ordinal in style.position.
    float current = this.style.position[positionType.ordinal()];
    // two NaNs count as equal, other values as equal within 1e-5
    boolean same = !Float.isNaN(current) && !Float.isNaN(value)
        ? Math.abs(value - current) < 1e-05F
        : Float.isNaN(current) && Float.isNaN(value);
    if(!same) {
      this.style.position[positionType.ordinal()] = value;
      this.markDirty();
    }

  }

  public final PositionType getPositionType() {
    return this.style.positionType;
  }

  public final float getBorder(Spacing.Edge spacingType, Spacing.Edge padding) {
    return this.style.border.get(spacingType, padding);
  }

  public final float getWidth() {
    // Read from dimensions.values, which is separate from the style's resolvedDimension read by
    // getResolvedWidth.
    return this.dimensions.values[Dimensions.Dimension.DIMENSION_WIDTH.ordinal()];
  }

  public final float getHeight() {
    return this.dimensions.values[Dimensions.Dimension.DIMENSION_HEIGHT.ordinal()];
  }

  public final float getResolvedWidth() {
    return this.style.resolvedDimension[Dimensions.Dimension.DIMENSION_WIDTH.ordinal()];
  }

  public final float getResolvedHeight() {
    return this.style.resolvedDimension[Dimensions.Dimension.DIMENSION_HEIGHT.ordinal()];
  }

  public final float getMarginBetween(Spacing.Edge spacingType, Spacing.Edge padding) {
    return this.style.margin2.get(spacingType, padding);
  }

  public final float getPadding(Spacing.Edge spacingType) {
    // Reads the raw slot of style.margin, without going through Spacing.get as getMargin does;
    // padding and margin therefore share one Spacing.
    return this.style.margin.values[spacingType.ordinal()];
  }

  public final void setJustifyContent(Justify value) {
    if(value != this.style.justifyContent) {
      this.style.justifyContent = value;
      this.markDirty();
    }

  }

  public final void markLayoutSeen() {
    // Clears only this node; parents marked dirty by markDirty keep their flag.
    this.dirty = false;
  }

  public final void markDirty() {
    // The guard makes repeated calls cheap and fires the listener only on the clean-to-dirty
    // change.
    if(!this.dirty) {
      this.dirty = true;
      FlexNode parent = this.parent;
      // The climb stops at the first ancestor already dirty. With a clean chain root, A, B,
      // calling B.markDirty marks B, A and root, and the listeners run root first, then A, then B,
      // because each node recurses before calling its own listener.
      if(parent != null && !parent.dirty) {
        parent.markDirty();
      }

      e.p.b.a<e.m> listener = this.dirtyListener;
      if(listener != null) {
        listener.a();
      }
    }

  }

  public final void setPadding(Spacing.Edge spacingType, float value) {
    // ALL, HORIZONTAL and VERTICAL are not compared: their own slot is never written, only the
    // edges are.
    float current = this.getPadding(spacingType);
    boolean combined = spacingType == Spacing.Edge.ALL || spacingType == Spacing.Edge.HORIZONTAL || spacingType == Spacing.Edge.VERTICAL;
    // two NaNs count as equal, other values as equal within 1e-5
    boolean same = !combined && (!Float.isNaN(current) && !Float.isNaN(value)
        ? Math.abs(value - current) < 1e-05F
        : Float.isNaN(current) && Float.isNaN(value));
    // For a combined edge this is always true, so markDirty runs even when every edge already
    // holds the value.
    if(!same) {
      Spacing margin = this.style.margin;
      switch(spacingType) {
      // ALL writes four edges, HORIZONTAL left and right, VERTICAL top and bottom; any other edge
      // writes only its own slot.
      case ALL:
          margin.set(Spacing.Edge.LEFT, value);
          margin.set(Spacing.Edge.TOP, value);
          margin.set(Spacing.Edge.RIGHT, value);
          margin.set(Spacing.Edge.BOTTOM, value);
          break;
      case HORIZONTAL:
          margin.set(Spacing.Edge.LEFT, value);
          margin.set(Spacing.Edge.RIGHT, value);
          break;
      case VERTICAL:
          margin.set(Spacing.Edge.TOP, value);
          margin.set(Spacing.Edge.BOTTOM, value);
          break;
      default:
          margin.set(spacingType, value);
      }

      this.markDirty();
    }

  }

  public final void addChild(FlexNode child) {
    // Only appends: unlike addChildAt it neither sets child.parent nor marks this node dirty.
    if(this.children == null) {
      this.children = new ArrayList<>();
    }

    List<FlexNode> children = this.children;
    if(children != null) {
      children.add(child);
    }
  }

  public final void onChildAdded(FlexNode child) {
  }

  public final void addChildAt(FlexNode child, int index) {
    // A node can have only one parent; detach it before moving it.
    if(child.parent != null) {
      throw new IllegalStateException("Child already has a parent, it must be removed first.");
    } else {
      if(this.children == null) {
        this.children = new ArrayList<>();
      }

      List<FlexNode> children = this.children;
      // An index at or past the end appends; a negative index reaches ArrayList.add, which throws
      // IndexOutOfBoundsException.
      if(index >= children.size()) {
        children.add(child);
      } else {
        children.add(index, child);
      }

      child.parent = this;
      this.markDirty();
    }
  }

  public final void setFrame(Frame newFrame) {
    // An undefined current frame is always replaced, even by an equal one; otherwise only a
    // different frame is stored and reported to frameListener.
    if(this.frame.isUndefined() || !this.frame.equals(newFrame)) {
      this.frame = newFrame;
      e.p.b.a<e.m> listener = this.frameListener;
      if(listener != null) {
        listener.a();
      }
    }

  }
}
