/*
 * Line wrapping modes; NodeStyle defaults to NOWRAP, which FlexNode.getWrap returns.
 */
package app.layout2;

public enum Wrap {
    NOWRAP,
    WRAP
}
