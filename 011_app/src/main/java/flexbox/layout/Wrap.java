/*
 * Whether lines wrap; Style starts at NOWRAP.
 */
package flexbox.layout;

public enum Wrap {
    NOWRAP,
    WRAP
}
