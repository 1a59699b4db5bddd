package bili;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The process-wide player configuration, made by the first player container.
 */
public final class InternalGlobalConfig {
    /**
     * Null until the first player container sets it, so readers must run after that point.
     */
    public static InternalGlobalConfig instance;

    public final Application application;
    public final SharedPreferences preferences;
    public final Config config;

    public InternalGlobalConfig(Application application, SharedPreferences preferences, Config config) {
        this.application = application;
        this.preferences = preferences;
        this.config = config;
    }

    /**
     * Holds the configuration values; version is fixed at construction.
     */
    public static final class Config {
        public final int version;

        public Config(int version) {
            this.version = version;
        }
    }
}
