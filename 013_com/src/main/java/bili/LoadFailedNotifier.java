/*
 * Event consumer that casts each event to DanmakuLoadObserver and calls its onDanmakuLoadFailed.
 */
package bili;

public final class LoadFailedNotifier<E> implements EventConsumer {
  public static final LoadFailedNotifier INSTANCE = new LoadFailedNotifier<>();

  @Override public void accept(Object obj) {
    ((DanmakuLoadObserver) obj).onDanmakuLoadFailed();
  }
}
