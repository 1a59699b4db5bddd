package com.tencent.gcloud.apm.qcc;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a QCC file and judges a device's class for one config item. One rule a line,
 * "config,model,minApi,class" ("*" for any model; '#' starts a comment); the first rule of the
 * item whose model matches and whose minApi the device reaches gives the class, several rules
 * giving one model different classes by OS version. No matching rule: -1.
 */
public class QccJudgerMultiVersion {

    public static final class DeviceParam {
        public String model;
        public int osApi;

        public DeviceParam(String model, int osApi) {
            this.model = model;
            this.osApi = osApi;
        }
    }

    private final List<String[]> rules = new ArrayList<>();

    public boolean parseQccFile(InputStream is) {
        rules.clear();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] rule = line.split(",");
                if (rule.length != 4) {
                    return false;
                }
                Integer.parseInt(rule[2].trim());
                Integer.parseInt(rule[3].trim());
                rules.add(rule);
            }
            return !rules.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public int judgeDcls(DeviceParam param, String configName) {
        for (String[] rule : rules) {
            String model = rule[1].trim();
            if (rule[0].trim().equals(configName)
                    && ("*".equals(model) || model.equalsIgnoreCase(param.model))
                    && param.osApi >= Integer.parseInt(rule[2].trim())) {
                return Integer.parseInt(rule[3].trim());
            }
        }
        return -1;
    }
}
