/*
 * Holds one node of a layout tree: its Style, its child list and parent link, its frame, and a
 * dirty flag. Most setters compare the new value with the stored one and write it only when it
 * differs. When they write, they call markDirty, which sets the flag, climbs through clean
 * ancestors and fires onDirty. markClean resets only this node's flag, so the layout pass must
 * clear each node it handles. Frame updates go through setFrame, which fires onFrameChanged.
 */
package flexbox.layout;

import flexbox.layout.Dimensions.DimensionType;
import flexbox.layout.Dimensions.Edge;
import flexbox.layout.Spacing.SpacingType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Node {
  public final Style style = new Style();
  public final Dimensions dimensions = new Dimensions();
  public final Measurement spacing = new Measurement();
  public Frame frame = Frame.DEFAULT.create();
  public boolean laidOut = false;
  public int index;
  public Node nextSibling;
  public Node previousSibling;
  public Node parent;
  public List<Node> children;
  /**
   * Starts true, so a new node needs layout until markClean runs. markDirty returns early while
   * this is set, so the climb stops at the first dirty ancestor.
   */
  public boolean dirty = true;
  public final boolean isRoot;
  public NodeObserver observer;

  public Function0<Unit> onDirty;
  public Function0<Unit> onFrameChanged;

  /**
   * Returns null rather than throwing when there is no child list or the index falls outside
   * 0..lastIndex. For example, with 3 children, both -1 and 3 give null.
   */
  public final Node getChildAt(int index) {
    Node child = null;
    if (children != null) {
      if (index >= 0 && index <= CollectionsKt.getLastIndex(children)) {
        child = children.get(index);
      }
    }
    if (child == null) {
      return null;
    }
    return child;
  }

  public final Align getAlignSelf() {
    return style.alignSelf;
  }

  public final float getFlex() {
    return style.flex;
  }

  public final FlexDirection getFlexDirection() {
    return style.flexDirection;
  }

  public final void setFlexDirection(FlexDirection value) {
    if (style.flexDirection != value) {
      style.flexDirection = value;
      markDirty();
    }
  }

  public final Wrap getWrap() {
    return style.wrap;
  }

  public final Justify getJustifyContent() {
    return style.justifyContent;
  }

  public final void setJustifyContent(Justify value) {
    if (style.justifyContent != value) {
      style.justifyContent = value;
      markDirty();
    }
  }

  public final Align getAlignItems() {
    return style.alignItems;
  }

  public final void setAlignItems(Align value) {
    if (style.alignItems != value) {
      style.alignItems = value;
      markDirty();
    }
  }

  public final float getBorder(SpacingType spacingType, SpacingType next) {
    return this.style.border.get(spacingType, next);
  }

  public final float getHeight() {
    // Reads the dimensions array by DimensionType ordinal. This is separate from the measured size
    // kept in style.measuredSize.
    return this.dimensions.values[DimensionType.DIMENSION_HEIGHT.ordinal()];
  }

  public final float getWidth() {
    return this.dimensions.values[DimensionType.DIMENSION_WIDTH.ordinal()];
  }

  public final Node getNextSibling() {
    return this.nextSibling;
  }

  public final PositionType getPositionType() {
    return this.style.positionType;
  }

  public final void setPosition(Edge positionType, float value) {
    float previous = this.style.position[positionType.ordinal()];
    // equal within 1e-5, or both NaN
    boolean zero;
    if (!Float.isNaN(previous) && !Float.isNaN(value)) {
      zero = Math.abs(value - previous) < 1.0E-5F;
    } else {
      zero = Float.isNaN(previous) && Float.isNaN(value);
    }

    // Skipping near-equal writes keeps markDirty and onDirty from firing for changes under 1e-5.
    // For example, 10.0 to 10.000001 is ignored, while NaN to 0 is written.
    if (!zero) {
      this.style.position[positionType.ordinal()] = value;
      this.markDirty();
    }
  }

  public final float getMargin(SpacingType spacingType, SpacingType next) {
    return style.margin.get(spacingType, next);
  }

  /**
   * The write goes through applySpacing, so HORIZONTAL, VERTICAL and ALL expand into their edge
   * slots instead of one slot.
   */
  public final void setMargin(SpacingType spacingType, float value) {
    float previous = this.style.margin.get(spacingType);
    // equal within 1e-5, or both NaN
    boolean zero;
    if (!Float.isNaN(previous) && !Float.isNaN(value)) {
      zero = Math.abs(value - previous) < 1.0E-5F;
    } else {
      zero = Float.isNaN(previous) && Float.isNaN(value);
    }

    if (!zero) {
      applySpacing(spacingType, style.margin, value);
      markDirty();
    }
  }

  /**
   * The measured getters read style.measuredSize, not the dimensions array used by getWidth and
   * getHeight.
   */
  public final float getMeasuredHeight() {
    return style.measuredSize[DimensionType.DIMENSION_HEIGHT.ordinal()];
  }

  public final float getMaxHeight() {
    return style.maxHeight;
  }

  public final float getMinHeight() {
    return style.minHeight;
  }

  public final float getMeasuredWidth() {
    return style.measuredSize[DimensionType.DIMENSION_WIDTH.ordinal()];
  }

  /**
   * The recursion only goes upward, and each clean ancestor fires its own onDirty. Because the
   * parent call happens first, ancestors' callbacks run before this node's.
   */
  public final void markDirty() {
    if (dirty) {
      return;
    }
    dirty = true;

    if (parent != null && !parent.dirty) {
      parent.markDirty();
    }

    if (onDirty != null) {
      onDirty.invoke();
    }
  }

  /**
   * Reads the single padding slot; HORIZONTAL, VERTICAL and ALL, whose own slot applySpacing never
   * writes, are always applied.
   */
  public final void setPadding(SpacingType spacingType, float value) {
    float previous = this.getPadding(spacingType);
    // equal within 1e-5, or both NaN
    boolean zero;
    if (!Float.isNaN(previous) && !Float.isNaN(value)) {
      zero = Math.abs(value - previous) < 1.0E-5F;
    } else {
      zero = Float.isNaN(previous) && Float.isNaN(value);
    }
    zero = zero && spacingType != SpacingType.HORIZONTAL && spacingType != SpacingType.VERTICAL
        && spacingType != SpacingType.ALL;

    if (!zero) {
      this.applySpacing(spacingType, this.style.padding, value);
      this.markDirty();
    }
  }

  public final float getPadding(SpacingType spacingType, SpacingType next) {
    return this.style.padding.get(spacingType, next);
  }

  /**
   * Indexes the values array directly by ordinal, unlike the two-argument overload, which goes
   * through Spacing.get.
   */
  public final float getPadding(SpacingType spacingType) {
    return this.style.padding.values[spacingType.ordinal()];
  }

  /**
   * Clears only this node; children and ancestors keep their flags, and no callback fires.
   */
  public final void markClean() {
    dirty = false;
  }

  /**
   * Rejects a child that already has a parent. An index at or past the end appends, so index 5 on
   * a 2-child list lands at position 2. A negative index reaches ArrayList.add, which throws
   * IndexOutOfBoundsException.
   */
  public final void addChildAt(Node child, int index) {
    if (child.parent != null) {
      throw new IllegalStateException("Child already has a parent, it must be removed first.");
    }

    if (children == null) {
      children = new ArrayList<Node>();
    }

    List<Node> list = children;

    Collection<Node> list2 = children;
    if (list2 == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    if (index >= list2.size()) {
      list.add(child);
    } else {
      list.add(index, child);
    }

    // Linking the parent first makes the child's later markDirty calls climb into this node.
    child.parent = this;
    markDirty();
  }

  public final int getChildCount() {
    return children != null ? children.size() : 0;
  }

  public final void onChildRemoved(Node child) {
  }

  /**
   * Appends without reading or setting child.parent and without calling markDirty. addChildAt is
   * the path that links the parent and dirties this node.
   */
  public final void addChild(Node child) {
    if (children == null) {
      children = new ArrayList<Node>();
    }

    List<Node> list = children;
    list.add(child);
  }

  public final void setFrame(Frame newFrame) {
    // An undefined current frame is always replaced, even by an equal one. A defined frame equal
    // to newFrame leaves everything unchanged and fires no callback.
    if (frame.isUndefined()
        || !frame.equals(newFrame)) {
      frame = newFrame;

      if (onFrameChanged != null) {
        onFrameChanged.invoke();
      }
    }
  }

  /**
   * HORIZONTAL, VERTICAL and ALL fan out to edge slots and never write their own slot. Every other
   * type, including single edges, falls to the default and writes its own slot.
   */
  public final void applySpacing(SpacingType spacingType, Spacing spacing, float value) {
    switch (spacingType) {
      default:
        spacing.set(spacingType, value);
        return;
      case HORIZONTAL:
        spacing.set(SpacingType.LEFT, value);
        spacing.set(SpacingType.RIGHT, value);
        return;
      case VERTICAL:
        spacing.set(SpacingType.TOP, value);
        spacing.set(SpacingType.BOTTOM, value);
        return;
      case ALL:
        spacing.set(SpacingType.LEFT, value);
        spacing.set(SpacingType.TOP, value);
        spacing.set(SpacingType.RIGHT, value);
        spacing.set(SpacingType.BOTTOM, value);
    }
  }

  public Node() {
    isRoot = true;
  }
}
