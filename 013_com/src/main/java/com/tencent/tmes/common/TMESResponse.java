/*
 * Plain holder that getSync fills with the status, the headers and, on success only, the body.
 */
package com.tencent.tmes.common;

import java.util.Map;

public class TMESResponse {
    public int statusCode;
    public Map<String, String> responseHeader;
    public byte[] responseBody;
}
