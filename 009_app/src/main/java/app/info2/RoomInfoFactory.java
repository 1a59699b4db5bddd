/*
 * Initializer for RoomInfo's Lazy. Each invoke builds a new RoomInfo, and the Lazy calls it once
 * to create the shared instance.
 */
package app.info2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class RoomInfoFactory extends Lambda implements Function0 {
   public static final RoomInfoFactory INSTANCE = new RoomInfoFactory();

   public RoomInfoFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new RoomInfo((DefaultConstructorMarker) null);
   }
}
