package bili;

public final class IntArrayWriter extends Lambda2 implements Function12<ByteBufferBase, Unit2> {
   public IntArrayWriter(int[] values) {
      super(1);
      this.values = values;
   }

   // Writes the marker 17, the array length and then every element.
   @Override
   public Object invoke(Object arg) {
      ByteBufferBase it = (ByteBufferBase) arg;
      Intrinsics.checkNotNullParameter(it, "it");
      // Readers must expect the varint marker 17, then a varint length, then fixed-width ints; an
      // empty array writes only the two varints.
      DanmakuSettingsKt.writeVarintInt32(it, 17);
      int[] values = this.values;
      DanmakuSettingsKt.writeVarintInt32(it, values.length);
      for (int value : values) {
         it.writeInt(value);
      }
      return Unit2.INSTANCE;
   }

   public final int[] values;
}
