package app.list.view;

import flexbox.layout.FlexDirection;
import app.kit.core.runtime.layout.FlexNode;
import app.kit.core.runtime.page.PageBase;
import app.kit.core.runtime.view.PageState;
import app.kit.core.runtime.view.ViewBase;
import app.kit.core.runtime.view.ViewState;

/**
 * 列表组件
 */
public final class ListView2 extends ViewBase {
    @Override
    public String getViewName() {
        // Simple-list pages get a lighter native view, and its direction follows the flex
        // direction. When the flex node is missing the direction is null, so the vertical name is
        // used.
        if (((PageBase) getPageView()).state.simpleList) {
            FlexNode flexNode = ((ListAttrs) getAttrs()).flexNode;
            FlexDirection flexDirection = flexNode != null ? flexNode.getFlexDirection() : null;
            // ROW and ROW_REVERSE both count as horizontal; COLUMN, its reverse and null count as
            // vertical.
            return flexDirection == FlexDirection.ROW ||
                    flexDirection == FlexDirection.ROW_REVERSE
                    ? "KRSimpleHorListView"
                    : "KRSimpleListView";
        }

        return "KRListView";
    }

    @Override
    public ViewState createAttrs() {
        return new ListAttrs();
    }

    @Override
    public PageState createEvents() {
        return new ListEvents();
    }

}
