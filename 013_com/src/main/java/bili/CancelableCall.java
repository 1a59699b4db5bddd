/*
 * Cancels one call on a StreamConnection. It resets the call's stream with a CANCEL error, then
 * drops the call id from the owner's pushRequests.
 */
package bili;

import java.io.IOException;
import java.util.List;

public class CancelableCall extends NamedTask {
    public final StreamConnection owner;
    public final int callId;
    public final List pendingCalls;

    public CancelableCall(StreamConnection connection, String name, Object[] args, int id, List list) {
        super(name, args);
        this.owner = connection;
        this.callId = id;
        this.pendingCalls = list;
    }

    @Override
    public void cancel() {
        // Throws NullPointerException before any reset is sent if pushObserver is null.
        this.owner.pushObserver.getClass();
        try {
            // If the reset throws IOException, the removal below is skipped and the id stays in
            // pushRequests.
            this.owner.writer.resetStream(this.callId, StreamError.CANCEL);
            synchronized (this.owner) {
                this.owner.pushRequests.remove(this.callId);
            }
        }
        catch (IOException ex) {}
    }
}
