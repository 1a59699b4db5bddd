/*
 * Delegated property that stores one value and reports each read, and each write of a different
 * value, to an optional PropertyListener under an id unique to this instance.
 */
package app.reactive;

import app.reactive.listener.PropertyListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public class StateHolder<V> implements ReadWriteProperty<Object, V> {
  public V value;
  public static int instanceCount = 0;
  public final String propertyId;
  public final PropertyListener observer;

  public StateHolder(V initValue, PropertyListener observer) {
    this.value = initValue;
    this.observer = observer;
    // The shared counter gives ids "0", "1", "2" and so on in creation order.
    this.propertyId = String.valueOf(instanceCount++);
  }

  @Override
  public V getValue(Object thisRef, KProperty<?> property) {
    String propertyName = property.getName();
    PropertyListener listener = this.observer;
    if(listener != null) {
      listener.onRead(this.propertyId, propertyName);
    }

    return this.value;
  }

  @Override
  public void setValue(Object thisRef, KProperty<?> property, V value) {
    // Writes that areEqual finds equal change nothing and report nothing.
    if(!Intrinsics.areEqual(this.value, value)) {
      this.value = value;
      this.reportWrite(property.getName());
    }

  }

  public final void reportWrite(String propertyName) {
    PropertyListener listener = this.observer;
    if(listener != null) {
      listener.onWrite(this.propertyId, propertyName);
    }

  }
}
