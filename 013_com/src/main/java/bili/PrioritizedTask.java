/*
 * Abstract ChannelProviders.Base subtype that also reports a priority and readiness.
 */
package bili;

public abstract class PrioritizedTask extends ChannelProviders.Base {
    public abstract int getPriority();

    public abstract boolean isReady();
}
