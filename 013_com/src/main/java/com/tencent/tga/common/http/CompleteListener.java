/*
 * Gets HttpBuilder's final callback with both the transport code and the server result code.
 */
package com.tencent.tga.common.http;

import org.json.JSONObject;

public interface CompleteListener {
	
    public void complete(int code, int result, String msg, JSONObject response) throws Throwable;

}
