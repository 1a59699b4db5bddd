/*
 * Handles a close action by walking four parent links from the BackButtonHandler to the header
 * owner, then running that owner's event onClose callback.
 */
package app.player.comment.ui;

import app.ui.plugins.c;
import h.m;
import h.p.b.a;
import h.p.b.b;
import h.p.c.j;

public final class CloseCallbackInvoker extends j implements b<c, m> {
  public final BackButtonHandler parent;

  public CloseCallbackInvoker(BackButtonHandler backButtonHandler) {
    super(1);
    parent = backButtonHandler;
  }

  @Override
  public m a(c it) {
    a<m> onClose = HeaderModelProvider.getEvent(parent.parent.parent.parent.this$0).onClose;
    // When no callback is set, the call does nothing.
    if (onClose != null) {
      onClose.a();
    }

    return m.a;
  }
}
