/*
 * Tracks which observer functions depend on which properties and reruns them when those properties
 * are written. Reads reach the tracker through the listeners' onRead and are collected only while
 * a transaction is open; trackObserver then subscribes the observer to those keys. Each write goes
 * through onPropertyWrite, which notifies at once or, inside a transaction, queues the
 * notification for endTransaction. Notifying reruns each observer in a fresh transaction, so its
 * subscriptions are rebuilt from what it reads that time. Removal tasks are kept per owner hash
 * code so clearObservers can unsubscribe everything one owner registered.
 */
package app.reactive;

import com.tencent.kuikly.core.manager.PagerManager;

import kotlin.collections.CollectionsKt;

import com.tencent.kuikly.core.reactive.collection.ObservableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.properties.ReadWriteProperty;

public final class DependencyTracker {
  public final Set<String> pendingReads = (Set)(new LinkedHashSet());
  public final Set<String> pendingWrites = (Set)(new LinkedHashSet());
  public final HashMap<String, Set<Function0<Object>>> observersByProperty = new HashMap();
  /**
   * Keyed by the owner's hashCode, so owners with equal hash codes share one set and are cleared
   * together.
   */
  public final HashMap<Integer, Set<Function0<Unit>>> observersByHash = new HashMap();
  /**
   * Each observer's latest set of keys; notifyObservers reruns an observer for a key only while
   * that key is still in this set.
   */
  public final HashMap<Function0<Object>, Set<String>> propertiesByObserver = new HashMap();
  public final ArrayList<Function0<Unit>> deferredTasks = new ArrayList();
  public boolean inTransaction;
  public String lastKey = "";
  public String currentProperty;
  public static final DependencyTracker.Companion Companion = new DependencyTracker.Companion((DefaultConstructorMarker)null);

  public static final void setCurrentProperty(DependencyTracker tracker, String property) {
    tracker.currentProperty = property;
  }

  public final String getCurrentProperty() {
    return this.currentProperty;
  }

  public final void beginTransaction() {
    this.inTransaction = true;
  }

  public final void endTransaction() {
    // Cleared before the tasks run, so any task that calls runOrDefer executes at once instead of
    // being queued again.
    this.inTransaction = false;
    if(!this.deferredTasks.isEmpty()) {
      // snapshot and clear the queue before running the deferred tasks
      Iterable tasks = (Iterable)CollectionsKt.toList((Iterable)this.deferredTasks);
      // Clearing before the loop matters because a task may reach notifyObservers, which calls
      // endTransaction again; that nested call then finds an empty queue rather than rerunning
      // these tasks.
      this.deferredTasks.clear();
      Iterator iterator = tasks.iterator();

      while(iterator.hasNext()) {
        Function0 task = (Function0)iterator.next();
        task.invoke();
      }

    }
  }

  public final void runOrDefer(Function0<Unit> task) {
    if(this.inTransaction) {
      this.deferredTasks.add(task);
    } else {
      task.invoke();
    }

  }

  // Registers observerFn for the properties read during the transaction, except those also written in it.
  public final boolean trackObserver(Object observerFnOwner, Function0<? extends Object> observerFn) {
    if(this.pendingReads.isEmpty()) {
      this.pendingWrites.clear();
      return false;
    } else {
      Set<String> reads = this.pendingReads;
      // A copy, since pendingReads is cleared below while this set stays stored in
      // propertiesByObserver. Example: reads {a, b} with writes {b} leave the observer subscribed
      // to a only; reads {a} with writes {a} leave an empty set, yet the method still returns
      // true.
      LinkedHashSet observedProps = new LinkedHashSet(reads);
      for(String written : CollectionsKt.toList(this.pendingWrites)) {
        if(observedProps.contains(written)) {
          observedProps.remove(written);
        }
      }

      try {
        Iterator iterator = observedProps.iterator();

        while(iterator.hasNext()) {
          String property = (String)iterator.next();
          this.addObserver(property, observerFnOwner, observerFn);
        }

        this.propertiesByObserver.put((Function0)observerFn, observedProps);
      } finally {
        this.pendingReads.clear();
        this.pendingWrites.clear();
      }

      return true;
    }
  }

  public final void addObserver(final String property, Object observerFnOwner, final Function0<? extends Object> observerFn) {
    Set found = this.observersByProperty.get(property);
    if(found == null) {
      found = (Set)(new LinkedHashSet());
      this.observersByProperty.put(property, found);
    }

    // A null here means the observer was already subscribed to this property, so no second removal
    // task is added.
    final Set observers = !found.add(observerFn) ? null : found;
    if(observers != null) {
      // removal task, kept under the owner's hash so Companion.clearObservers can run it
      Function0<Unit> removal = new Function0<Unit>() {
        @Override
        public Unit invoke() {
          observers.remove(observerFn);
          DependencyTracker.this.propertiesByObserver.remove(observerFn);
          if(observers.isEmpty()) {
            DependencyTracker.this.observersByProperty.remove(property);
          }

          return Unit.INSTANCE;
        }
      };
      int ownerHash = observerFnOwner.hashCode();
      Set<Function0<Unit>> ownerTasks = this.observersByHash.get(ownerHash);
      if(ownerTasks == null) {
        ownerTasks = (Set)(new LinkedHashSet());
        this.observersByHash.put(ownerHash, ownerTasks);
      }

      ownerTasks.add(removal);
    }
  }

  public static final void onPropertyWrite(DependencyTracker tracker, String propertyOwner, String propertyName) {
    String key = tracker.makeKey(propertyOwner, propertyName);
    if(tracker.inTransaction) {
      // Recorded so the observer being tracked in this transaction is not subscribed to a property
      // it writes itself.
      tracker.pendingWrites.add(key);
      tracker.runOrDefer(new ClearTrackingTask(tracker, key));
    } else {
      tracker.currentProperty = key;
      tracker.notifyObservers(key);
      tracker.lastKey = "";
      tracker.currentProperty = (String)null;
    }

  }

  public final void notifyObservers(String property) {
    Set<Function0<Object>> observers = this.observersByProperty.get(property);
    if(observers != null) {
      for(Function0 observer : CollectionsKt.toList(observers)) {
        // Iterating a copy lets observers subscribe or unsubscribe during the loop; this check
        // skips any that an earlier observer removed.
        if(observers.contains(observer)) {
          Set<String> observedProps = this.propertiesByObserver.get(observer);
          if(observedProps != null && observedProps.contains(property)) {
            // Set directly rather than through beginTransaction; the observer's return value
            // becomes the owner for re-tracking, and endTransaction then runs any writes it
            // deferred.
            this.inTransaction = true;
            this.trackObserver(observer.invoke(), observer);
            this.endTransaction();
          }
        }
      }
    }
  }

  public final String makeKey(String propertyOwner, String propertyName) {
    // Example: owner "3" and name "count" give "3_count"; the result is also left in lastKey.
    this.lastKey = propertyOwner + "_" + propertyName;
    return this.lastKey;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    /**
     * Runs valueChange(true) inside a transaction to collect its reads, then subscribes a
     * ValueChangeTask that calls valueChange(false) on later writes; returns false when nothing
     * was read.
     */
    public final boolean observe(Object observer, Function1<? super Boolean, Unit> valueChange) {
      DependencyTracker tracker = PagerManager.getDependencyTracker();
      tracker.beginTransaction();
      valueChange.invoke(true);
      boolean tracked = tracker.trackObserver(observer, new ValueChangeTask(valueChange, observer));
      tracker.endTransaction();
      return tracked;
    }

    public final void clearObservers(Object observerFnOwner) {
      Set<Function0<Unit>> tasks = PagerManager.getDependencyTracker().observersByHash.remove(Integer.valueOf(observerFnOwner.hashCode()));
      if(tasks != null) {
        for(Function0 task : tasks) {
          task.invoke();
        }
      }

    }

    public final void runTask(Function0<Unit> task) {
      PagerManager.getDependencyTracker().runOrDefer(task);
    }

    public final <T> ReadWriteProperty<Object, T> createValue(T initValue) {
      return new StateHolder<>(initValue, new TrackingHandler());
    }

    public final <T> ReadWriteProperty<Object, ObservableList<T>> createCollectionValue() {
      return new ObservableField<>(new ObservableList<>(), new NotifyingHandler());
    }
  }
}
