/*
 * Enumerates five platform kinds, each carrying an integer code from 0 to 4, and maps a code back
 * to its constant. Companion.fromCode scans values() in declaration order and returns the first
 * constant whose code matches.
 */
package app.core.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.NoSuchElementException;

public enum Platform2 {
    JVM(0),
    FRAMEWORK(1),
    JS(2),
    DEX(3),
    SO(4);

    public final int code;

    public final static class Companion {

        public final Platform2 fromCode(int code) {
            for (Platform2 result : values()) {
                if (result.code == code) {
                    return result;
                }
            }
            // Any code outside 0 to 4, such as 7 or -1, ends here with an exception rather than a
            // null result.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    private Platform2(int code) {
        this.code = code;
    }

    public static final Platform2.Companion Companion = new Platform2.Companion((DefaultConstructorMarker) null);
}
