/*
 * Callback interface that receives a player's new state as an int.
 */
package bili;

public interface PlayerStateListener {
  void onPlayerStateChanged(int newState);
}
