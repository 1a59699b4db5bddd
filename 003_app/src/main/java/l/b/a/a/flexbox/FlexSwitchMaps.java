/*
 * Builds tables that turn an enum ordinal into a small case number for switch statements over the
 * imported Justify, Align and FlexDirection types. Unset entries stay 0, which a switch sends to
 * its default branch. The single-type import of FlexDirection shadows this package's own
 * FlexDirection enum within this file.
 */
package l.b.a.a.flexbox;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import app.flex.callback.Justify;

public final class FlexSwitchMaps {
    /**
     * Justify ordinal to case number, from CENTER as 1 to SPACE_EVENLY as 5.
     */
    public static final int[] $SwitchMap$JustifyContent = new int[Justify.values().length];
    public static final int[] $SwitchMap$AlignItems;
    public static final int[] $SwitchMap$JustifyContent$;
    public static final int[] $SwitchMap$FlexDirection;

    static {
        $SwitchMap$JustifyContent[Justify.CENTER.ordinal()] = 1;
        $SwitchMap$JustifyContent[Justify.FLEX_END.ordinal()] = 2;
        $SwitchMap$JustifyContent[Justify.SPACE_BETWEEN.ordinal()] = 3;
        $SwitchMap$JustifyContent[Justify.SPACE_AROUND.ordinal()] = 4;
        $SwitchMap$JustifyContent[Justify.SPACE_EVENLY.ordinal()] = 5;
        $SwitchMap$AlignItems = new int[Align.values().length];
        $SwitchMap$AlignItems[Align.FLEX_START.ordinal()] = 1;
        $SwitchMap$AlignItems[Align.FLEX_END.ordinal()] = 2;
        $SwitchMap$AlignItems[Align.CENTER.ordinal()] = 3;
        $SwitchMap$AlignItems[Align.STRETCH.ordinal()] = 4;
        // Same numbering as $SwitchMap$JustifyContent, held in a separate array.
        $SwitchMap$JustifyContent$ = new int[Justify.values().length];
        $SwitchMap$JustifyContent$[Justify.CENTER.ordinal()] = 1;
        $SwitchMap$JustifyContent$[Justify.FLEX_END.ordinal()] = 2;
        $SwitchMap$JustifyContent$[Justify.SPACE_BETWEEN.ordinal()] = 3;
        $SwitchMap$JustifyContent$[Justify.SPACE_AROUND.ordinal()] = 4;
        $SwitchMap$JustifyContent$[Justify.SPACE_EVENLY.ordinal()] = 5;
        // Only ROW and ROW_REVERSE get cases here. Every other direction maps to 0.
        $SwitchMap$FlexDirection = new int[FlexDirection.values().length];
        $SwitchMap$FlexDirection[FlexDirection.ROW.ordinal()] = 1;
        $SwitchMap$FlexDirection[FlexDirection.ROW_REVERSE.ordinal()] = 2;
    }
}
