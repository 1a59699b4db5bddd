/*
 * Severity codes 0 to 4; NativeBridge2.log sends them to the native side as numbers.
 */
package app.bridge.empty;

public enum LogLevel {
   VERBOSE(0),
   DEBUG(1),
   INFO(2),
   WARN(3),
   ERROR(4);

   public final int value;

   private LogLevel(int value) {
      this.value = value;
   }
}
