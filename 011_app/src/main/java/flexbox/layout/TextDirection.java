/*
 * Text direction settings; Style starts at INHERIT.
 */
package flexbox.layout;

public enum TextDirection {
    INHERIT,
    LTR,
    RTL
}
