/*
 * ManagedChannel.Base subtype whose constructor takes a config and options.
 */
package bili;

public class TransportConfig extends ManagedChannel.Base {
    public TransportConfig(ManagedChannel.Config config, ManagedChannel.Options options) {
    }
}
