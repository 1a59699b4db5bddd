/*
 * Deferred form of the outside-transaction write path in DependencyTracker.onPropertyWrite: it
 * marks key as the current property, notifies its observers, then resets lastKey to an empty
 * string and the current property to null.
 */
package app.reactive;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearTrackingTask extends Lambda<Unit> implements Function0<Unit> {
  public final DependencyTracker tracker;
  public final String key;

  @Override
  public Unit invoke() {
    DependencyTracker.setCurrentProperty(this.tracker, this.key);
    this.tracker.notifyObservers(this.key);
    DependencyTracker tracker = this.tracker;
    tracker.lastKey = "";
    DependencyTracker.setCurrentProperty(tracker, (String)null);
    return Unit.INSTANCE;
  }

  public ClearTrackingTask(DependencyTracker tracker, String key) {
    super(0);
    this.tracker = tracker;
    this.key = key;
  }
}
