/*
 * Stub node for KRViewModule that keeps ClickEventNode's behaviour unchanged.
 */
package app.jalderel.view;

import app.ui.plugin.ClickEventNode;

public class KRViewStub extends ClickEventNode {
}
