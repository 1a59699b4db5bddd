// Stand-in for the page framework's border value (com.tencent.kuikly core): width, line style and
// colour, sent to the host as "width style colour".
package com.tencent.kuikly.core.base;

public final class Border {
    public enum Style { SOLID }

    public final float width;
    public final Style style;
    public final Color color;

    public Border(float width, Style style, Color color) {
        this.width = width;
        this.style = style;
        this.color = color;
    }

    @Override
    public String toString() {
        return width + " " + style.name().toLowerCase() + " " + color;
    }
}
