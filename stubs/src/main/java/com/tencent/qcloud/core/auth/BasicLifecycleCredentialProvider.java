package com.tencent.qcloud.core.auth;

import com.tencent.cos.xml.CredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;

/** Stand-in for the cloud storage SDK's credential provider: asks the subclass for new credentials for each request. */
public abstract class BasicLifecycleCredentialProvider implements CredentialProvider {
    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    @Override
    public String sessionToken() {
        try {
            // The SDK caches them until expiry.
            return fetchNewCredentials().getSessionToken();
        } catch (QCloudClientException e) {
            return null;
        }
    }
}
