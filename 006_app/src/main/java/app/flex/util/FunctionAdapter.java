/*
 * Calls the wrapped one-argument delegate and then returns the flag fixed at construction; the
 * marker and ref arguments are not stored.
 */
package app.flex.util;

public final class FunctionAdapter extends e.p.c.i implements e.p.b.b {
  public final boolean flag;
  public final e.p.b.b delegate;

  public FunctionAdapter(e.p.b.b delegate, Marker marker, e.p.c.q ref, boolean flag) {
    super(1);
    this.delegate = delegate;
    this.flag = flag;
  }

  @Override
  public Object a(Object input) {
    this.delegate.a(input);
    return this.flag;
  }
}
