package bili;

/**
 * Takes over measuring and laying out the children of a player view.
 */
public interface LayoutListener {
    /**
     * Takes the same arguments as View.onLayout and View.onMeasure.
     */
    void onLayout(boolean changed, int left, int top, int right, int bottom);

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
