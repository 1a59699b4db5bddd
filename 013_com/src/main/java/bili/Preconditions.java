package bili;

public final class Preconditions {
  /**
   * The message template is formatted only when the check fails.
   */
  public static void checkArgument(boolean z, String errorMessageTemplate, Object arg0) {
      if (!z) {
          throw new CheckFailedException(ProtoWriter2.format(errorMessageTemplate, new Object[]{arg0}));
      }
  }
}
