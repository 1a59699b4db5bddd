/*
 * Checked exception that carries only a message, for HttpDNS failures.
 */
package com.tencent.gcloud.httpdns;

public class HttpDnsException extends Exception {

    public HttpDnsException(String message){
        super(message);
    }
}
