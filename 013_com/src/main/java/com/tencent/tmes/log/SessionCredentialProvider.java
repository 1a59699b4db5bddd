/*
 * Adapts a SessionCredentialBean into the credential provider the storage client calls. Each fetch
 * copies the bean's current fields into new session credentials, and isValid checks the wrapped
 * bean.
 */
package com.tencent.tmes.log;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class SessionCredentialProvider extends BasicLifecycleCredentialProvider {
    private SessionCredentialBean sessionCredentialBean;

    public SessionCredentialProvider(SessionCredentialBean bean) {
        this.sessionCredentialBean = bean;
    }

    public boolean isValid() {
        return sessionCredentialBean != null && sessionCredentialBean.isValid();
    }

    /**
     * A null bean is replaced by an empty one, so credentials are still built here, with null
     * strings and zero times. The start time is passed before the expiry time.
     */
    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        SessionCredentialBean bean = sessionCredentialBean;
        if (null == bean) {
            bean = new SessionCredentialBean();
        }
        SessionQCloudCredentials sessionQCloudCredentials = new SessionQCloudCredentials(
                bean.getTmpSecretId(),
                bean.getTmpSecretKey(),
                bean.getSessionToken(),
                bean.getStartTime(),
                bean.getExpiredTime());

        return sessionQCloudCredentials;
    }
}
