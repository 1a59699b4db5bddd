/*
 * Has three constants with ordinals 0, 1 and 2, which d maps to case numbers 1 to 3.
 */
package h;

public enum e {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
