package bili;

public final class TextSizeApplier extends Lambda2 implements Function12<ByteWriter, Unit2> {

  public final float size;

  public TextSizeApplier(float size) {
    super(1);
    this.size = size;
  }

  @Override
  public Object invoke(Object obj) {
    ByteWriter writer = (ByteWriter) obj;
    Intrinsics2.checkNotNullParameter(writer, "it");
    // Writes 22 through writeVariantInt and then the float size. Readers expect this order.
    DanmakuSettingsKt.writeVariantInt(writer, 22);
    writer.writeFloat(this.size);
    return Unit2.INSTANCE;
  }
}
