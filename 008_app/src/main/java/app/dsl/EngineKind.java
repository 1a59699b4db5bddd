/*
 * Five engine kinds, each carrying an integer code that matches its declaration position from 0 to
 * 4, with a reverse lookup from code to constant.
 */
package app.dsl;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.DefaultConstructorMarker;


public enum EngineKind {
    JVM(0),
    FRAMEWORK(1),
    JS(2),
    DEX(3),
    SO(4);

    public final int code;

    public static final Companion Companion;

    EngineKind(int code) {
        this.code = code;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Scans values() in order and returns the first match; an unknown code such as 7 throws
         * NoSuchElementException.
         */
        public EngineKind fromCode(final int code) {
            for (EngineKind kind : EngineKind.values()) {
                if (kind.code == code) {
                    return kind;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    static {
        Companion = new Companion(null);
    }
}
