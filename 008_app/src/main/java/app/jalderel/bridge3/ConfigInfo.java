package app.jalderel.bridge3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import t.p.c.q;
import t.p.c.t_2;

/* 动态配置信息 */
public final class ConfigInfo {
    public static final Companion companion = new Companion(null);

    /**
     * Built once by ConfigInfoFactory on the first getInstance call.
     */
    public static final t.c lazyInstance = s.b.a.a.a.i.a(t.e.SYNCHRONIZED, ConfigInfoFactory.INSTANCE);

    /**
     * The map and key list are built and then discarded. Values come only from JalderelConfig
     * through getValue.
     */
    public ConfigInfo() {
        new LinkedHashMap<String, String>();
        List<String> configKeys = new ArrayList<String>();
        configKeys.add("qiangjiang_icon_pos");
        configKeys.add("match_data_entrance_switch");
        configKeys.add("match_data_distance_from_qiangjiang");
        configKeys.add("player_rating_switch");
        configKeys.add("jalderel_qiangjiang_entry_switch");
        configKeys.add("jalderel_qiangjiang_height_ratio");
        configKeys.add("jalderel_qiangjiang_height_ratio_full");
        configKeys.add("qiangjiang_switch");
        configKeys.add("match_data_instruction");
        configKeys.add("match_data_side_switch_round");
        configKeys.add("feed_back_schema");
        configKeys.add("h5_match_data_schema");
    }

    public ConfigInfo(t.p.c.f marker) {
        this();
    }

    /* 获取配置信息value */
    public final String getValue(String key) {
        if (key == null) {
            t.p.c.j.a("key");
            throw null;
        } else {
            s.b.a.a.i.b.a.c config = JalderelConfig.instance.getConfig();
            if (config != null) {
                String value = config.h(key);
                if (value != null) {
                    return value;
                }
            }
            // A missing config and a missing key both give an empty string, so callers cannot tell
            // them apart from a stored empty value.
            return "";
        }
    }

    /* 伴生对象 */
    public static final class Companion {
        public static final t.s.h[] properties;

        static {
            t.s.h[] array = new t.s.h[1];
            q property = new q(t_2.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/delegate/ConfigInfo;");
            t_2.a.a(property);
            array[0] = property;
            properties = array;
        }

        public Companion() {
        }

        public Companion(t.p.c.f marker) {
            this();
        }

        public final ConfigInfo getInstance() {
            t.c lazy = ConfigInfo.lazyInstance;
            t.s.h property = properties[0];
            return (ConfigInfo) lazy.a();
        }
    }
}
