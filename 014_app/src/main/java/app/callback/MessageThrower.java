/*
 * Stores a message and throws it as a new RuntimeException each time a() is called, so a() never
 * returns.
 */
package app.callback;

import b.p.c.i;

public final class MessageThrower extends i implements b.p.b.a_2 {
  public final String message;

  @Override
  public Object a() {
    throw new RuntimeException(this.message);
  }

  public MessageThrower(String message) {
    super(0);
    this.message = message;
  }

}
