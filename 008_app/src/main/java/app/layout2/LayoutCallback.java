/*
 * Callback that receives a node, a width, a height and a point; FlexNode stores one as
 * measureFunc.
 */
package app.layout2;

public interface LayoutCallback {
    void layout(FlexNode node, float width, float height, LayoutPoint position);
}
