/*
 * Maps each Spacing.Type ordinal to a case for FlexNode.setPadding: ALL 1, HORIZONTAL 2, VERTICAL
 * 3, every other type 0.
 */
package l.b.a.a.flexbox;

public final class SpacingSwitchMap {
    public static final int[] setPadding$WhenMappings;

    static {
        int[] mapping = new int[Spacing.Type.values().length];
        setPadding$WhenMappings = mapping;
        mapping[Spacing.Type.ALL.ordinal()] = 1;
        setPadding$WhenMappings[Spacing.Type.HORIZONTAL.ordinal()] = 2;
        setPadding$WhenMappings[Spacing.Type.VERTICAL.ordinal()] = 3;
    }
}
