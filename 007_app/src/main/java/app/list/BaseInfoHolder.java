package app.list;

import app.flex.scroll.ListItemBase;

/**
 * List item type returned by EventCallback.createItem. It adds no members.
 */
public final class BaseInfoHolder extends ListItemBase {
}
