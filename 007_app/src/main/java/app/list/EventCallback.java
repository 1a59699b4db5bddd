package app.list;

import app.flex.callback.FlexDirection;
import app.flex.callback.LayoutNode;
import com.tencent.kuikly.core.views.ListView;

/**
 * List view whose native view name depends on the night mode flag and on the flex direction of its
 * attributes' layout node.
 */
public final class EventCallback extends ListView<BaseInfoHolder, BasePager> {

    @Override
    public String getViewName() {
        // With nightMode set, a row or row-reverse direction picks the horizontal simple list. A
        // null node or any other direction picks the vertical one.
        if (getBridge().pageData.nightMode) {
            LayoutNode node = getAttr().layoutNode;
            FlexDirection direction = node != null ? node.getFlexDirection() : null;
            return direction != FlexDirection.ROW && direction != FlexDirection.ROW_REVERSE ? "KRSimpleListView" : "KRSimpleHorListView";
        }
        return "KRListView";
    }

    @Override
    protected BasePager createEvent() {
        return new BasePager();
    }

    @Override
    protected BaseInfoHolder createAttr() {
        return new BaseInfoHolder();
    }
}
