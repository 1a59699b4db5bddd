package com.tencent.tga.common.http;

import org.json.JSONObject;

/**
 * success declares Throwable, so its caller must catch Throwable, not just Exception.
 */
public interface SuccessListener {

    /**
     * Receives the response body; never null.
     */
    public void success(JSONObject response) throws Throwable;

}
