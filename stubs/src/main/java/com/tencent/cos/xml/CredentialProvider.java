package com.tencent.cos.xml;

/** Stand-in for the cloud object storage SDK: gives the temporary session token each request carries. */
public interface CredentialProvider {
    String sessionToken();
}
