package bili;

import androidx.annotation.NonNull;

/**
 * Captures both singletons once, when the holder is constructed.
 */
public class ServiceHolder {
    @NonNull
    public final NeuronConfig config = NeuronManager.getInstance().getConfig();
    @NonNull
    public final SettingsManager manager = SettingsManager.getInstance();
}
