package com.tencent.gcloud.apm.template;

/**
 * A cloud-control strategy: whether the module runs, and whether each named feature is on.
 */
public abstract class CCStrategyTemplate {

    public abstract boolean checkModuleEnabled();

    public abstract boolean isFeatureEnabled(String name);
}
