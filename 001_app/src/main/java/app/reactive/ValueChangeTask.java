/*
 * Observer function that Companion.observe subscribes: it reruns valueChange with false, since
 * true marks only the first run, and returns the observer so notifyObservers re-tracks under that
 * owner.
 */
package app.reactive;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueChangeTask extends Lambda<Object> implements Function0<Object> {
  public final Function1<? super Boolean, Unit> valueChange;
  public final Object observer;

  @Override
  public final Object invoke() {
    this.valueChange.invoke(false);
    return this.observer;
  }

  public ValueChangeTask(Function1<? super Boolean, Unit> valueChange, Object observer) {
    super(0);
    this.valueChange = valueChange;
    this.observer = observer;
  }
}
