/*
 * Holds one node of a flexbox-style layout tree: its style, its computed layout size, its frame
 * and links to its parent and children. Setters compare the new value with the stored one. Only on
 * a real change do they write it into NodeStyle and call markDirty, which flags this node and
 * walks up through clean ancestors, firing onChanged. Float settings are compared with a small
 * tolerance that treats NaN as equal to NaN. A dirty node ignores markDirty, so changes reach
 * onChanged only after markClean has reset the flag.
 */
package app.layout2;

import app.layout2.FlexBase.Dimension;
import app.layout2.FlexBase.Edge;
import app.layout2.Spacing.SpacingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlexNode {
    public final boolean isRoot = true;
    @NotNull public final NodeStyle style = new NodeStyle();
    @NotNull public final FlexBase layoutResult = new FlexBase();
    @NotNull public final LayoutSize sizing = new LayoutSize();
    /**
     * Replaced only through setFrame, which then notifies dirtyListener.
     */
    @NotNull public Frame frame = Frame.Companion.getDefault();
    /**
     * Nodes start dirty, so markDirty does nothing until markClean has been called at least once.
     */
    public boolean dirty = true;
    @Nullable public LayoutCallback measureFunc = null;
    /**
     * Created on the first add; while it is null, getChildCount gives 0 and getChildAt gives null.
     */
    @Nullable public List<FlexNode> children = null;
    @Nullable public FlexNode parent = null;
    @Nullable public FlexNode lastChild;
    @Nullable public FlexNode previousSibling = null;
    public boolean layoutFlag;

    public int depth = 0;
    @Nullable public Function0<Unit> onChanged = null;
    @Nullable public Function0<Unit> dirtyListener = null; // callback

    /**
     * Reads the style's dimensions; getWidth and getHeight read the computed layoutResult instead.
     */
    public float getComputedWidth() {
        return style.dimensions[Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public float getComputedHeight() {
        return style.dimensions[Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    public void markDirty() {
        if (dirty)
            return;

        dirty = true;

        // Recursion stops at the first dirty ancestor or at the root. Example: with clean root, a
        // and b, b.markDirty flags b, a and root, then fires onChanged on root first, then a, then
        // b as the calls return.
        if (parent != null && !parent.dirty)
            parent.markDirty();

        if (onChanged != null)
            onChanged.invoke();
    }

    public void markClean() {
        dirty = false;
    }

    public void setFrame(@NotNull Frame newFrame) {
        // An undefined current frame is always replaced and reported, even when it equals
        // newFrame; otherwise only a different frame triggers dirtyListener.
        if (frame.isUndefined() || !frame.equals(newFrame)) {
            frame = newFrame;
            if (dirtyListener != null)
                dirtyListener.invoke();
        }
    }

    public int getChildCount() {
        return children != null ? children.size() : 0;
    }

    @Nullable
    public FlexNode getChildAt(int i) {
        FlexNode node = null;
        // Out-of-range indices give null instead of throwing, e.g. i = 3 with three children.
        if (children != null && i >= 0 && i <= CollectionsKt.getLastIndex(children))
            node = children.get(i);

        return node;
    }

    public void addChildAt(@NotNull FlexNode child, int index) {
        // A node can belong to only one parent, so the caller must detach it before adding it
        // here.
        if (child.parent != null)
            throw new IllegalStateException("Child already has a parent, it must be removed first.");

        if (children == null)
            children = new ArrayList<>();

        // An index at or past the end appends: index 5 with two children lands at position 2. A
        // negative index reaches List.add and throws IndexOutOfBoundsException.
        if (index >= Objects.requireNonNull(children).size()) {
            if (children != null)
                children.add(child);
        } else {
            if (children != null)
                children.add(index, child);
        }

        child.parent = this;
        markDirty();
    }

    /**
     * Unlike addChildAt, this appends without checking or setting the child's parent and without
     * calling markDirty.
     */
    public void addChild(@NotNull FlexNode child) {
        if (children == null)
            children = new ArrayList<>();

        List<FlexNode> localChildren = children;
        if (localChildren != null)
            localChildren.add(child);
    }

    /**
     * Only swaps the callback; a change here does not call markDirty.
     */
    public void setMeasureFunc(@Nullable LayoutCallback function) {
        if (Intrinsics.areEqual(measureFunc, function))
            return;

        measureFunc = function;
    }

    public float getWidth() {
        return layoutResult.dimensions[Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public float getHeight() {
        return layoutResult.dimensions[Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    public void setPosition(@NotNull Edge position, float value) {
        // Within the tolerance, setting 10.000001 over 10 is a no-op, and so is NaN over NaN;
        // neither marks the node dirty.
        float curr = style.positions[position.ordinal()];
        boolean ev = equality(curr, value);
        if (!ev) {
            style.positions[position.ordinal()] = value;
            markDirty();
        }
    }

    public float getPadding(@NotNull SpacingType paddingType, @NotNull SpacingType padding) {
        return style.paddingSpacing.get(paddingType, padding);
    }

    public float getMargin(@NotNull SpacingType spacingType, @NotNull SpacingType padding) {
        return style.marginSpacing.get(spacingType, padding);
    }

    public float getBorder(@NotNull SpacingType spacingType, @NotNull SpacingType padding) {
        return style.borderSpacing.get(spacingType, padding);
    }

    public void setPadding(@NotNull SpacingType spacingType, float value) {
        // Compares against the slot of the given type itself; VERTICAL, HORIZONTAL and ALL are
        // always applied.
        float curr = getSpacing(spacingType);
        boolean ev = equality(curr, value) && spacingType != SpacingType.VERTICAL
                && spacingType != SpacingType.HORIZONTAL && spacingType != SpacingType.ALL;
        if (!ev) {
            Spacing paddingSpacing = style.paddingSpacing;
            // Example: ALL with 8 writes 8 to LEFT, TOP, RIGHT and BOTTOM and marks the node dirty
            // even if all four already held 8.
            switch (spacingType) {
                default:
                    paddingSpacing.set(spacingType, value);
                    break;
                case VERTICAL:
                    paddingSpacing.set(SpacingType.TOP, value);
                    paddingSpacing.set(SpacingType.BOTTOM, value);
                    break;
                case HORIZONTAL:
                    paddingSpacing.set(SpacingType.LEFT, value);
                    paddingSpacing.set(SpacingType.RIGHT, value);
                    break;
                case ALL:
                    paddingSpacing.set(SpacingType.LEFT, value);
                    paddingSpacing.set(SpacingType.TOP, value);
                    paddingSpacing.set(SpacingType.RIGHT, value);
                    paddingSpacing.set(SpacingType.BOTTOM, value);
                    break;
            }
            markDirty();
        }
    }

    /**
     * Reads the raw padding slot at the type's own ordinal, which is the value setPadding compares
     * against.
     */
    public float getSpacing(@NotNull SpacingType spacingType) {
        return style.paddingSpacing.values[spacingType.ordinal()];
    }

    public void setFlexDirection(@NotNull FlexDirection value) {
        // Enum setters compare by identity and mark the node dirty only on a change; the matching
        // getters just return the style field.
        if (style.flexDirection != value) {
            style.flexDirection = value;
            markDirty();
        }
    }

    public FlexDirection getFlexDirection() {
        return style.flexDirection;
    }

    public void setJustifyContent(@NotNull JustifyContent value) {
        if (style.justifyContent != value) {
            style.justifyContent = value;
            markDirty();
        }
    }

    public JustifyContent getJustifyContent() {
        return style.justifyContent;
    }

    public Alignment getAlignItems() {
        return style.getAlignItems();
    }

    public void setAlignSelf(@NotNull Alignment value) {
        if (style.alignSelf != value) {
            style.alignSelf = value;
            markDirty();
        }
    }

    public Alignment getAlignSelf() {
        return style.alignSelf;
    }

    public void setWrap(@NotNull Wrap value) {
        if (style.wrap != value) {
            style.wrap = value;
            markDirty();
        }
    }

    public Wrap getWrap() {
        return style.wrap;
    }

    public float getLineSize() {
        return style.getLineSize();
    }

    public PositionType getPositionType() {
        return style.getPositionType();
    }

    // equal within a small tolerance, or both NaN
    private boolean equality(float a, float b) {
        // Example: 1.0 and 1.000005 differ by less than 0.00001 and count as equal; NaN and 0
        // never do.
        return (!Float.isNaN(a) && !Float.isNaN(b)) ? Math.abs(a - b) < 0.00001f : Float.isNaN(a) && Float.isNaN(b);
    }
}
