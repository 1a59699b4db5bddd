/*
 * Line wrapping modes. FlexStyle defaults wrap to NOWRAP, which FlexNode.getWrap returns.
 */
package l.b.a.a.flexbox;

public enum Wrap {
    NOWRAP,
    WRAP
}
