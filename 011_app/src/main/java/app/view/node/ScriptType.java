/*
 * Gives each of five constants a fixed integer code from 0 to 4, and the companion's fromValue
 * maps a code back to its constant.
 */
package app.view.node;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ScriptType {
  JVM(0),
  FRAMEWORK(1),
  JS(2),
  DEX(3),
  SO(4);

  public static final Companion Companion = new Companion(null);
  public final int value;

  ScriptType(int value) {
    this.value = value;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    /**
     * Returns the first constant whose code matches; an unknown code such as 5 throws
     * NoSuchElementException rather than returning null.
     */
    public final ScriptType fromValue(int value) {

      ScriptType fromValue = null;
      for (ScriptType type : ScriptType.values()) {
        if (type.value == value) {
          fromValue = type;
          break;
        }
      }
      if (null == fromValue) throw new NoSuchElementException("Array contains no element matching the predicate.");
      return fromValue;
    }
  }
}
