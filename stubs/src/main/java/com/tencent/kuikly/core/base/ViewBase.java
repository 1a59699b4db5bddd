// Stand-in for the page framework's view attributes (com.tencent.kuikly core), written from its
// callers (app.core.util.ViewNode and the pages); the attribute store itself is the pages' own
// app.core.util.PropertyNode. The style setters send their value to the host as a property.
package com.tencent.kuikly.core.base;

import app.core.util.PropertyNode;
import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import app.flex.callback.Justify;
import app.flex.callback.LayoutNode;
import app.reactive.DependencyTracker;

import java.util.HashMap;

public class ViewBase extends PropertyNode {
    public HashMap<String, Animation> animations;
    public boolean animationApplied;
    public boolean animationDeferred;
    public LayoutNode layoutNode;

    /** The view is gone: its attribute bindings stop. */
    public void destroy() {
        DependencyTracker.Companion.clearObservers(this);
    }

    public void size(float width, float height) {
        width(width);
        height(height);
    }

    public void width(float width) {
        setProp("width", width);
    }

    public void height(float height) {
        setProp("height", height);
    }

    public void flex(float flex) {
        setProp("flex", flex);
    }

    public void flexDirection(FlexDirection direction) {
        if (layoutNode != null) {
            layoutNode.style.flexDirection = direction;
        }
        setProp("flexDirection", direction.name());
    }

    public void flexDirectionRow() {
        flexDirection(FlexDirection.ROW);
    }

    public void flexDirectionColumn() {
        flexDirection(FlexDirection.COLUMN);
    }

    public void justifyContent(Justify justify) {
        setProp("justifyContent", justify.name());
    }

    public void justifyContentCenter() {
        justifyContent(Justify.CENTER);
    }

    public void alignItems(Align align) {
        setProp("alignItems", align.name());
    }

    public void alignItemsCenter() {
        alignItems(Align.CENTER);
    }

    public void alignSelf(Align align) {
        setProp("alignSelf", align.name());
    }

    /** Centres the children on both axes. */
    public void allCenter() {
        justifyContentCenter();
        alignItemsCenter();
    }

    public void margin(float top, float left, float bottom, float right) {
        marginTop(top);
        marginLeft(left);
        marginBottom(bottom);
        marginRight(right);
    }

    public void marginTop(float value) {
        setProp("marginTop", value);
    }

    public void marginLeft(float value) {
        setProp("marginLeft", value);
    }

    public void marginBottom(float value) {
        setProp("marginBottom", value);
    }

    public void marginRight(float value) {
        setProp("marginRight", value);
    }

    public void padding(float top, float left, float bottom, float right) {
        paddingTop(top);
        paddingLeft(left);
        paddingBottom(bottom);
        paddingRight(right);
    }

    public void paddingTop(float value) {
        setProp("paddingTop", value);
    }

    public void paddingLeft(float value) {
        setProp("paddingLeft", value);
    }

    public void paddingBottom(float value) {
        setProp("paddingBottom", value);
    }

    public void paddingRight(float value) {
        setProp("paddingRight", value);
    }

    /** Takes the view out of the flow, at the given offsets from its parent. */
    public void absolutePosition(float top, float left, float bottom, float right) {
        positionAbsolute();
        if (!Float.isNaN(top)) {
            setProp("top", top);
        }
        if (!Float.isNaN(left)) {
            setProp("left", left);
        }
        if (!Float.isNaN(bottom)) {
            setProp("bottom", bottom);
        }
        if (!Float.isNaN(right)) {
            setProp("right", right);
        }
    }

    public void positionAbsolute() {
        setProp("position", "absolute");
    }

    public void top(float value) {
        setProp("top", value);
    }

    public void left(float value) {
        setProp("left", value);
    }

    public void bottom(float value) {
        setProp("bottom", value);
    }

    public void right(float value) {
        setProp("right", value);
    }

    public void backgroundColor(Color color) {
        setProp("backgroundColor", color.toString());
    }

    public void backgroundColor(long argb) {
        backgroundColor(new Color(argb));
    }

    public void border(Border border) {
        setProp("border", border.toString());
    }

    public void borderRadius(float radius) {
        setProp("borderRadius", radius);
    }

    /** Hidden views keep their place in the tree; the host does not show them. */
    public void visibility(boolean visible) {
        setProp("visibility", visible ? 1 : 0);
    }

    public void zIndex(int index) {
        setProp("zIndex", index);
    }
}
