/*
 * Same routing as NotifyingHandler: writes go to DependencyTracker.onPropertyWrite, and reads
 * become owner_name keys in pendingReads only while the page's tracker is inside a transaction.
 */
package app.reactive;

import com.tencent.kuikly.core.manager.PagerManager;

import app.reactive.listener.PropertyListener;

public final class TrackingHandler implements PropertyListener {
  @Override
  public void onWrite(String propertyOwner, String propertyName) {
    DependencyTracker.onPropertyWrite(PagerManager.getDependencyTracker(), propertyOwner, propertyName);
  }

  @Override
  public void onRead(String propertyOwner, String propertyName) {
    DependencyTracker tracker = PagerManager.getDependencyTracker();
    if(tracker.inTransaction) {
      tracker.pendingReads.add(tracker.makeKey(propertyOwner, propertyName));
    }

  }
}
