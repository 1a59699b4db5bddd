/*
 * Host environment codes; the shown callers compare BaseInfo's host type only against FORMAL,
 * whose code is 0.
 */
package app.bridge2;

public enum Environment2 {
   FORMAL(0),
   DEV(1),
   TEST(2),
   ADAPT(3),
   TIYAN(4),
   PRE(5);

   public final int value;

   private Environment2(int value) {
      this.value = value;
   }

   public final int getCode() {
      return this.value;
   }
}
