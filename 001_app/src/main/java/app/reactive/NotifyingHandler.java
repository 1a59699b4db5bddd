/*
 * Forwards StateHolder writes to the page's DependencyTracker.onPropertyWrite and records reads as
 * owner_name keys, but only while the tracker has a transaction open; reads outside one are
 * ignored.
 */
package app.reactive;

import com.tencent.kuikly.core.manager.PagerManager;

import app.reactive.listener.PropertyListener;

public final class NotifyingHandler implements PropertyListener {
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
