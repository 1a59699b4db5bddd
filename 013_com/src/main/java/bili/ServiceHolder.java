/*
 * Captures NeuronManager's config and the TrafficStatistics instance once, at construction.
 */
package bili;

import androidx.annotation.NonNull;

public class ServiceHolder {
    @NonNull
    public final BlkvConfig config = NeuronManager.getInstance().getConfig();
    @NonNull
    public final TrafficStatistics manager = TrafficStatistics.getInstance();
}
