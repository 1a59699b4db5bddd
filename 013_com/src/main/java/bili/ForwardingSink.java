/*
 * Wraps another okio Sink and hands timeout, flush and close straight to it, leaving write to
 * concrete subclasses.
 */
package bili;
import java.io.IOException;
import okio.Sink;
import okio.Timeout;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink delegate) {
        // Rejecting null here lets every forwarding method call delegate without checks.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public String toString() {
        // Prints as the subclass name around the delegate's own text.
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
