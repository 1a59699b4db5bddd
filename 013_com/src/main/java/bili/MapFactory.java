package bili;

import java.util.LinkedHashMap;

public class MapFactory implements ObjectConstructor {
  public MapFactory(ObjectConstructorFactory factory) {
  }
  @Override
  public Object create() {
    // LinkedHashMap keeps insertion order, so entries iterate in the order they were added.
    return new LinkedHashMap();
  }

}
