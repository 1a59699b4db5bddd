/*
 * A named transformation that wraps an output stream in another stream.
 */
package bili;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWrapper {
    /**
     * 封装一个 {@link OutputStream}。
     */
    OutputStream wrap(OutputStream sink) throws IOException;

    String getName();
}
