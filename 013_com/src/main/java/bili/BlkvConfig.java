/*
 * Holds no state at all: the constructor body is empty, so every instance, DEFAULT included, is
 * interchangeable apart from identity, whatever arguments were passed.
 */
package bili;

/**
 * 配置；构造参数未被保存
 */
public class BlkvConfig {
    /**
     * The arguments evaluate to memorySize 10485760, maxActive 20 and episodeSync 120, though none
     * of these can be read back from the object.
     */
    public static final BlkvConfig DEFAULT = new BlkvConfig(
            false,
            false,
            true,
            30,
            3,
            10 * 1024 * 1024,
            10 << 1,
            10,
            7,
            60 << 1,
            30,
            90,
            true,
            15,
            1,
            false
    );

    public BlkvConfig(boolean trackUpdate,
                      boolean logUpdate,
                      boolean caution,
                      int syncDelay,
                      int syncInterval,
                      int memorySize,
                      int maxActive,
                      int memorySlowOperationThreshold,
                      int slowOperationThreshold,
                      int episodeSync,
                      int checkAuthorityMs,
                      int syncTimeoutMs,
                      boolean md5,
                      int exception,
                      int version,
                      boolean cipher) {
    }
}
