package app.jalderel.listview;

import com.tencent.kuikly.core.views.ListAttr;


/**
 * Attribute holder created by ListViewComponent.createAttr; adds nothing to its base.
 */
public final class ListViewAttributes extends ListAttr {
}
