/*
 * Factory that TimeCounter's lazy delegate calls once to create its single TimeCounter through the
 * marker constructor.
 */
package app.jalderel.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class UIInfoFactory extends Lambda implements Function0 {
   public static final UIInfoFactory INSTANCE = new UIInfoFactory();

   @Override
   public Object invoke() {
      return new TimeCounter(null);
   }

   public UIInfoFactory() {
      super(0);
   }
}
