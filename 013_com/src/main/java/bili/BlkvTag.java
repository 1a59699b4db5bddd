package bili;

import tv.danmaku.android.log.BLog;

/** Logs the key-value store's errors under its tag. */
public final class BlkvTag implements TagType {
    public final String tag;
    public final String name;

    public BlkvTag(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    @Override
    public void error(Throwable error, String message) {
        // This logs at error level under tag, with the throwable attached.
        BLog.e(tag, message, error);
    }
}
