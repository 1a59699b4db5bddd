/*
 * A stateless Kotlin Function0 whose invoke builds a ConfigInfo; INSTANCE serves callers expecting
 * a function object.
 */
package app.http;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

// Creates the shared ConfigInfo instance on first access.
public final class ConfigInfoFactory extends Lambda implements Function0 {
  public static final ConfigInfoFactory INSTANCE = new ConfigInfoFactory();

  @Override
  public Object invoke() {
    // Each call constructs a new object through the constructor taking a null
    // DefaultConstructorMarker.
    return new app.jalderel.bridge3.ConfigInfo((DefaultConstructorMarker) null);
  }

  public ConfigInfoFactory() {
    // Arity 0 matches Function0's no-argument invoke.
    super(0);
  }
}
