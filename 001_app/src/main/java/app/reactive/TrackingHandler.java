package app.reactive;

import app.flex.style.ViewManagerProvider;
import app.reactive.listener.PropertyListener;

/**
 * Listener for holders from createValue. It forwards writes to the shared tracker.
 */
public final class TrackingHandler implements PropertyListener {
  @Override
  public void onWrite(String propertyOwner, String propertyName) {
    DependencyTracker.onPropertyWrite(ViewManagerProvider.Companion.getDependencyTracker(), propertyOwner, propertyName);
  }

  @Override
  public void onRead(String propertyOwner, String propertyName) {
    DependencyTracker tracker = ViewManagerProvider.Companion.getDependencyTracker();
    // Reads are recorded only inside a transaction. Outside one, they register nothing.
    if(tracker.inTransaction) {
      tracker.pendingReads.add(tracker.makeKey(propertyOwner, propertyName));
    }

  }
}
