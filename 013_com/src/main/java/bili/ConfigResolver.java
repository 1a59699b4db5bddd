package bili;

public interface ConfigResolver
{
	final class Constants
	{
		/**
		 * Resolver for a store of one process: no file lock, a handle that does nothing.
		 */
		public static final ConfigResolver DEFAULT_RESOLVER = new ConfigResolver()
		{
			@Override
			public CloseableConstants lock(boolean shared)
			{
				return CloseableConstants.Closers.NO_OP_CLOSEABLE;

			}
		};
		public static final Constants INSTANCE = new Constants();
	}

	CloseableConstants lock(boolean shared) throws java.io.IOException;

	/**
	 * Shared holder for the default resolver.
	 */
	Constants DEFAULTS = ConfigResolver.Constants.INSTANCE;
}
