package com.tencent.gcloud.apm.portal;

import java.util.UUID;

/**
 * The APM session of this process; its id marks every report of the session.
 */
public final class SessionState {
    private static final SessionState INSTANCE = new SessionState();

    private final String universalSessionId = UUID.randomUUID().toString();

    public static SessionState getInstance() {
        return INSTANCE;
    }

    public String getUniversalSessionId() {
        return universalSessionId;
    }
}
