/*
 * Throws IllegalArgumentException when the condition is false, with a message built by Guava's
 * Strings.lenientFormat from the template and one argument.
 */
package bili;

public final class Preconditions {
  public static void checkArgument(boolean z, String errorMessageTemplate, Object arg0) {
      if (!z) {
          throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, new Object[]{arg0}));
      }
  }
}
