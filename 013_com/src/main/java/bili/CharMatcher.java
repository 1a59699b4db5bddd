/*
 * Abstract matcher hierarchy in which NamedMatcher carries a required description that toString
 * returns, and two final subclasses each offer a shared singleton with a fixed description.
 */
package bili;
import com.google.common.base.Preconditions;

public abstract class CharMatcher {

    public static abstract class FastMatcher extends CharMatcher {
    }

    public static abstract class NamedMatcher extends FastMatcher {
        public final String description;

        /**
         * checkNotNull throws NullPointerException on a null description, so toString never
         * returns null.
         */
        public NamedMatcher(String description) {
            this.description = (String) Preconditions.checkNotNull((Object) description);
        }

        /**
         * Final, so no subclass can change the text reported.
         */
        @Override
        public final String toString() {
            return this.description;
        }
    }

    public static final class WhitespaceMatcher extends NamedMatcher {
        public static final WhitespaceMatcher INSTANCE;

        static {
            Integer.numberOfLeadingZeros(31);
            INSTANCE = new WhitespaceMatcher();
        }

        public WhitespaceMatcher() {
            super("CharMatcher.whitespace()");
        }
    }

    public static final class NoneMatcher extends NamedMatcher {
        public static final NoneMatcher INSTANCE = new NoneMatcher();

        public NoneMatcher() {
            super("CharMatcher.none()");
        }
    }
}
