package bili;

public interface SizeListener {

    /**
     * Called with the new width and height; layout bounds arrive through onLayoutChanged instead.
     */
    void onSizeChanged(int w, int h);

    /**
     * Called when the layout bounds change.
     *
     * @param changed whether the layout changed
     * @param left    the new left position
     * @param top     the new top position
     * @param right   the new right position
     * @param bottom  the new bottom position
     */
    void onLayoutChanged(boolean changed, int left, int top, int right, int bottom);
}
