package com.tencent.tme.net.mina.core.buffer;

/**
 * Unchecked exception for bad buffer data, so callers need not declare it.
 */
public class BufferDataException extends RuntimeException {

    private static final long serialVersionUID = -4138189188602563502L;

    public BufferDataException() {
    }

    public BufferDataException(String message) {
        super(message);
    }

    public BufferDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public BufferDataException(Throwable cause) {
        super(cause);
    }

}
