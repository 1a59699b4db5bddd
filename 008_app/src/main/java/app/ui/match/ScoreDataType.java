/*
 * Names four data kinds; SCORE_DATA is the one passed to the tab image lookup and the tab setter.
 */
package app.ui.match;

public enum ScoreDataType {
    EMPTY_DATA,
    TEAM_DATA,
    SCORE_DATA,
    SETTLEMENT_DATA
}
