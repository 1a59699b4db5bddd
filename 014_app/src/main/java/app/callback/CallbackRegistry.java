package app.callback;

import b.p.c.h;

public final class CallbackRegistry extends RuntimeException {
  /**
   * @param message A message to display as the exception description.
   */
  public CallbackRegistry(String message) {
    super(message);
    // A null message is rejected through h.a and then throw null, so construction never completes
    // with a null message.
    if (message == null) {
      h.a("message");
      throw null;
    }
  }
}
