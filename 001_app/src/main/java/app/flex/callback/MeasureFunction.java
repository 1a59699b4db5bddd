/*
 * Single-method callback taking a node, two float sizes and a LayoutSize.
 */
package app.flex.callback;

public interface MeasureFunction {
    void layout(LayoutNode layoutNode, float width, float height, LayoutSize layoutSize);
}
