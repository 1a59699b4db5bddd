package app.list;

import app.flex.node.FlexDirection;
import app.flex.node.FlexNode;
import app.flex.page.ViewManager;
import app.flex.scroll.ListItemBase;
import app.flex.scroll.ListPagerBase;
import app.flex.scroll.ListViewBase;

/**
 * List view whose native view name depends on the night mode flag and on the wrap direction of
 * companion2.
 */
public final class EventCallback extends ListViewBase {

    @Override
    public String getViewName() {
        // With nightMode set, a row or row-reverse wrap picks the horizontal simple list. A null
        // node or any other direction picks the vertical one.
        if (((ViewManager) getNativeView()).viewState.nightMode) {
            FlexNode node = ((BaseInfoHolder) getHolder()).companion2;
            FlexDirection direction = node != null ? node.getWrap() : null;
            return direction != FlexDirection.ROW && direction != FlexDirection.ROW_REVERSE ? "KRSimpleListView" : "KRSimpleHorListView";
        }
        return "KRListView";
    }

    @Override
    public ListPagerBase createPager() {
        return new BasePager();
    }

    @Override
    public ListItemBase createItem() {
        return new BaseInfoHolder();
    }
}
