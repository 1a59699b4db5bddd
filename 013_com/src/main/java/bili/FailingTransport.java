/*
 * Client transport that fails every call: each newStream returns a FailingStream carrying the
 * stored non-OK status and listener, and asking for attributes throws.
 */
package bili;

public class FailingTransport implements ClientTransport {
    public final ed.a_2 listener;
    public final Status status;

    public FailingTransport(Status status, ed.a_2 clientStreamListener) {
        // Only a non-OK status is accepted, since every stream made here must fail.
        DanmakuSettingsKt.checkArgumentMessage(!status.isOk(), "error must not be OK");
        this.status = status;
        this.listener = clientStreamListener;
    }

    @Override
    public ClientStream newStream(MethodDescriptor<?, ?> method, Metadata metadata, CallOptions callOptions) {
        return new FailingStream(this.status, this.listener);
    }

    @Override
    public Attributes getAttributes() {
        throw new UnsupportedOperationException("Not a real transport");
    }
}
