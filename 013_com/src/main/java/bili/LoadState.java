package bili;

/**
 * Four load states: Ready, NotReady, Done and Failed.
 */
public enum LoadState {
  Ready,
  NotReady,
  Done,
  Failed;

  LoadState() {}
}
