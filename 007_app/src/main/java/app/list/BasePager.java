package app.list;

import app.flex.scroll.ListPagerBase;

/**
 * Pager type returned by EventCallback.createPager. It adds no members.
 */
public final class BasePager extends ListPagerBase {
}
