/*
 * ConfigHolder that carries one DanmakuPlayer, kept in the final config field.
 */
package bili;

public class WrappedConfig extends ConfigHolder
{
	public final DanmakuPlayer config;

	public WrappedConfig(DanmakuPlayer config)
	{
		super();
		this.config = config;
	}
}
