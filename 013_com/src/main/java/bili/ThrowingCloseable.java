package bili;

import java.io.Closeable;

public class ThrowingCloseable implements Closeable {
	// Always fails with a NullPointerException.
	@Override
	public void close() {
		throw null;
	}
}
