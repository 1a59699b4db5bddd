package app.reactive.value;

import app.reactive.listener.ObservableParent;

/**
 * A value, such as a list, whose changes are reported to the field that owns it.
 */
public interface TrackedValue {
  ObservableParent getChangeHandler();

  /**
   * Later changes of this value are reported through the new handler.
   */
  void setChangeHandler(ObservableParent handler);
}
