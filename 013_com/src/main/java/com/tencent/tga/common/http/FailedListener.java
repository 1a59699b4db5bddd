/*
 * Gets HttpBuilder's failure callback with the non-zero result code and its message.
 */
package com.tencent.tga.common.http;

public interface FailedListener {
	
    public void failed(int code, String msg) throws Throwable;

}
