/*
 * Reports the module and every feature name as enabled, without consulting any stored setting.
 */
package com.tencent.gcloud.apm.cloudcontrol;

import com.tencent.gcloud.apm.template.CCStrategyTemplate;

public class TApmCCStrategy extends CCStrategyTemplate {

    @Override
    public boolean checkModuleEnabled() {
        return true;
    }


    @Override
    public boolean isFeatureEnabled (String name) {
        return true;
    }
}
