/*
 * Static, process-wide danmaku settings: a base text size of 3.0 and a fly duration that starts at
 * 0, both mutable. Also holds the enum of option keys used to name individual settings.
 */
package bili;

public class DanmakuGlobalConfig {
    public static float baseTextSize = 3.0f;
    public static long flyDuration = 0;

    public enum DanmakuOption {
        BLOCK_TOP,
        BLOCK_SCROLL,
        BLOCK_BOTTOM,
        BLOCK_GUEST,
        BLOCK_USER,
        BLOCK_COLORFUL,
        BLOCK_SPECIAL,
        DUPLICATE_MERGING,
        @Deprecated
        MAX_ON_SCREEN,
        SCROLL_DURATION_FACTOR,
        TRANSPARENCY,
        TEXTSIZE_SCALE,
        @Deprecated
        STROKEWIDTH_SCALING,
        DANMAKU_RECOMMAND,
        BLOCK_DANMAKU_ON_SCREEN,
        SCREEN_DOMAIN,
        DANMAKU_BLOCK_BY_SUBTITLE,
        DANMAKU_MASK_ENABLE,
        DANMAKU_SUBTITLE_RESOLVED,
        DANMAKU_SUBTITLE_BLOCK,
        DANMAKU_MASK_RESTART
    }
}
