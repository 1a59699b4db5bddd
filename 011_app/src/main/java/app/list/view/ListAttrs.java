/*
 * Attribute type for ListView2; it adds nothing to DivAttr.
 */
package app.list.view;

import com.tencent.kuikly.core.views.DivAttr;

public final class ListAttrs extends DivAttr {
}
