/*
 * Holds a host, JSON parameters and the callback for one response.
 */
package com.tencent.tme.player;

import org.json.JSONObject;

public class TMESPlayerRequest {
    public String host;
    public JSONObject params;
    public TMESPlayerRequestCallback callback;
}
