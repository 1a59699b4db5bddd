/*
 * Looks up the domain by reflectively calling a static getDomain, and returns an empty string for
 * any non-String result, null included.
 */
package com.belmeno.mgpa.bgdownload.progress;

import com.belmeno.mgpa.toolkit.util.RefInvokeUtil;

public class DomainProvider {

    public static String getDomain() {
        Object domainObj = RefInvokeUtil.invokeStaticMethod("com.belmeno.mgpa.toolkit.util.SdkUtil", "getDomain");
        return domainObj instanceof String ? (String) domainObj : "";
    }
}
