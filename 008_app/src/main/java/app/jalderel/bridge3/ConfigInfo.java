/*
 * Provides dynamic configuration values through one shared instance that Companion.getInstance
 * obtains from lazyInstance. getValue reads the current JSON object from JalderelConfig on every
 * call and stores nothing itself, so a change to that object shows on the next lookup. A null
 * config, or a null from optString, gives the empty string.
 */
package app.jalderel.bridge3;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;


/* 动态配置信息 */
public final class ConfigInfo {
    /**
     * Holds the accessor for the shared instance, which is kept in lazyInstance.
     */
    public static final Companion companion = new Companion(null);

    /**
     * ConfigInfoFactory is the supplier, and its invoke builds a new ConfigInfo. SYNCHRONIZED is
     * the Kotlin mode that locks initialization so only one thread runs it.
     */
    public static final Lazy lazyInstance = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, ConfigInfoFactory.INSTANCE);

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

    /**
     * The marker only selects this overload. The factory passes null here, and the call goes on to
     * the no-argument constructor.
     */
    public ConfigInfo(DefaultConstructorMarker marker) {
        this();
    }

    /* 获取配置信息value */
    public final String getValue(String key) {
        // A null key is rejected here because checkNotNullParameter throws an exception that names
        // the parameter.
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        } else {
            // For example, a config of {"qiangjiang_switch":"1"} and that key return "1". A
            // missing key returns whatever optString gives for absent keys.
            JSONObject config = JalderelConfig.instance.getConfig();
            if (config != null) {
                String value = config.optString(key);
                if (value != null) {
                    return value;
                }
            }
            return "";
        }
    }

    /* 伴生对象 */
    public static final class Companion {
        public static final KProperty[] properties;

        static {
            KProperty[] array = new KProperty[1];
            // Reflection metadata for the instance property. getInstance does not depend on it.
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/delegate/ConfigInfo;");
            Reflection.property1(property);
            array[0] = property;
            properties = array;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every call returns the object held in lazyInstance, cast to ConfigInfo.
         */
        public final ConfigInfo getInstance() {
            return (ConfigInfo) ConfigInfo.lazyInstance.getValue();
        }
    }
}
