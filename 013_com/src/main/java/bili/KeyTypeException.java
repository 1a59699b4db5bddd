package bili;

import kotlin.jvm.internal.Intrinsics;

/**
 * Raised when a decoded element has the wrong type; the message names the key and the expected
 * type.
 */
public final class KeyTypeException extends DecodingException {
  public KeyTypeException(String key, String expected) {
    super("Element " + key + " is not a " + expected, null);
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(expected, "expected");
  }
}
