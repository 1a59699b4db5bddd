package app.list;

import com.tencent.kuikly.core.views.ListAttr;

/**
 * List item type returned by EventCallback.createAttr (the list attributes). It adds no members.
 */
public final class BaseInfoHolder extends ListAttr {
}
