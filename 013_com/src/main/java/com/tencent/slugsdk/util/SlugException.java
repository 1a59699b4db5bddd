/*
 * Checked exception that carries either a message or a wrapped cause.
 */
package com.tencent.slugsdk.util;

public class SlugException extends Exception {

    /**
     * Package-private, so only code in this package can wrap another exception this way.
     */
    SlugException(Exception exception) {
        super(exception);
    }
    public SlugException(String message){
        super(message);
    }
}
