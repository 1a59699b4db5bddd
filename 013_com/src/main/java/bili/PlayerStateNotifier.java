/*
 * Delivers one captured player state to each listener given to accept. The listener must be a
 * PlayerStateListener, or the cast throws.
 */
package bili;

public final class PlayerStateNotifier<E> implements EventConsumer {
   @Override
   public void accept(Object listener) {
      ((PlayerStateListener) listener).onPlayerStateChanged(this.state);
   }

   
   public PlayerStateNotifier(int state) {
      this.state = state;
   }
   
   public final int state;
}
