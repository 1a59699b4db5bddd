package bili;

/**
 * Empty marker interface with a shared instance.
 */
public interface NoOp {
	/**
	 * Shared do-nothing instance, so callers can reuse it instead of creating new anonymous ones.
	 */
	NoOp NO_OP = new NoOp() {
	};
}
