/*
 * Three game modes, each carrying a fixed int code from 1 to 3.
 */
package app.ui.match;

public enum GameMode {
  BLAST_MODE(1),
  HOTSPOT_MODE(2),
  CONTROL_MODE(3);
  
  public final int value;

  GameMode(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
