/*
 * Defers a failure: calling a() throws a RuntimeException carrying the message given at
 * construction.
 */
package app.error2;

import d.p.b.a;
import d.p.c.i;

public final class ErrorThunk extends i implements a
{
  public final String message;
  
  public ErrorThunk(final String message)
  {
    super(0);
    this.message = message;
  }
  
  @Override
  public Object a()
  {
    throw new RuntimeException(message);
  }
}
