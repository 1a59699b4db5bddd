/*
 * Shared stateless factory that returns a new empty HashSet on each call; ObservableField uses it
 * to create its set of sharing fields lazily on first access.
 */
package app.reactive;

import app.reactive.listener.ObservableParent;

import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerSetFactory extends Lambda<HashSet<ObservableParent>> implements Function0<HashSet<ObservableParent>> {
  public static final HandlerSetFactory INSTANCE = new HandlerSetFactory();

  public HandlerSetFactory() {
    super(0);
  }

  @Override
  public HashSet<ObservableParent> invoke() {
    return new HashSet();
  }
}
