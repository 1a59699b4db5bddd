/*
 * Runtime exception built from either a message or a cause, each passed straight to
 * BaseRuntimeException.
 */
package bili;

/**
 * 异常包装器
 */
public final class RuntimeWrapperException extends BaseRuntimeException {

    public RuntimeWrapperException(String message) {
        super(message);
    }

    public RuntimeWrapperException(Throwable message) {
        super(message);
    }

}
