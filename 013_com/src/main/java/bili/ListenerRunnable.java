/*
 * Named task that hands a newly opened stream to its connection's listener. If onStream throws an
 * IOException, the error is logged with the connection's host name and the stream is closed with
 * PROTOCOL_ERROR. An IOException from that close is dropped.
 */
package bili;

import java.io.IOException;

public class ListenerRunnable extends NamedRunnable {
    public final Connection.Reader reader;
    public final Stream stream;

    @Override
    public void execute() {
        try {
            try {
                this.reader.connection.listener.onStream(this.stream);
            } catch (IOException e2) {
                Platform.INSTANCE.log(4, "Http2Connection.Listener failure for " + this.reader.connection.hostname, e2);
                this.stream.close(ErrorCode.PROTOCOL_ERROR);
            }
        } catch (IOException ignored) {
        }
    }

    public ListenerRunnable(Connection.Reader reader, String str, Object[] objArr, Stream stream) {
        super(str, objArr);
        this.reader = reader;
        this.stream = stream;
    }
}
