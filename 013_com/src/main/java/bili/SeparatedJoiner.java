/*
 * Joins the items of an Iterable into one string, placing the separator only between neighbouring
 * items; an empty iterable gives an empty string and any null item throws NullPointerException.
 */
package bili;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class SeparatedJoiner {
    public final String separator;

    public SeparatedJoiner(String separator) {
        // A null separator is rejected when the joiner is constructed.
        this.separator = (String) Preconditions.checkNotNull((Object) separator);
    }

    public final String join(Iterable<?> iterable) {
        Iterator<?> it = iterable.iterator();
        StringBuilder sb = new StringBuilder();
        try {
            if (it.hasNext()) {
                Object next = it.next();

                Objects.requireNonNull(next);
                while (true) {
                    // Items that are not a CharSequence are appended via toString; with separator
                    // ", " and items 1, "a", 2 the result is "1, a, 2".
                    if (!(next instanceof CharSequence)) {
                        ((Appendable) sb).append((CharSequence) next.toString());
                    } else {
                        ((Appendable) sb).append((CharSequence) next);
                    }
                    // The separator is appended only when another item follows, so the result
                    // never ends with it.
                    if (!it.hasNext()) {
                        break;
                    }
                    ((Appendable) sb).append((CharSequence) this.separator);
                    Object nextPart = it.next();

                    Objects.requireNonNull(nextPart);
                    next = nextPart;
                }
            }
            return sb.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
