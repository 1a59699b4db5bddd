package bili;

import kotlin.jvm.internal.Intrinsics;

/**
 * Thrown when an update is not supported for the named class; the message includes that name.
 */
public final class UnsupportedUpdateException extends SerialFormatException {
  public UnsupportedUpdateException(String className) {
    super("Update is not supported for " + className, null, 2);
    Intrinsics.checkNotNullParameter(className, "className");
  }
}
