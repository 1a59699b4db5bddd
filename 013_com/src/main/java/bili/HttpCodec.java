/*
 * Declares the steps of one HTTP exchange: writing request headers, getting a body sink, flushing
 * and finishing the request, reading response headers, and cancelling.
 */
package bili;

import java.io.IOException;
import java.net.ProtocolException;

public interface HttpCodec {

    HttpResponse.Builder readResponseHeaders(boolean expectContinue) throws HttpException, ProtocolException;

    ResponseBody createRequestBody(HttpResponse request);

    Sink newSink(Request2 request, long contentLength);

    void cancel();

    void writeRequestHeaders(Request2 request) throws IOException;

    void finishRequest();

    void flushRequest();
}
