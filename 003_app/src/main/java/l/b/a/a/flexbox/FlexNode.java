/*
 * A node in a flex layout tree. It holds its style, its computed layout values and links to its
 * parent and children, and it tracks whether layout must be redone. Each style setter compares the
 * new value with the current one and, only on a change, writes it and calls markDirty. markDirty
 * flags this node, walks up through clean parents and fires onDirty. setFrame stores a new frame
 * and fires onFrameChanged. Children live in a list that is created on first use. addChildAt links
 * the child back to this node, while addChild only appends.
 */
package l.b.a.a.flexbox;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FlexNode {
    /**
     * Null until the first add. getChildCount and getChildAt treat null as an empty list.
     */
    public List<FlexNode> children;
    public final boolean isRoot = true;
    public boolean hasNewLayout;
    /**
     * Run by markDirty only when this node goes from clean to dirty.
     */
    public Function0<Unit> onDirty;
    /**
     * Run by setFrame each time it accepts a frame.
     */
    public Function0<Unit> onFrameChanged;
    public MeasureFunction measureFunction;
    public FlexNode next;
    public FlexNode parent;
    public FlexNode prev;
    public int order = 0;
    public final FlexStyle style = new FlexStyle();
    /**
     * getLayoutWidth and getLayoutHeight read its measured array by FlexBase.Dimension ordinal.
     */
    public final FlexBase layout = new FlexBase();
    public final FlexMeasure measure = new FlexMeasure();
    /**
     * Starts at the default frame, and setFrame accepts any frame while the current one is the
     * default.
     */
    public Frame frame = Frame.Companion.getDefault();
    /**
     * Starts true, so markDirty on a new node does nothing, and fires no onDirty, until markClean
     * has run.
     */
    public boolean isDirty = true;

    /**
     * Delegates to the margin Spacing's resolve with both types. Either null throws.
     */
    public final float resolveMargin(Spacing.Type type, Spacing.Type type2) {
        if (type == null) {
            Intrinsics.throwParameterIsNullException("spacingType");
            throw null;
        } else if (type2 != null) {
            return this.style.margin.resolve(type, type2);
        } else {
            Intrinsics.throwParameterIsNullException("padding");
            throw null;
        }
    }

    /**
     * Same as resolveMargin, but over the border Spacing.
     */
    public final float resolveBorder(Spacing.Type type, Spacing.Type type2) {
        if (type == null) {
            Intrinsics.throwParameterIsNullException("spacingType");
            throw null;
        } else if (type2 != null) {
            return this.style.border.resolve(type, type2);
        } else {
            Intrinsics.throwParameterIsNullException("padding");
            throw null;
        }
    }

    /**
     * Same as resolveMargin, but over the padding Spacing.
     */
    public final float resolvePadding(Spacing.Type type, Spacing.Type type2) {
        if (type == null) {
            Intrinsics.throwParameterIsNullException("spacingType");
            throw null;
        } else if (type2 != null) {
            return this.style.padding.resolve(type, type2);
        } else {
            Intrinsics.throwParameterIsNullException("padding");
            throw null;
        }
    }

    /**
     * Computed height from layout. By contrast, getHeight returns the height requested in style.
     */
    public final float getLayoutHeight() {
        return this.layout.measured[FlexBase.Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    public final float getLayoutWidth() {
        return this.layout.measured[FlexBase.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public final float getHeight() {
        return this.style.dimensions[FlexBase.Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    public final float getWidth() {
        return this.style.dimensions[FlexBase.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public final Wrap getWrap() {
        return this.style.wrap;
    }

    public final PositionType getPositionType() {
        return this.style.positionType;
    }

    public final float getFlexGrow() {
        return this.style.flexGrow;
    }

    public final FlexDirection getDirection() {
        return this.style.flexDirection;
    }

    /**
     * Writes and marks dirty only when the direction differs, so setting the same value again
     * triggers no onDirty.
     */
    public final void setDirection(FlexDirection value) {
        if (value == null) {
            Intrinsics.throwParameterIsNullException("value");
            throw null;
        }
        FlexNode node = this;
        FlexStyle style = node.style;
        if (style.flexDirection != value) {
            style.flexDirection = value;
            node.markDirty();
        }
    }

    public final JustifyContent getJustifyContent() {
        return this.style.justifyContent;
    }

    /**
     * Same compare-then-mark-dirty pattern as setDirection.
     */
    public final void setJustifyContent(JustifyContent value) {
        if (value == null) {
            Intrinsics.throwParameterIsNullException("value");
            throw null;
        }
        FlexNode node = this;
        FlexStyle style = node.style;
        if (style.justifyContent != value) {
            style.justifyContent = value;
            node.markDirty();
        }
    }

    public final AlignItems getAlignItems() {
        return this.style.alignItems;
    }

    /**
     * Same compare-then-mark-dirty pattern as setDirection.
     */
    public final void setAlignItems(AlignItems value) {
        if (value == null) {
            Intrinsics.throwParameterIsNullException("value");
            throw null;
        }
        FlexNode node = this;
        FlexStyle style = node.style;
        if (style.alignItems != value) {
            style.alignItems = value;
            node.markDirty();
        }
    }

    public final void setPosition(FlexBase.Edge positionType, float value) {
        if (positionType == null) {
            Intrinsics.throwParameterIsNullException("positionType");
            throw null;
        }
        float current = this.style.position[positionType.ordinal()];
        // Values closer than 1e-5 count as equal, as do two NaNs.
        boolean unchanged = !Float.isNaN(current) && !Float.isNaN(value)
                ? Math.abs(value - current) < 1.0E-5f
                : Float.isNaN(current) && Float.isNaN(value);
        // With current 10.0 and value 10.000001, the difference is under the threshold, so the
        // slot keeps 10.0 and no dirty mark follows.
        if (!unchanged) {
            FlexNode node = this;
            FlexStyle style = node.style;
            style.position[positionType.ordinal()] = value;
            node.markDirty();
        }
    }

    /**
     * Returns the type's own slot as stored. For ALL, HORIZONTAL or VERTICAL it does not combine
     * the side values.
     */
    public final float getPadding(Spacing.Type spacingType) {
        if (spacingType != null) {
            return this.style.padding.values[spacingType.ordinal()];
        }
        Intrinsics.throwParameterIsNullException("spacingType");
        throw null;
    }

    public final void setPadding(Spacing.Type spacingType, float value) {
        if (spacingType == null) {
            Intrinsics.throwParameterIsNullException("spacingType");
            throw null;
        }
        float current = getPadding(spacingType);
        // Values closer than 1e-5 count as equal, as do two NaNs. ALL, HORIZONTAL and VERTICAL are
        // not compared, as their own slot is never written.
        boolean combined = SpacingSwitchMap.setPadding$WhenMappings[spacingType.ordinal()] != 0;
        // Setting HORIZONTAL to 8 always writes LEFT and RIGHT and marks dirty, even when both
        // already hold 8.
        boolean unchanged = !combined && (!Float.isNaN(current) && !Float.isNaN(value)
                ? Math.abs(value - current) < 1.0E-5f
                : Float.isNaN(current) && Float.isNaN(value));
        if (!unchanged) {
            FlexNode node = this;
            Spacing padding = node.style.padding;
            // Cases come from SpacingSwitchMap: 1 for ALL, 2 for HORIZONTAL, 3 for VERTICAL, and 0
            // (default) for any single side.
            switch (SpacingSwitchMap.setPadding$WhenMappings[spacingType.ordinal()]) {
                case 1:
                    padding.set(Spacing.Type.LEFT, value);
                    padding.set(Spacing.Type.TOP, value);
                    padding.set(Spacing.Type.RIGHT, value);
                    padding.set(Spacing.Type.BOTTOM, value);
                    break;
                case 2:
                    padding.set(Spacing.Type.LEFT, value);
                    padding.set(Spacing.Type.RIGHT, value);
                    break;
                case 3:
                    padding.set(Spacing.Type.TOP, value);
                    padding.set(Spacing.Type.BOTTOM, value);
                    break;
                default:
                    padding.set(spacingType, value);
                    break;
            }
            node.markDirty();
        }
    }

    public final int getChildCount() {
        List<FlexNode> list = this.children;
        return list != null ? list.size() : 0;
    }

    /**
     * Returns null rather than throwing for a null list or an index outside 0 to the last index.
     */
    public final FlexNode getChildAt(int index) {
        FlexNode flexNode = null;
        List<FlexNode> list = this.children;
        if (list != null && index >= 0 && index <= CollectionsKt.getLastIndex(list)) {
            flexNode = list.get(index);
        }
        return flexNode;
    }

    /**
     * Throws IllegalStateException when the child already has a parent. An index at or past the
     * end appends: index 5 on a two-child list adds at position 2. A negative index reaches
     * ArrayList.add(int, E), which throws IndexOutOfBoundsException.
     */
    public final void addChildAt(FlexNode child, int index) {
        if (child != null) {
            if (child.parent == null) {
                if (this.children == null) {
                    this.children = new ArrayList();
                }
                List<FlexNode> list = this.children;
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (index >= list.size()) {
                    List<FlexNode> current = this.children;
                    if (current != null) {
                        current.add(child);
                    }
                } else {
                    List<FlexNode> current = this.children;
                    if (current != null) {
                        current.add(index, child);
                    }
                }
                // With parent set, markDirty on the child reaches this node, and a second
                // addChildAt of the same child throws.
                child.parent = this;
                markDirty();
                return;
            }
            throw new IllegalStateException("Child already has a parent, it must be removed first.");
        }
        Intrinsics.throwParameterIsNullException("child");
        throw null;
    }

    /**
     * Appends only. Unlike addChildAt, it leaves child.parent and this node's dirty flag
     * unchanged.
     */
    public final void addChild(FlexNode child) {
        if (child != null) {
            if (this.children == null) {
                this.children = new ArrayList();
            }
            List<FlexNode> list = this.children;
            if (list != null) {
                list.add(child);
                return;
            }
            return;
        }
        Intrinsics.throwParameterIsNullException("child");
        throw null;
    }

    public final void removeChild(FlexNode child) {
        // No-op.
    }

    /**
     * Each clean ancestor is marked in turn, stopping at the first already dirty one or at the
     * root. Because the parent is marked before this node's own callback, onDirty callbacks run
     * from the highest newly dirtied ancestor down to this node.
     */
    public final void markDirty() {
        // An already dirty node returns here, which also ends the upward walk.
        if (!this.isDirty) {
            this.isDirty = true;
            FlexNode it = this.parent;
            if (it != null && !it.isDirty) {
                it.markDirty();
            }
            Function0<Unit> callback = this.onDirty;
            if (callback != null) {
                Unit result = callback.invoke();
            }
        }
    }

    /**
     * Clears only this node's flag. Parents and children keep theirs, and a later markDirty can
     * propagate again.
     */
    public final void markClean() {
        this.isDirty = false;
    }

    /**
     * An equal frame that is not the default is ignored, with no callback.
     */
    public final void setFrame(Frame newFrame) {
        if (newFrame != null) {
            // The default check lets even a frame equal to the default replace it and fire
            // onFrameChanged.
            if (this.frame.isDefault() || !this.frame.equals(newFrame)) {
                this.frame = newFrame;
                Function0<Unit> callback = this.onFrameChanged;
                if (callback != null) {
                    Unit result = callback.invoke();
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwParameterIsNullException("newFrame");
        throw null;
    }
}
