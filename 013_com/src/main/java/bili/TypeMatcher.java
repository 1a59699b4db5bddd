/*
 * Two checks a matcher offers: whether it applies to a given class, and whether it matches a
 * MatchTarget.
 */
package bili;

public interface TypeMatcher {
    boolean isInstanceOf(Class<?> cls);

    boolean matches(MatchTarget matchTarget);
}
