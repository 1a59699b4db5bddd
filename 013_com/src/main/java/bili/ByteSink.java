/*
 * Sink contract for single bytes, frames and whole streams, plus flush.
 */
package bili;

import java.io.InputStream;

public interface ByteSink {
    void writeByte(int value);

    void writeFrame(StreamWrapper streamWrapper);

    void flush();

    void writeStream(InputStream inputStream);
}
