package bili;

public interface ConfigResolver
{
	final class Constants
	{
		/**
		 * Resolver that ignores checkBattery and always returns the default config.
		 */
		public static final ConfigResolver DEFAULT_RESOLVER = new ConfigResolver()
		{
			@Override
			public ResolvedConfig resolve(boolean checkBattery)
			{
				return ResolvedConfig.Companion.DEFAULT;

			}
		};
		public static final Constants INSTANCE = new Constants();
	}

	ResolvedConfig resolve(boolean checkBattery);

	/**
	 * Shared holder for the default resolver.
	 */
	Constants DEFAULTS = ConfigResolver.Constants.INSTANCE;
}
