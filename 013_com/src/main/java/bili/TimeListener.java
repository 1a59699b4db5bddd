package bili;

/**
 * Callbacks for start and stop, each given a long date.
 */
public interface TimeListener {
  void onStop(long date);

  void onStart(long date);
}
