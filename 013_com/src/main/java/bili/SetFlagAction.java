package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes tag 18 followed by the enabled flag, and returns Unit.
 */
public final class SetFlagAction extends Lambda implements Function1<ByteWriter, Unit> {
	public final boolean enabled;

	@Override
	public Object invoke(Object p1) {
		ByteWriter it = (ByteWriter) p1;
		Intrinsics.checkNotNull(it, "it");
		ByteWriters.writeTag(it, 18);
		it.writeBoolean(this.enabled);
		return Unit.INSTANCE;
	}

	public SetFlagAction(boolean enabled) {
		super(1);
		this.enabled = enabled;
	}
}
