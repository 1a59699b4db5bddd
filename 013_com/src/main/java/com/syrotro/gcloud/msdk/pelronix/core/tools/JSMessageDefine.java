package com.syrotro.gcloud.msdk.pelronix.core.tools;

/** The numbers the script side knows the Java events by. */
public class JSMessageDefine {

    /**
     * The numbers are what the script side receives, so change none; reordering the constants is
     * harmless.
     */
    public enum LifeCycleMethod {
        onCreate(1),
        onActivityCreated(2),
        onActivityStarted(3),
        onActivityResumed(4),
        onActivityPaused(5),
        onActivityStopped(6),
        onActivitySaveInstanceState(7),
        onActivityDestroyed(8),
        onActivityResult(9),
        onReceiveIntent(10),
        onRequestPermissionsResult(11),
        onNewIntent(12);

        private final int value;

        LifeCycleMethod(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SensitiveMethod {
        setCouldCollectSensitiveInfo(1),
        setSensitiveInfo(2),
        setCollectSensitiveInfo(3);

        private final int value;

        SensitiveMethod(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
