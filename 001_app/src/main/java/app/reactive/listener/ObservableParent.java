package app.reactive.listener;

/**
 * The field that owns a tracked value; the value reports its changes through it.
 */
public interface ObservableParent {
  /**
   * The owned value calls this after it changes.
   */
  void broadcastChange();
}
