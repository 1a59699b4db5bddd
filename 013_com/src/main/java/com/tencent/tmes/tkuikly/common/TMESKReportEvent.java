package com.tencent.tmes.tkuikly.common;

/**
 * A report of the page layer (bundle updates, page opens) for the host's report service.
 */
public class TMESKReportEvent {

    private final String eventName;
    private final String[] params;

    public TMESKReportEvent(String eventName, String[] params) {
        this.eventName = eventName;
        this.params = params;
    }

    public TMESKReportEvent(String eventName, String param, String... moreParams) {
        this(eventName, new String[moreParams.length + 1]);
        params[0] = param;
        System.arraycopy(moreParams, 0, params, 1, moreParams.length);
    }

    public String getEventName() {
        return eventName;
    }

    public String[] getParams() {
        return params;
    }
}
