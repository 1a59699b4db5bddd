/*
 * An abstract NetEngine whose subclasses turn a path, callback and executor into a request
 * builder.
 */
package bili;

import java.util.concurrent.Executor;

abstract public class CallFactory extends NetEngine {
    abstract public ExtendedNetRequest.Builder newCall(String path, NetRequest.Callback cb, Executor executors);
}
