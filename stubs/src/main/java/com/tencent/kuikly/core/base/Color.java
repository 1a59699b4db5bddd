// Stand-in for the page framework's colour value (com.tencent.kuikly core), written from the pages'
// calls: an ARGB colour (0xAARRGGBB, or 0xRRGGBB with an alpha), sent to the host as its text.
package com.tencent.kuikly.core.base;

public final class Color {
    public static final Companion Companion = new Companion();
    public final long value;

    /** 0xAARRGGBB; a value without alpha bits (below 0x1000000) is opaque. */
    public Color(long argb) {
        this.value = argb > 0xFFFFFFL ? argb : 0xFF000000L | argb;
    }

    /** The colour's RGB with the alpha (0..1). */
    public Color(long rgb, float alpha) {
        this.value = ((long) Math.round(alpha * 255) << 24) | (rgb & 0xFFFFFFL);
    }

    public Color(int red, int green, int blue, float alpha) {
        this(((long) red << 16) | ((long) green << 8) | blue, alpha);
    }

    public static final class Companion {
        /** The colour text is drawn in unless a page sets one: white. */
        public Color defaultColor() {
            return new Color(0xFFFFFFL);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
