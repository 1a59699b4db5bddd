package bili;

/**
 * Writes tag 18 followed by the enabled flag, and returns Unit.
 */
public final class SetFlagAction extends Lambda2 implements Function12<ByteWriter, Unit2> {
	public final boolean enabled;

	@Override
	public Object invoke(Object p1) {
		ByteWriter it = (ByteWriter) p1;
		Intrinsics2.checkNotNull(it, "it");
		ByteWriters.writeTag(it, 18);
		it.writeBoolean(this.enabled);
		return Unit2.INSTANCE;
	}

	public SetFlagAction(boolean enabled) {
		super(1);
		this.enabled = enabled;
	}
}
