/*
 * Kotlin one-argument lambda that writes the varint 18 followed by the stored boolean into a
 * ByteBufferBase and returns Unit.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetFlagAction extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
	public final boolean enabled;

	@Override
	public Unit invoke(ByteBufferBase it) {
		Intrinsics.checkNotNull(it, "it");
		DanmakuSettingsKt.writeVarint(it, 18);
		it.putBoolean(this.enabled);
		return Unit.INSTANCE;
	}

	public SetFlagAction(boolean enabled) {
		// Arity 1 matches the single ByteBufferBase parameter of invoke.
		super(1);
		this.enabled = enabled;
	}
}
