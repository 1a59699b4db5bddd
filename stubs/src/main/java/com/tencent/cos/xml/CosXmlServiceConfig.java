package com.tencent.cos.xml;

/** Stand-in for the cloud object storage SDK: the service settings (region, https). */
public class CosXmlServiceConfig {
    public final String region;
    public final boolean https;

    CosXmlServiceConfig(String region, boolean https) {
        this.region = region;
        this.https = https;
    }

    public static class Builder {
        private String region;
        private boolean https;

        public Builder setRegion(String region) { this.region = region; return this; }

        public Builder isHttps(boolean https) { this.https = https; return this; }

        public CosXmlServiceConfig builder() { return new CosXmlServiceConfig(region, https); }
    }
}
