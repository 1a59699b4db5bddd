package com.belmeno.mgpa.config;

import com.belmeno.mgpa.result.ResultCode;

/**
 * Told the outcome of a download together with the text it fetched.
 */
public interface DownloadCallback {
    /** True when the downloaded data was taken. */
    boolean onResult(ResultCode result, String data);
}
