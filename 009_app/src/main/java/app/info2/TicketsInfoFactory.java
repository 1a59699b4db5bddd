/*
 * Initializer for TicketsInfo's Lazy. It builds a new TicketsInfo through the marker constructor,
 * and the Lazy runs it at most once.
 */
package app.info2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class TicketsInfoFactory extends Lambda implements Function0 {
   public static final TicketsInfoFactory INSTANCE = new TicketsInfoFactory();

   public TicketsInfoFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new TicketsInfo((DefaultConstructorMarker) null);
   }
}
