/*
 * Kotlin lambda that writes its captured int array into the buffer passed to invoke.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntArrayWriter extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
   public IntArrayWriter(int[] values) {
      super(1);
      this.values = values;
   }

   // Writes the marker 17, the array length and then every element.
   @Override
   public Unit invoke(ByteBufferBase it) {
      Intrinsics.checkNotNullParameter(it, "it");
      DanmakuSettingsKt.writeVarint(it, 17);
      int[] values = this.values;
      // The varint length tells a reader how many putInt values follow. An empty array writes only
      // the marker and 0.
      DanmakuSettingsKt.writeVarint(it, values.length);
      for (int value : values) {
         it.putInt(value);
      }
      return Unit.INSTANCE;
   }

   public final int[] values;
}
