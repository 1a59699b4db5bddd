/*
 * An empty marker plus team, score and settlement kinds for three modes.
 */
package app.ui.match;

public enum DataType {
  EMPTY_DATA,
  BLAST_TEAM_DATA,
  BLAST_SCORE_DATA,
  BLAST_SETTLEMENT_DATA,
  HOT_TEAM_DATA,
  HOT_SCORE_DATA,
  HOT_SETTLEMENT_DATA,
  CONTROL_TEAM_DATA,
  CONTROL_SCORE_DATA,
  CONTROL_SETTLEMENT_DATA
}
