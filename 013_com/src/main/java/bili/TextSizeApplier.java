package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A function object that writes the varint 22 and then this size as a float to the given buffer.
 */
public final class TextSizeApplier extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {

  public final float size;

  public TextSizeApplier(float size) {
    super(1);
    this.size = size;
  }

  @Override
  public Unit invoke(ByteBufferBase writer) {
    Intrinsics.checkNotNullParameter(writer, "it");
    DanmakuSettingsKt.writeVarint(writer, 22);
    writer.putFloat(this.size);
    return Unit.INSTANCE;
  }
}
