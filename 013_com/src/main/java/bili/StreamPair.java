package bili;

/**
 * Gives access to a StreamSource input and a StreamSink output.
 */
public abstract class StreamPair {
  public abstract StreamSource getInput();

  public abstract StreamSink getOutput();
}
