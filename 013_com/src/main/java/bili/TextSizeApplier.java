package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextSizeApplier extends Lambda implements Function1<ByteWriter, Unit> {

  public final float size;

  public TextSizeApplier(float size) {
    super(1);
    this.size = size;
  }

  @Override
  public Object invoke(Object obj) {
    ByteWriter writer = (ByteWriter) obj;
    Intrinsics.checkNotNullParameter(writer, "it");
    // Writes 22 through writeVariantInt and then the float size. Readers expect this order.
    DanmakuSettingsKt.writeVariantInt(writer, 22);
    writer.writeFloat(this.size);
    return Unit.INSTANCE;
  }
}
