/*
 * Page view that adds a viewTag field to what PagerView holds.
 */
package app.pager.view2;

public final class PagerViewRef extends PagerView {
    public String viewTag;

    public PagerViewRef(String pagerId, int i, String viewName) {
        super(pagerId, i, viewName);
    }
}
