package app.jalderel.view;

import app.jalderel.core.runtime.shared.stub.ViewStubBase;

/**
 * Stub handed out by the view module, with all behaviour inherited.
 */
public class KRViewStub extends ViewStubBase {
}
