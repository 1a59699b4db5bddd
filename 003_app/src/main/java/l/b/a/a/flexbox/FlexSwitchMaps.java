package l.b.a.a.flexbox;

/**
 * Maps enum ordinals to switch case numbers, with 0 meaning the default branch. FLEX_START for
 * JustifyContent, AUTO for AlignItems, and both COLUMN directions map to 0. The two JustifyContent
 * tables hold identical values.
 */
public final class FlexSwitchMaps {
    public static final int[] $SwitchMap$JustifyContent = new int[JustifyContent.values().length];
    public static final int[] $SwitchMap$AlignItems;
    public static final int[] $SwitchMap$JustifyContent$;
    public static final int[] $SwitchMap$FlexDirection;

    static {
        $SwitchMap$JustifyContent[JustifyContent.CENTER.ordinal()] = 1;
        $SwitchMap$JustifyContent[JustifyContent.FLEX_END.ordinal()] = 2;
        $SwitchMap$JustifyContent[JustifyContent.SPACE_BETWEEN.ordinal()] = 3;
        $SwitchMap$JustifyContent[JustifyContent.SPACE_AROUND.ordinal()] = 4;
        $SwitchMap$JustifyContent[JustifyContent.SPACE_EVENLY.ordinal()] = 5;
        $SwitchMap$AlignItems = new int[AlignItems.values().length];
        $SwitchMap$AlignItems[AlignItems.FLEX_START.ordinal()] = 1;
        $SwitchMap$AlignItems[AlignItems.FLEX_END.ordinal()] = 2;
        $SwitchMap$AlignItems[AlignItems.CENTER.ordinal()] = 3;
        $SwitchMap$AlignItems[AlignItems.STRETCH.ordinal()] = 4;
        $SwitchMap$JustifyContent$ = new int[JustifyContent.values().length];
        $SwitchMap$JustifyContent$[JustifyContent.CENTER.ordinal()] = 1;
        $SwitchMap$JustifyContent$[JustifyContent.FLEX_END.ordinal()] = 2;
        $SwitchMap$JustifyContent$[JustifyContent.SPACE_BETWEEN.ordinal()] = 3;
        $SwitchMap$JustifyContent$[JustifyContent.SPACE_AROUND.ordinal()] = 4;
        $SwitchMap$JustifyContent$[JustifyContent.SPACE_EVENLY.ordinal()] = 5;
        $SwitchMap$FlexDirection = new int[FlexDirection.values().length];
        $SwitchMap$FlexDirection[FlexDirection.ROW.ordinal()] = 1;
        $SwitchMap$FlexDirection[FlexDirection.ROW_REVERSE.ordinal()] = 2;
    }
}
