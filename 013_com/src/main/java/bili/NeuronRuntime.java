/*
 * Holds the reporting runtime's process-wide singleton and turns a RuntimeDelegate's answers into
 * the config, common info and session info objects. getInstance lazily builds a fallback instance
 * whose delegate returns empty strings, zeros and BlkvConfig.DEFAULT, and logs an error asking for
 * initialization first; if instance was assigned beforehand, that delegate is used instead.
 * getSessionInfo caches its result in a static field, so later delegate changes never reach it,
 * whereas getCommonInfo asks the delegate afresh on every call.
 */
package bili;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tv.danmaku.android.log.BLog;

public class NeuronRuntime {
    /**
     * Filled on the first getSessionInfo call and shared by every instance; nothing here clears
     * it.
     */
    public static DeviceInfo2 sessionInfo;
    public static volatile NeuronRuntime instance;
    public RuntimeDelegate delegate;

    public NeuronRuntime(RuntimeDelegate runtimeDelegate) {
        delegate = runtimeDelegate;
    }

    public static NeuronRuntime getInstance() {
        // Only taken when nothing assigned instance earlier; once the fallback is stored, instance
        // is non-null and later calls keep returning it.
        if (instance == null) {
            instance = new NeuronRuntime(new RuntimeDelegate() {
                @Override
                public String getSessionId() {
                    return "";
                }

                @Override
                public int getBuildId() {
                    return 0;
                }

                @Override
                public String getFingerprint() {
                    return "";
                }

                @Override
                public int getPid() {
                    return 0;
                }

                @Override
                public String getUserAgent() {
                    return "";
                }

                @Override
                public int getVersionCode() {
                    return 0;
                }

                @Override
                public String getMobiApp() {
                    return "";
                }

                @Override
                public String getDeviceName() {
                    return "";
                }

                @Override
                public long getMid() {
                    return 0;
                }

                @Override
                public String getDid() {
                    return "";
                }

                @Override
                public BlkvConfig getConfig() {
                    return BlkvConfig.DEFAULT;
                }
            });
            BLog.e("neuron.runtime",
                    "call NeuronManager.initialize(delegate) in Application::onCreate first");
        }
        return instance;
    }

    @NonNull
    public BlkvConfig getConfig() {
        return delegate.getConfig();
    }

    public CommonInfo getCommonInfo() {
        // Builds a new CommonInfo on each call; channel and flavor come from the delegate's
        // default empty strings unless the delegate overrides them.
        return new CommonInfo(delegate.getDeviceName(), delegate.getFingerprint(), delegate.getVersionCode(), delegate.getBuildId(), delegate.getMobiApp(), delegate.getChannel(), delegate.getFlavor());
    }

    public DeviceInfo2 getSessionInfo() {
        // Example: if getMid returns 0 on the first call and 42 later, every call still returns
        // the DeviceInfo2 built with 0.
        if (sessionInfo == null) {
            sessionInfo = new DeviceInfo2(delegate.getMid(), delegate.getPid(), delegate.getSessionId(), delegate.getDid(), delegate.getUserAgent(), delegate.getBuvid(), delegate.getOsVersion());
        }
        return sessionInfo;
    }

    /**
     * Passes straight through to the delegate; with the fallback delegate this is the interface
     * default, true.
     */
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    /**
     * Supplies the runtime's values; only the eleven methods without bodies must be implemented,
     * and each default returns an empty string, null, true or an empty map, or does nothing.
     */
    public interface RuntimeDelegate {

        default String getBuvid() {
            return "";
        }

        @Nullable
        default String getReportUrl() {
            return null;
        }

        @Nullable
        default String getBackupReportUrl() {
            return null;
        }

        @NonNull
        default String getOsVersion() {
            return "";
        }

        default boolean isAllowed(String appKey) {
            return true;
        }

        @NonNull
        default String getFlavor() {
            return "";
        }

        default boolean isUploadEnabled() {
            return true;
        }

        /** Whether report bodies are gzipped. */
        default boolean isGzipEnabled() {
            return true;
        }

        @Nullable
        default String getDebugHost() {
            return null;
        }

        String getSessionId();

        int getBuildId();

        String getFingerprint();

        int getPid();

        String getUserAgent();

        int getVersionCode();

        String getMobiApp();

        String getDeviceName();

        long getMid();

        String getDid();

        BlkvConfig getConfig();

        @NonNull
        default Map<String, String> getExtras() {
            return Collections.emptyMap();
        }

        default void onReport(@NonNull TrackerRequest report) {
        }

        default void onError(@NonNull Throwable error, @NonNull Map<String, String> extras) {
        }

        @Nullable
        default <T> List<T> parseArray(@NonNull String keys, @NonNull Class<T> type) {
            return null;
        }

        default String getChannel() {
            return "";
        }

        default boolean isRealtimeEnabled() {
            return true;
        }

        default String getLanguage() {
            return "";
        }

        default boolean isEnabled() {
            return true;
        }
    }
}
