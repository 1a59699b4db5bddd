package com.kwai.opensdk.sdk.model.base;

/** Stand-in for the second short-video platform's share SDK: how requests are opened. */
public class OpenSdkConfig {
    public static class Builder {
        public Builder setGoToMargetAppNotInstall(boolean v) { return this; }

        public Builder setGoToMargetAppVersionNotSupport(boolean v) { return this; }

        public Builder setSetNewTaskFlag(boolean v) { return this; }

        public Builder setSetClearTaskFlag(boolean v) { return this; }

        public Builder setShowDefaultLoading(boolean v) { return this; }

        public OpenSdkConfig build() { return new OpenSdkConfig(); }
    }
}
