package bili;

/**
 * Base class that wraps a delegate {@link StatusProvider};
 * the status is taken from the delegate.
 */
public abstract class DelegatingWrapper implements StatusProvider {
	public final StatusProvider delegate;

	/**
	 * Rejects a null delegate up front, so getStatus and toString can always call it.
	 */
	public DelegatingWrapper(StatusProvider delegate) {
		if (delegate == null) throw new IllegalArgumentException("delegate == null");
		this.delegate = delegate;
	}


	@Override
	public Timeout getStatus() {
		return delegate.getStatus();
	}

	@Override
	public String toString() {
		// Shows the wrapper chain, for example "Outer(Inner(...))" when wrappers are nested.
		return getClass().getSimpleName() + "(" + delegate.toString() + ")";
	}
}
