/*
 * Maps constants of MatchDataType and MatchDataCategory to small case numbers, with one int array
 * per table indexed by ordinal(). A switch reads table[value.ordinal()] and branches on the number
 * it finds. A constant that a table does not list keeps the default 0, which matches none of the
 * numbered cases. The static initializer fills all tables once, when the class loads, and nothing
 * in this class writes to them afterwards.
 */
package app.ui.match;

/** Ordinal lookup tables used by switches over the match data enums. */
public final class EnumSwitchMaps {
  /**
   * The array is sized from values().length, so every ordinal is a valid index. A constant that a
   * table leaves out reads 0 instead of going out of bounds.
   */
  public static final int[] $SwitchMap$app$ui$match$MatchDataType = new int[MatchDataType.values().length];
  /**
   * This is a blank final field. Java requires the static block below to assign it exactly once,
   * and that block does so before any switch can read it.
   */
  public static final int[] $SwitchMap$app$ui$match$MatchDataType$;
  public static final int[] $SwitchMap$app$ui$match$MatchDataType$$;
  public static final int[] $SwitchMap$app$ui$match$MatchDataType$$$;
  public static final int[] $SwitchMap$app$ui$match$MatchDataType$$$$;
  public static final int[] $SwitchMap$app$ui$match$MatchDataCategory;
  public static final int[] $SwitchMap$app$ui$match$MatchDataCategory$;
  public static final int[] $SwitchMap$app$ui$match$MatchDataCategory$$;
  public static final int[] $SwitchMap$app$ui$match$MatchDataType$$$$$;
  public static final int[] $SwitchMap$app$ui$match$MatchDataType$$$$$$;

  static {
    // This table covers only the three score types, numbered 1 to 3. HOT_TEAM_DATA, for example,
    // reads 0 here and falls outside every numbered case.
    $SwitchMap$app$ui$match$MatchDataType[MatchDataType.BLAST_SCORE_DATA.ordinal()] = 1;
    $SwitchMap$app$ui$match$MatchDataType[MatchDataType.HOT_SCORE_DATA.ordinal()] = 2;
    $SwitchMap$app$ui$match$MatchDataType[MatchDataType.CONTROL_SCORE_DATA.ordinal()] = 3;
    $SwitchMap$app$ui$match$MatchDataType$ = new int[MatchDataType.values().length];
    $SwitchMap$app$ui$match$MatchDataType$[MatchDataType.BLAST_TEAM_DATA.ordinal()] = 1;
    $SwitchMap$app$ui$match$MatchDataType$[MatchDataType.HOT_TEAM_DATA.ordinal()] = 2;
    $SwitchMap$app$ui$match$MatchDataType$[MatchDataType.CONTROL_TEAM_DATA.ordinal()] = 3;
    $SwitchMap$app$ui$match$MatchDataType$$ = new int[MatchDataType.values().length];
    $SwitchMap$app$ui$match$MatchDataType$$[MatchDataType.BLAST_TEAM_DATA.ordinal()] = 1;
    $SwitchMap$app$ui$match$MatchDataType$$[MatchDataType.HOT_TEAM_DATA.ordinal()] = 2;
    $SwitchMap$app$ui$match$MatchDataType$$[MatchDataType.CONTROL_TEAM_DATA.ordinal()] = 3;
    // This is the widest table. It numbers nine types from 1 to 9, so a switch through it can tell
    // team, score and settlement data apart for BLAST, HOT and CONTROL. For example,
    // BLAST_SETTLEMENT_DATA reads 5 and HOT_SCORE_DATA reads 7.
    $SwitchMap$app$ui$match$MatchDataType$$$ = new int[MatchDataType.values().length];
    $SwitchMap$app$ui$match$MatchDataType$$$[MatchDataType.BLAST_TEAM_DATA.ordinal()] = 1;
    $SwitchMap$app$ui$match$MatchDataType$$$[MatchDataType.HOT_TEAM_DATA.ordinal()] = 2;
    $SwitchMap$app$ui$match$MatchDataType$$$[MatchDataType.CONTROL_TEAM_DATA.ordinal()] = 3;
    $SwitchMap$app$ui$match$MatchDataType$$$[MatchDataType.BLAST_SCORE_DATA.ordinal()] = 4;
    $SwitchMap$app$ui$match$MatchDataType$$$[MatchDataType.BLAST_SETTLEMENT_DATA.ordinal()] = 5;
    $SwitchMap$app$ui$match$MatchDataType$$$[MatchDataType.CONTROL_SETTLEMENT_DATA.ordinal()] = 6;
    $SwitchMap$app$ui$match$MatchDataType$$$[MatchDataType.HOT_SCORE_DATA.ordinal()] = 7;
    $SwitchMap$app$ui$match$MatchDataType$$$[MatchDataType.HOT_SETTLEMENT_DATA.ordinal()] = 8;
    $SwitchMap$app$ui$match$MatchDataType$$$[MatchDataType.CONTROL_SCORE_DATA.ordinal()] = 9;
    // It holds the same three score types as the first table, but in a different order.
    // CONTROL_SCORE_DATA reads 2 here and 3 in the first table, so a case number only has meaning
    // within its own table.
    $SwitchMap$app$ui$match$MatchDataType$$$$ = new int[MatchDataType.values().length];
    $SwitchMap$app$ui$match$MatchDataType$$$$[MatchDataType.BLAST_SCORE_DATA.ordinal()] = 1;
    $SwitchMap$app$ui$match$MatchDataType$$$$[MatchDataType.CONTROL_SCORE_DATA.ordinal()] = 2;
    $SwitchMap$app$ui$match$MatchDataType$$$$[MatchDataType.HOT_SCORE_DATA.ordinal()] = 3;
    // The three category tables hold identical values. They are still separate arrays, so editing
    // one leaves the others unchanged.
    $SwitchMap$app$ui$match$MatchDataCategory = new int[MatchDataCategory.values().length];
    $SwitchMap$app$ui$match$MatchDataCategory[MatchDataCategory.TEAM_DATA.ordinal()] = 1;
    $SwitchMap$app$ui$match$MatchDataCategory[MatchDataCategory.SCORE_DATA.ordinal()] = 2;
    $SwitchMap$app$ui$match$MatchDataCategory[MatchDataCategory.SETTLEMENT_DATA.ordinal()] = 3;
    $SwitchMap$app$ui$match$MatchDataCategory$ = new int[MatchDataCategory.values().length];
    $SwitchMap$app$ui$match$MatchDataCategory$[MatchDataCategory.TEAM_DATA.ordinal()] = 1;
    $SwitchMap$app$ui$match$MatchDataCategory$[MatchDataCategory.SCORE_DATA.ordinal()] = 2;
    $SwitchMap$app$ui$match$MatchDataCategory$[MatchDataCategory.SETTLEMENT_DATA.ordinal()] = 3;
    $SwitchMap$app$ui$match$MatchDataCategory$$ = new int[MatchDataCategory.values().length];
    $SwitchMap$app$ui$match$MatchDataCategory$$[MatchDataCategory.TEAM_DATA.ordinal()] = 1;
    $SwitchMap$app$ui$match$MatchDataCategory$$[MatchDataCategory.SCORE_DATA.ordinal()] = 2;
    $SwitchMap$app$ui$match$MatchDataCategory$$[MatchDataCategory.SETTLEMENT_DATA.ordinal()] = 3;
    // These last two tables repeat the team and score mappings of earlier tables, as separate
    // arrays with their own contents.
    $SwitchMap$app$ui$match$MatchDataType$$$$$ = new int[MatchDataType.values().length];
    $SwitchMap$app$ui$match$MatchDataType$$$$$[MatchDataType.BLAST_TEAM_DATA.ordinal()] = 1;
    $SwitchMap$app$ui$match$MatchDataType$$$$$[MatchDataType.HOT_TEAM_DATA.ordinal()] = 2;
    $SwitchMap$app$ui$match$MatchDataType$$$$$[MatchDataType.CONTROL_TEAM_DATA.ordinal()] = 3;
    $SwitchMap$app$ui$match$MatchDataType$$$$$$ = new int[MatchDataType.values().length];
    $SwitchMap$app$ui$match$MatchDataType$$$$$$[MatchDataType.BLAST_SCORE_DATA.ordinal()] = 1;
    $SwitchMap$app$ui$match$MatchDataType$$$$$$[MatchDataType.CONTROL_SCORE_DATA.ordinal()] = 2;
    $SwitchMap$app$ui$match$MatchDataType$$$$$$[MatchDataType.HOT_SCORE_DATA.ordinal()] = 3;
  }
}
