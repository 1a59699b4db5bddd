/*
 * Abstract drawing target with a data type T and a value type F. Subclasses supply attach,
 * drawing, measuring, pixel lookup and the style getters and setters. The base class keeps only
 * the size and a scale factor, which starts at 1.0, so scaledHeight equals height until scale
 * changes.
 */
package bili;

public abstract class Renderer<T, F> {
    public int height;
    public float scale = 1.0f;
    public int scaledHeight;
    public int width;

    public abstract void attach(Layer layer);

    public abstract void draw(SpanState spanState, T t, float levelPerFrame, float offset, boolean enabled);

    public abstract void drawAt(float levelPerFrame, int index, float offset);

    public abstract void fillRect(int color, int left, int top, int right, int bottom);

    public abstract int getAlpha();

    public abstract int getAnims();

    public abstract int getCapacity();

    public abstract int getCount();

    public abstract T getData();

    public abstract int getMode();

    public abstract Layer getOwner();

    public abstract float getRadius();

    public abstract float getScale();

    public abstract float getSpeed();

    public abstract int getStyle();

    public abstract boolean isLocked();

    public abstract boolean isVisible();

    public abstract int measure(SpanState spanState);

    public abstract int pixelAt(int x, int y);

    public abstract void remove(SpanState spanState);

    public abstract void reset();

    public abstract void setAlpha(float alpha);

    public abstract void setColor(int color);

    public abstract void setData(T t);

    public abstract void setEnabled(boolean enabled);

    public abstract void setLocked(boolean locked);

    public abstract void setRadius(float radius);

    public abstract void setSelected(SpanState spanState, boolean selected);

    public abstract void setStyle(int style);

    public abstract void setValueAt(F value, float levelPerFrame);

    public abstract void setValues(int index, float[] values);

    public abstract void update(SpanState spanState, boolean flag);

    /**
     * scaledHeight is the new height times the current scale, cut toward zero by the int cast:
     * height 101 with scale 0.5 gives 50. Changing scale later leaves scaledHeight unchanged until
     * setSize runs again.
     */
    public void setSize(int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;
        this.scaledHeight = (int) (newHeight * this.scale);
    }
}
