/*
 * Gives each construct call a fresh LinkedHashMap, so deserialised maps keep entries in insertion
 * order.
 */
package bili;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

public class MapFactory implements ObjectConstructor {
  public MapFactory(ConstructorConstructor factory) {
  }
  @Override
  public Object construct() {
    return new LinkedHashMap();
  }

}
