package app.player.comment.ui;

import app.view.node.ComponentAttributes;
import app.view.node.FloatArrays;

public final class StarRatingConfig extends ComponentAttributes {
    public static final h.s.h_2[] delegatedProperties;
    /**
     * Starts at 0, so no stars are drawn until a count is written.
     */
    public final h.q.a starNumStore = FloatArrays.observable(0);
    public float starRadius = 6.5f;
    public float starSpacing = 1.11f;

    // property metadata for the delegated starNum value
    static {
        h.s.h_2[] properties = new h.s.h_2[1];
        // Metadata for starNum, with getter signature getStarNum()I, which returns int.
        h.p.c.l starNumProperty = new h.p.c.l(h.p.c.r.a(StarRatingConfig.class), "starNum", "getStarNum()I");
        h.p.c.r.a.a(starNumProperty);
        properties[0] = starNumProperty;
        delegatedProperties = properties;
    }

    public final float getStarRadius() {
        return this.starRadius;
    }
}
