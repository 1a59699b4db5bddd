/*
 * Observable property for values that record one owning field as their change handler, while other
 * fields holding the same value join the owner's set of sharing fields. setValue hands ownership
 * on when the owner lets go of a value, then claims or joins the new one; broadcastChange reports
 * a write for this field and then for each sharing field. Write reports use the name captured by
 * the last getValue, so a field that was never read reports under an empty name.
 */
package app.reactive;

import kotlin.collections.CollectionsKt;

import app.core.util.LazyUtil;
import app.reactive.listener.ObservableParent;
import app.reactive.listener.PropertyListener;
import app.reactive.value.TrackedValue;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ObservableField<T extends TrackedValue> extends StateHolder<T> implements ObservableParent {
  public static final KProperty[] $$delegatedProperties;
  public final Lazy otherHandlersLazy = LazyUtil.createLazy(LazyThreadSafetyMode.NONE, HandlerSetFactory.INSTANCE);
  public String propertyName = "";

  static {
    KProperty[] properties = new KProperty[1];
    PropertyReference1Impl handlerSetProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ObservableField.class), "otherCollectionElementChangeHandlerSet",
        "getOtherCollectionElementChangeHandlerSet()Ljava/util/HashSet;");
    Reflection.property1(handlerSetProperty);
    properties[0] = handlerSetProperty;
    $$delegatedProperties = properties;
  }

  /**
   * Makes this field the change handler of the initial value.
   */
  public ObservableField(T initValue, PropertyListener handler) {
    super(initValue, handler);
    ((TrackedValue)this.value).setChangeHandler(this);
  }

  @Override
  public void setValue(Object thisRef, KProperty<?> property, T value) {
    // Equal values skip all handler bookkeeping and the write report.
    if(!Intrinsics.areEqual(this.value, value)) {
      TrackedValue oldValue = (TrackedValue)this.value;
      ObservableParent oldHandler = oldValue.getChangeHandler();
      // Leaves the sharing set of whichever field owns the old value.
      if(oldHandler != null) {
        ((ObservableField)oldHandler).removeOtherHandler(this);
      }

      // this field owned the old value: pick another sharing field, then release the value
      if(Intrinsics.areEqual(oldValue.getChangeHandler(), this)) {
        ObservableParent currentHandler = oldValue.getChangeHandler();
        if(currentHandler != null) {
          ObservableField current = (ObservableField)currentHandler;
          ObservableParent successor;
          // The successor is the first field in HashSet iteration order, not the earliest one to
          // join.
          if(!current.getOtherHandlers().isEmpty()) {
            Iterable handlers = current.getOtherHandlers();
            Object first;
            if(handlers instanceof List) {
              first = CollectionsKt.first((List)handlers);
            } else {
              Iterator iterator = handlers.iterator();
              if(!iterator.hasNext()) {
                throw new NoSuchElementException("Collection is empty.");
              }
              first = iterator.next();
            }
            successor = (ObservableParent)first;
          } else {
            successor = null;
          }

          // Example: owner A with sharers {B, C} takes a new value; if B is picked, B drops itself
          // from A's set, gains C, and becomes the old value's handler.
          if(successor != null) {
            ObservableParent handler = oldValue.getChangeHandler();
            if(handler != null) {
              ((ObservableField)handler).removeOtherHandler(successor);
              ((ObservableField)successor).getOtherHandlers().addAll(((ObservableField)handler).getOtherHandlers());
            }

            oldValue.setChangeHandler(successor);
          }
        }

        // No sharer took over, so the old value is left with no handler.
        if(Intrinsics.areEqual(oldValue.getChangeHandler(), this)) {
          oldValue.setChangeHandler((ObservableParent)null);
        }
      }

      this.value = value;
      // An unowned new value is claimed by this field; otherwise this field joins the owner's
      // sharing set.
      if(((TrackedValue) this.value).getChangeHandler() == null) {
        ((TrackedValue) this.value).setChangeHandler(this);
      } else {
        ObservableParent newHandler = ((TrackedValue) this.value).getChangeHandler();
        if(newHandler != null) {
          ObservableField owner = (ObservableField)newHandler;
          if(!Intrinsics.areEqual(this, owner)) {
            owner.getOtherHandlers().add(this);
          }
        }
      }

      this.reportWrite(this.propertyName);
    }
  }

  public void broadcastChange() {
    this.reportWrite(this.propertyName);
    if(!this.getOtherHandlers().isEmpty()) {
      // Iterates a copy, and each sharing field recurses into its own sharing set.
      Iterator iterator = CollectionsKt.toList(this.getOtherHandlers()).iterator();

      while(iterator.hasNext()) {
        ((ObservableField)iterator.next()).broadcastChange();
      }
    }

  }

  @Override
  public T getValue(Object thisRef, KProperty<?> property) {
    // Captured before delegating, so setValue and broadcastChange report under the Kotlin property
    // name.
    this.propertyName = property.getName();
    return super.getValue(thisRef, property);
  }

  public void removeOtherHandler(ObservableParent otherHandler) {
    this.getOtherHandlers().remove(otherHandler);
  }

  public final HashSet<ObservableParent> getOtherHandlers() {
    Lazy lazy = this.otherHandlersLazy;
    KProperty property = $$delegatedProperties[0];
    // Created on first use with LazyThreadSafetyMode.NONE, so its creation has no synchronisation.
    return (HashSet)lazy.getValue();
  }
}
