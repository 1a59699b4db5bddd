/*
 * Environment codes 0 to 5; FORMAL (0) selects the production hosts in the request and report
 * code.
 */
package app.bridge.empty;

public enum EmptyMarker {
   FORMAL(0),
   DEV(1),
   TEST(2),
   ADAPT(3),
   TIYAN(4),
   PRE(5);

   public final int value;

   private EmptyMarker(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
