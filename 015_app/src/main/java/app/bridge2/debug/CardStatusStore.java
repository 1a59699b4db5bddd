package app.bridge2.debug;

import app.bridge2.Environment2;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;

import app.jalderel.base.BaseInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Logging helper that stays silent when the host is production.
 */
public final class CardStatusStore {
    public static final boolean isProd;
    @NotNull
    public static final CardStatusStore INSTANCE
            ;

    public CardStatusStore() {
    }

    public final void getQueryParam(@NotNull String tag, @NotNull String content) {
        if (tag == null) {
            Intrinsics.throwNpe("tag");
            throw null;
        } else if (content == null) {
            Intrinsics.throwNpe("content");
            throw null;
        } else if (!isProd) {
            NativeBridge2.INSTANCE.log(tag, LogLevel.DEBUG, content);
        }
    }

    static {
        INSTANCE = new CardStatusStore();
        // Evaluated once, when the class loads; hostType changes after that are not seen. BaseInfo
        // must be usable by then.
        isProd = BaseInfo.companion.getInstance().getHostType() == Environment2.FORMAL.getCode();
    }
}
