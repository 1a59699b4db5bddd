/*
 * Mutable text holder; text starts as the empty string rather than null.
 */
package app.ui.match;

public final class TextHolder {
    public String text = "";

    // 空实现
    public final void setCount(int count) {
    }
}
