package app.callback;

import b.p.c.h;

public final class FlexError extends RuntimeException {
  /**
   * @param message A message to display as the exception description.
   */
  public FlexError(String message) {
    super(message);
    // A null message is rejected, so a FlexError always carries a non-null description.
    if (message == null) {
      h.a("message");
      throw null;
    }
  }
}
