package app.reactive.listener;

/**
 * Told of each read and write of a reactive field, by owner id and property name.
 */
public interface PropertyListener {
  /**
   * The arguments name the field: the owner's id, then the property name.
   */
  void onWrite(String propertyOwner, String propertyName);

  void onRead(String propertyOwner, String propertyName);
}
