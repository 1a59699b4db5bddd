package app.list.view;

import app.kit.core.runtime.view.ViewState;

/**
 * Attribute state for the list view, which is read through getAttrs.
 */
public final class ListAttrs extends ViewState {
}
