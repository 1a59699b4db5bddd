/*
 * Four win kinds, each with a fixed int code from 1 to 4.
 */
package app.ui.match;

public enum WinType {
  WIN_CLICK(1),
  WIN_BULLET(2),
  WIN_BOOM(3),
  WIN_PACKET(4);
  
  public final int value;

  WinType(int value) {
    this.value = value;
  }
}
