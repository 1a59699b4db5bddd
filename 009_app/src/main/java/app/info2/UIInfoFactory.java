/*
 * Initializer for UIInfo's Lazy. It builds a new UIInfo through the marker constructor, and the
 * Lazy runs it at most once.
 */
package app.info2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class UIInfoFactory extends Lambda implements Function0 {
   public static final UIInfoFactory INSTANCE = new UIInfoFactory();

   public UIInfoFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new UIInfo((DefaultConstructorMarker) null);
   }
}
