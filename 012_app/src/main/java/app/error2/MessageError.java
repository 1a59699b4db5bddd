/*
 * Runtime exception with a message; a null message raises NullPointerException.
 */
package app.error2;

import d.p.c.h;

public final class MessageError extends RuntimeException
{
  public MessageError(String message)
  {
    super(message);
    if (message == null)
    {
      h.a("message");
      throw null;
    }
  }
}
