/*
 * Models one node of a layout tree: it owns a Style, a measurements Dimensions, a Basis and a
 * cached LayoutResult, and it links to a parent and an ordered child list. Getters read style
 * settings and sizes, while addChild, setPadding and setPosition change state and then call
 * markDirty. markDirty flags the node and each clean ancestor up to the first dirty one and fires
 * onDirty listeners. markClean clears only this node, so a node must be cleaned before a later
 * change propagates again.
 */
package app.flex.style;

import b.p.c.h;

import java.util.ArrayList;
import java.util.List;

public final class FlexNode {
  /**
   * Starts true, so markDirty on a new node does nothing until markClean has run.
   */
  public boolean dirty = true;
  public boolean measured;
  public final boolean leaf;
  public MeasureFunction measureFunction;
  public final Style style = new Style();
  public final Dimensions measurements = new Dimensions();
  public final Basis basis = new Basis();
  public LayoutResult cachedSize = LayoutResult.Companion.create();
  public FlexNode parent;
  public List<FlexNode> children;
  /**
   * Invoked with no arguments by markDirty after the ancestors are flagged; set through
   * setDirtyListener.
   */
  public b.p.b.a_2<b.m> onDirty;
  public int depth;
  public FlexNode firstChild;
  public FlexNode nextSibling;
  public b.p.b.a_2<b.m> onLayout;

  public FlexNode() {
    this.leaf = true;
  }

  @Nullable
  public final FlexNode getNextSibling() {
    return this.nextSibling;
  }

  /**
   * Null for a root or for a node never passed to addChild, which is where it gets set.
   */
  public final FlexNode getParent() {
    return this.parent;
  }

  public final void setDirtyListener(b.p.b.a_2<b.m> listener) {
    this.onDirty = listener;
  }

  public final FlexDirection getFlexDirection() {
    return this.style.flexDirection;
  }

  public final Justify getJustify() {
    return this.style.justifyContent;
  }

  public final Align getAlignSelf() {
    return this.style.alignSelf;
  }

  public final Align getAlignItems() {
    return this.style.alignItems;
  }

  /**
   * Like getPadding and getMargin, rejects null for either argument and passes both to the
   * matching Edges.get of the style.
   */
  public final float getBorder(Edges.EdgeType spacingType, Edges.EdgeType padding) {
    if (spacingType == null) {
      h.a("spacingType");
      throw null;
    }
    if (padding == null) {
      h.a("padding");
      throw null;
    }
    return this.style.border.get(spacingType, padding);
  }

  public final float getPadding(Edges.EdgeType spacingType, Edges.EdgeType padding) {
    if (spacingType == null) {
      h.a("spacingType");
      throw null;
    }
    if (padding == null) {
      h.a("padding");
      throw null;
    }
    return this.style.padding.get(spacingType, padding);
  }

  public final float getMargin(Edges.EdgeType spacingType, Edges.EdgeType padding) {
    if (spacingType == null) {
      h.a("spacingType");
      throw null;
    }
    if (padding == null) {
      h.a("padding");
      throw null;
    }
    return this.style.margin.get(spacingType, padding);
  }

  /**
   * Width and height read Style.measuredDimensions, an array separate from the measurements values
   * behind getMeasuredWidth and getMeasuredHeight.
   */
  public final float getWidth() {
    return this.style.measuredDimensions[Dimensions.DimensionType.DIMENSION_WIDTH.ordinal()];
  }

  public final float getHeight() {
    return this.style.measuredDimensions[Dimensions.DimensionType.DIMENSION_HEIGHT.ordinal()];
  }

  public final PositionMode getPositionType() {
    return this.style.positionType;
  }

  public final float getMeasuredHeight() {
    return this.measurements.values[Dimensions.DimensionType.DIMENSION_HEIGHT.ordinal()];
  }

  public final float getMeasuredWidth() {
    return this.measurements.values[Dimensions.DimensionType.DIMENSION_WIDTH.ordinal()];
  }

  /**
   * Propagation runs only on a clean node and stops at the first dirty ancestor. Example: with a
   * clean child, a clean parent and a dirty grandparent, the child flags itself, then the parent
   * flags itself and fires its own listener, and only then does the child's listener fire, so
   * ancestors' listeners run first.
   */
  public final void markDirty() {
    if (!this.dirty) {
      this.dirty = true;
      FlexNode parent = this.parent;
      if (parent != null && !parent.dirty) {
        parent.markDirty();
      }
      b.p.b.a_2<b.m> listener = this.onDirty;
      if (listener != null) {
        listener.a();
      }
    }

  }

  /**
   * Clears only this node; children and ancestors keep their flags.
   */
  public final void markClean() {
    this.dirty = false;
  }

  public final int getChildCount() {
    List<FlexNode> children = this.children;
    return children != null ? children.size() : 0;
  }

  /**
   * Returns null when no child list exists or the index fails the range check.
   */
  public final FlexNode getChildAt(int index) {
    FlexNode child = null;
    if (children != null) {
      Object found = null;
      if (index >= 0 && index <= b.o.a_2.a(children)) {
        found = children.get(index);
      }
      child = (FlexNode) found;
    }

    return child;
  }

  /**
   * An index at or past the size appends, so with two children index 5 lands at position 2; a
   * negative index makes ArrayList.add throw. Only this node is marked dirty, not the child.
   */
  public final void addChild(FlexNode child, int index) {
    if (child == null) {
      h.a("child");
      throw null;
    }
    if (child.parent != null) {
      throw new IllegalStateException("Child already has a parent, it must be removed first.");
    }
    if (this.children == null) {
      this.children = new ArrayList<>();
    }
    if (index >= this.children.size()) {
      this.children.add(child);
    } else {
      this.children.add(index, child);
    }
    child.parent = this;
    this.markDirty();
  }

  public final void removeChild(FlexNode child) {}

  public final void setPadding(Edges.EdgeType spacingType, float value) {
    if (spacingType == null) {
      h.a("spacingType");
      throw null;
    } else {
      // Compares only against the slot of the given type; ALL, HORIZONTAL and VERTICAL, whose own
      // slot is never written, are always applied.
      final float current = this.style.padding.values[spacingType.ordinal()];
      // Values within 1e-5 of each other, or both NaN, count as unchanged.
      boolean unchanged = !Float.isNaN(current) && !Float.isNaN(value)
          ? Math.abs(value - current) < 1.0E-5F
          : Float.isNaN(current) && Float.isNaN(value);
      unchanged = unchanged && spacingType != Edges.EdgeType.ALL
          && spacingType != Edges.EdgeType.HORIZONTAL && spacingType != Edges.EdgeType.VERTICAL;
      // Example: if the LEFT slot holds 4.000001 and the value is 4, unchanged stays true, so
      // neither the slot nor the dirty flag changes.
      if (!unchanged) {

        final Edges padding = this.style.padding;
        switch (spacingType) {
          case ALL:
            padding.set(Edges.EdgeType.LEFT, value);
            padding.set(Edges.EdgeType.TOP, value);
            padding.set(Edges.EdgeType.RIGHT, value);
            padding.set(Edges.EdgeType.BOTTOM, value);
            break;
          case HORIZONTAL: {
            padding.set(Edges.EdgeType.LEFT, value);
            padding.set(Edges.EdgeType.RIGHT, value);
            break;
          }
          case VERTICAL: {
            padding.set(Edges.EdgeType.TOP, value);
            padding.set(Edges.EdgeType.BOTTOM, value);
            break;
          }
          default: {
            padding.set(spacingType, value);
          }
        }

        this.markDirty();
      }
    }
  }

  public final void setPosition(Dimensions.PositionType positionType, float value) {
    if (positionType == null) {
      h.a("positionType");
      throw null;
    } else {
      final float current = this.style.position[positionType.ordinal()];
      // Values within 1e-5 of each other, or both NaN, count as unchanged.
      boolean changed = !Float.isNaN(current) && !Float.isNaN(value)
          ? !(Math.abs(value - current) < 1.0E-5F)
          : !Float.isNaN(current) || !Float.isNaN(value);
      // Example: a NaN slot with a NaN value counts as unchanged, while a NaN slot with value 0
      // counts as changed and overwrites the slot.
      if (changed) {

        this.style.position[positionType.ordinal()] = value;

        this.markDirty();
      }
    }
  }
}
