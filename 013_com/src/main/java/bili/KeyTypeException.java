package bili;

public final class KeyTypeException extends DecodingException {
  public KeyTypeException(String key, String expected) {
    // Builds "Element <key> is not a <expected>" with no cause.
    super("Element " + key + " is not a " + expected, null);
    Intrinsics2.checkNotNullParameter(key, "key");
    Intrinsics2.checkNotNullParameter(expected, "expected");
  }
}
