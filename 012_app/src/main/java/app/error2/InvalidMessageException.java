/*
 * Runtime exception whose constructor raises NullPointerException instead when the message is
 * null.
 */
package app.error2;

import d.p.c.h;

public final class InvalidMessageException extends RuntimeException
{
  public InvalidMessageException(String message)
  {
    super(message);
    if (message == null)
    {
      h.a("message");
      throw null;
    }
  }
}
