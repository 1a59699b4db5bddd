package com.tencent.tme.net.mina.core;

/**
 * Unchecked wrapper for I/O failures, so callers need not declare or catch them.
 */
public class RuntimeIoException extends RuntimeException {

    private static final long serialVersionUID = 9029092241311939548L;

    public RuntimeIoException() {
    }

    public RuntimeIoException(String message) {
        super(message);
    }

    public RuntimeIoException(String message, Throwable cause) {
        super(message, cause);
    }

    public RuntimeIoException(Throwable cause) {
        super(cause);
    }

}
