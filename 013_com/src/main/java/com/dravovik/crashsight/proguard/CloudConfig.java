/*
 * Keeps the SDK's cloud-controlled settings as static ConfigItem fields, each pairing a
 * strategy-map key with a default and a current value. applyConfig takes a string-to-string
 * strategy map and runs the items through typed helpers. Each helper either overwrites an item's
 * current value from the map or puts it back to its default. applyConfig then writes the whole map
 * into AppInfo.strategyStr as JSON and passes a few of the new values to other components. The
 * public items can be read through getValue at any time, and they report their defaults until
 * applyConfig has run.
 */
package com.dravovik.crashsight.proguard;

import com.dravovik.crashsight.crashreport.CrashReport;
import com.dravovik.crashsight.crashreport.common.info.AppInfo;
import com.dravovik.crashsight.crashreport.crash.CrashConfig;

import java.util.Map;

import org.json.JSONObject;

public final class CloudConfig {

    /**
     * Created eagerly and returned by getInstance; it has no state of its own because the class
     * declares only static fields, so the instance is just the receiver for applyConfig.
     */
    private static CloudConfig instance = new CloudConfig();

    public static CloudConfig getInstance() {
        return instance;
    }

    /**
     * Boolean items: applyBoolean treats only the exact string "1" as true. A strategy value of
     * "true", "0" or "yes" becomes false, and a missing key brings back the default given here.
     */
    public static final ConfigItem<Boolean> disable = new ConfigItem<>("KEY_CRASHSIGHT_DISABLE", Boolean.FALSE);
    public static final ConfigItem<Boolean> flagB29 = new ConfigItem<>("B29", Boolean.FALSE);
    public static final ConfigItem<Boolean> sigkillEnable = new ConfigItem<>("AOS_KEY_SIGKILL_ENABLE", Boolean.FALSE);
    public static final ConfigItem<Boolean> flagB30 = new ConfigItem<>("B30", Boolean.TRUE);
    public static final ConfigItem<Boolean> flagB31 = new ConfigItem<>("B31", Boolean.FALSE);
    public static final ConfigItem<Boolean> flagB32 = new ConfigItem<>("B32", Boolean.FALSE);
    public static final ConfigItem<Boolean> smallestDumpEnable = new ConfigItem<>("AOS_KEY_SMALLEST_DUMP_ENABLE", Boolean.FALSE);
    public static final ConfigItem<Boolean> abortMsgEnable = new ConfigItem<>("AOS_KEY_ABORT_MSG_ENABLE", Boolean.FALSE);
    public static final ConfigItem<Boolean> lrTraceEnable = new ConfigItem<>("AOS_KEY_LRTRACE_ENABLE", Boolean.FALSE);
    public static final ConfigItem<Boolean> moduleNameOmit = new ConfigItem<>("AOS_KEY_MODULE_NAME_OMIT", Boolean.FALSE);

    /**
     * Integer items: applyInt parses the strategy string as a decimal int, and the default written
     * here is used whenever the key is missing or the map is null or empty.
     */
    public static final ConfigItem<Integer> routineIntervalSec         = new ConfigItem<>("AOS_KEY_ROUTINE_INTERVAL_IN_SEC", 2);
    public static final ConfigItem<Integer> trimMemoryLevelIntervalSec = new ConfigItem<>("AOS_KEY_TRIM_MEMORY_LEVEL_INTERVAL_IN_SEC", 2);
    public static final ConfigItem<Boolean> handleAnrSigQuitEnable     = new ConfigItem<>("AOS_KEY_HANDLE_ANR_SIG_QUIT_ENABLE", Boolean.TRUE);
    public static final ConfigItem<Integer> dumpMemoryInfoMaxCount     = new ConfigItem<>("AOS_KEY_DUMP_MEMORY_INFO_MAX_COUNT", 30);
    public static final ConfigItem<Boolean> anrEnable        = new ConfigItem<>("AOS_KEY_ANR_ENABLE", Boolean.TRUE);
    public static final ConfigItem<Boolean> anrDumpNative    = new ConfigItem<>("AOS_KEY_ANR_DUMP_NATIVE", Boolean.FALSE);
    public static final ConfigItem<Boolean> anrCheckState    = new ConfigItem<>("AOS_KEY_ANR_CHECK_STATE", Boolean.TRUE);
    public static final ConfigItem<Integer> anrCheckMsgTime  = new ConfigItem<>("AOS_KEY_ANR_CHECK_MSG_TIME", 10);
    public static final ConfigItem<Boolean> anrWatchdogEnable    = new ConfigItem<>("AOS_KEY_ANR_WATCHDOG_ENABLE", Boolean.FALSE);
    public static final ConfigItem<Boolean> asyncReportException = new ConfigItem<>("AOS_KEY_ENABLE_ASYNC_REPORT_EXCEPTION", Boolean.TRUE);
    public static final ConfigItem<Integer> callbackType      = new ConfigItem<>("AOS_KEY_CALLBACK_TYPE", 63);
    public static final ConfigItem<Boolean> generateMinidump  = new ConfigItem<>("AOS_KEY_GENERATE_CRASH_MINIDUMP", Boolean.FALSE);
    /**
     * The default is 3 * 1024 * 1024 = 3145728; a strategy value replaces it as a plain integer
     * with no scaling applied.
     */
    public static final ConfigItem<Integer> maxMinidumpFileSize = new ConfigItem<>("AOS_KEY_MAX_MINIDUMP_FILE_SIZE", 3 *(1024 * 1024));
    public static final ConfigItem<Boolean> crashUploadAttachmentEnable = new ConfigItem<>("AOS_KEY_ENABLE_CRASH_UPLOAD_ATTACHMENT", Boolean.TRUE);
    public static final ConfigItem<Integer> attachmentRetryFileNum      = new ConfigItem<>("AOS_KEY_CRASH_UPLOAD_ATTACHMENT_RETRY_FILE_NUM", 1);
    public static final ConfigItem<Integer> attachmentTimeout           = new ConfigItem<>("AOS_KEY_CRASH_UPLOAD_ATTACHMENT_TIMEOUT", 1000 * 15);
    public static final ConfigItem<Integer> attachmentNetworkType       = new ConfigItem<>("AOS_KEY_CRASH_UPLOAD_ATTACHMENT_NETWORK_TYPE", 0);
    public static final ConfigItem<Integer> attachmentSize              = new ConfigItem<>("AOS_KEY_CRASH_UPLOAD_ATTACHMENT_SIZE", 20);
    public static final ConfigItem<Integer> attachmentOriginSize        = new ConfigItem<>("AOS_KEY_CRASH_UPLOAD_ATTACHMENT_ORIGINE_SIZE", 20);

    public static final ConfigItem<Integer> attachmentBlockSize         = new ConfigItem<>("AOS_KEY_CRASH_UPLOAD_ATTACHMENT_BLOCK_SIZE", 1);
    public static final ConfigItem<Boolean> attachmentTruncate          = new ConfigItem<>("AOS_KEY_CRASH_UPLOAD_IS_TRUNCATE_ATTACHMENT", Boolean.FALSE);
    /**
     * String items here default to null and stay null while their key is absent, so any reader of
     * getValue has to handle null.
     */
    public static final ConfigItem<String>  singleUploadAppId           = new ConfigItem<>("AOS_KEY_SINGLE_CRASH_UPLOAD_ATTACHMENT_APP_ID", null);
    public static final ConfigItem<String>  singleUploadAppVersion      = new ConfigItem<>("AOS_KEY_SINGLE_CRASH_UPLOAD_ATTACHMENT_APP_VERSION", null);
    public static final ConfigItem<String>  singleUploadExpUid          = new ConfigItem<>("AOS_KEY_SINGLE_CRASH_UPLOAD_ATTACHMENT_EXP_UID", null);
    public static final ConfigItem<String>  singleUploadPath            = new ConfigItem<>("AOS_KEY_SINGLE_CRASH_UPLOAD_ATTACHMENT_PATH", null);
    public static final ConfigItem<Boolean> singleUploadForce           = new ConfigItem<>("AOS_KEY_SINGLE_CRASH_UPLOAD_ATTACHMENT_FORCE", Boolean.FALSE);
    //是否打开日志统计功能
    public static final ConfigItem<Boolean> logStaticsEnable            = new ConfigItem<>("AOS_KEY_ENABLE_LOG_STATICS", Boolean.TRUE);
    public static final ConfigItem<Integer> logStaticsInterval          = new ConfigItem<>("AOS_KEY_LOG_STATICS_INTERVAL", 0);
    //is open user error report enable
    public static final ConfigItem<Boolean> userErrorReportEnable = new ConfigItem<>("AOS_KEY_USER_ERROR_REPORT_ENABLE", Boolean.TRUE);
    public static final ConfigItem<Boolean> mergeImprove = new ConfigItem<>("AOS_KEY_MERGE_IMPROVE", Boolean.TRUE);
    /**
     * Private items such as this one can't be read from outside the class; applyConfig passes this
     * one's value to UploadErrorManager once the items are applied.
     */
    private static ConfigItem<Integer> uploadErrorMaxWaitNum = new ConfigItem<>("AOS_KEY_UPLOAD_ERROR_MAX_WAIT_NUM", 1000);
    public static final ConfigItem<Integer> uploadErrorDropThreshold = new ConfigItem<>("AOS_KEY_UPLOAD_ERROR_DROP_THRESHOLD", 0);
    public static final ConfigItem<Integer> uploadErrorStackHashMapSize = new ConfigItem<>("AOS_KEY_UPLOAD_ERROR_STACK_HASH_MAP_SIZE", 200);
    /**
     * Parsed by applyStringArray, so a strategy value such as "a;b" becomes {"a", "b"}; with no
     * key the value stays null.
     */
    public static final ConfigItem<String[]> uploadErrorDisableType = new ConfigItem<>("AOS_KEY_UPLOAD_ERROR_DISABLE_TYPE", null);
    private static ConfigItem<Boolean> uploadErrorKeepMergeRecord = new ConfigItem<>("AOS_KEY_UPLOAD_ERROR_KEEP_UPLOADED_MERGE_RECORD", Boolean.FALSE);
    public static final ConfigItem<Integer> uploadErrorMapFlushInterval = new ConfigItem<>("AOS_KEY_UPLOAD_ERROR_MAP_FLUSH_INTERVAL", 5);
    public static final ConfigItem<Integer> uploadErrorHashFlushTimes = new ConfigItem<>("AOS_KEY_UPLOAD_ERROR_HASH_FLUSH_TIMES", 20);
    public static final ConfigItem<Integer> uploadErrorHashFlushInterval = new ConfigItem<>("AOS_KEY_UPLOAD_ERROR_HASH_FLUSH_INTERVAL", 2);

    public static final ConfigItem<String> crashFilter = new ConfigItem<>("AOS_KEY_CRASH_FILTER", null);
    public static final ConfigItem<String> crashRegularFilter = new ConfigItem<>("AOS_KEY_CRASH_REGULAR_FILTER", null);
    public static final ConfigItem<Integer> callbackMaxTime = new ConfigItem<>("AOS_KEY_CALLBACK_MAX_TIME", -1);
    public static final ConfigItem<Boolean> disableLogcat = new ConfigItem<>("AOS_KEY_DISABLE_LOGCAT", Boolean.FALSE);
    private static ConfigItem<Boolean> forceDebug = new ConfigItem<>("AOS_KEY_FORCE_DEBUG", Boolean.FALSE);
    public static final ConfigItem<Boolean> errorUploadFrequencyControl = new ConfigItem<>("AOS_KEY_ENABLE_ERROR_UPLOAD_FREQUENCY_CONTROL", Boolean.FALSE);
    public static final ConfigItem<Integer> errorUploadFrequency = new ConfigItem<>("AOS_KEY_ERROR_UPLOAD_FREQUENCY", 10);
    public static final ConfigItem<Integer> maxCustomErrorTypes = new ConfigItem<>("AOS_KEY_MAX_CUSTOM_ERROR_TYPES", 10);
    public static final ConfigItem<Boolean> uploadFd = new ConfigItem<>("AOS_KEY_UPLOAD_FD", Boolean.FALSE);
    public static final ConfigItem<Boolean> uploadStackSize = new ConfigItem<>("AOS_KEY_UPLOAD_STACK_SIZE", Boolean.FALSE);
    public static final ConfigItem<Integer> logcatBufferSize = new ConfigItem<>("AOS_KEY_LOGCAT_BUFFER_SIZE", 0); //KB
    public static final ConfigItem<Boolean> errorUploadAttachmentEnable = new ConfigItem<>("AOS_KEY_IS_ENABLE_ERROR_UPLOAD_ATTACHMENT", Boolean.FALSE);
    public static final ConfigItem<Integer> errorUploadAttachmentInterval = new ConfigItem<>("AOS_KEY_ERROR_UPLOAD_ATTACHMENT_INTERVAL", 60);
    public static final ConfigItem<Integer> backgroundAnrDumpType = new ConfigItem<>("AOS_KEY_BACKGROUND_ANR_DUMP_TYPE", 0);
    public static final ConfigItem<Boolean> gwpAsanEnable = new ConfigItem<>("AOS_KEY_ENABLE_GWP_ASAN", Boolean.FALSE);
    public static final ConfigItem<Boolean> mteEnable = new ConfigItem<>("AOS_KEY_ENABLE_MTE", Boolean.FALSE);
    public static final ConfigItem<Boolean> javaStackEnable = new ConfigItem<>("AOS_KEY_ENABLE_JAVA_STACK", Boolean.TRUE);
    public static final ConfigItem<Boolean> uploadMemoryNearRegisterEnable = new ConfigItem<>("AOS_KEY_ENABLE_UPLOAD_MEMORY_NEAR_REGISTER", Boolean.TRUE);
    private static ConfigItem<Integer> useTcp = new ConfigItem<>("AOS_KEY_USE_TCP", 0);
    public static final ConfigItem<Boolean> anrTraceGetUuid = new ConfigItem<>("AOS_KEY_ANR_TRACE_GET_UUID", Boolean.TRUE);
    public static final ConfigItem<Integer> fdMonitorInterval = new ConfigItem<>("AOS_KEY_FD_MONITOR_INTERVAL", 0);
    public static final ConfigItem<Integer> fdMonitorLimit = new ConfigItem<>("AOS_KEY_FD_MONITOR_LIMIT", 0);
    public static final ConfigItem<Integer> fdMonitorDumpType = new ConfigItem<>("AOS_KEY_FD_MONITOR_DUMP_TYPE", -1);
    public static final ConfigItem<String[]> bufferMapsSoNames = new ConfigItem<>("AOS_KEY_BUFFER_MAPS_SO_NAMES", null);
    private static ConfigItem<Integer> errorUploadUuidEnable = new ConfigItem<>("AOS_KEY_ENABLE_ERROR_UPLOAD_UUID", 0);//1 enable, 2 disable
    //Is enable userinfo lite
    public static final ConfigItem<Boolean> userInfoLiteEnable = new ConfigItem<>("AOS_KEY_ENABLE_USERINFO_LITE", true);
    public static final ConfigItem<Boolean> oomUploadAttachmentEnable = new ConfigItem<>("AOS_KEY_IS_ENABLE_OOM_UPLOAD_ATTACHMENT", Boolean.FALSE);
    public static final ConfigItem<Boolean> oomLoggerEnable = new ConfigItem<>("AOS_KEY_OOM_LOGGER_ENABLE", Boolean.FALSE);

    /**
     * Sets the item's current value from the map. A null or empty map, or an item with a null key,
     * resets it to its default, so a later applyConfig with an empty map undoes earlier overrides.
     * Example: flagB30 defaults to TRUE; {"B30":"0"} gives false, and a non-empty map without
     * "B30" gives TRUE again.
     */
    private static void applyBoolean(Map<String, String> strategy, ConfigItem<Boolean> configItem) {
        if (strategy == null || strategy.size() == 0 || null == configItem.getKey()) {
            configItem.setValue(configItem.getDefaultValue());
        }
        else {
            final String b = strategy.get(configItem.getKey());
            final boolean value = b != null ? b.equals("1") : configItem.getDefaultValue();
            configItem.setValue(value);
        }
    }

    /**
     * Follows the same reset rule as applyBoolean, but a present value is parsed as an int. For
     * example {"AOS_KEY_ANR_CHECK_MSG_TIME":"20"} sets anrCheckMsgTime to 20, and a map without
     * that key sets it back to 10.
     */
    private static void applyInt(Map<String, String> strategy, ConfigItem<Integer> configItem) {
        if (strategy == null || strategy.size() == 0 || null == configItem.getKey()) {
            configItem.setValue(configItem.getDefaultValue());
        }
        else {
            final String str = strategy.get(configItem.getKey());
            // Integer.parseInt accepts only a decimal int such as "30" or "-1". Any other text
            // throws NumberFormatException, which neither this method nor applyConfig catches.
            // Items applied after that point then keep the values they had before.
            final int value = str != null ? Integer.parseInt(str) : configItem.getDefaultValue();
            configItem.setValue(value);
        }
    }

    /**
     * Follows the same reset rule; a present value is stored unchanged, and only an absent key
     * falls back to the default.
     */
    private static void applyString(Map<String, String> strategy, ConfigItem<String> configItem) {
        if (strategy == null || strategy.size() == 0 || null == configItem.getKey()) {
            configItem.setValue(configItem.getDefaultValue());
        }
        else {
            String value = strategy.get(configItem.getKey());
            if (value == null) {
                value = configItem.getDefaultValue();
            }
            configItem.setValue(value);
        }
    }

    private static void applyStringArray(Map<String, String> strategy, ConfigItem<String[]> configItem) {
        if (strategy == null || strategy.size() == 0 || null == configItem.getKey()) {
            configItem.setValue(configItem.getDefaultValue());
        }
        else {
            String value = strategy.get(configItem.getKey());
            if (value != null) {
                // String.split drops trailing empty pieces, so "a;b;" gives {"a", "b"} while
                // "a;;b" gives {"a", "", "b"}.
                configItem.setValue(value.split(";"));//split by semicolon
            }
            else {
                configItem.setValue(configItem.getDefaultValue());
            }
        }
    }

    /**
     * The items are applied before any of the side-effect steps below, so those steps read the
     * values just set and not older ones. A null or empty map therefore resets each item to its
     * default before the steps run.
     */
    public final void applyConfig(Map<String, String> strategy) {
        applyBoolean(strategy, disable);
        applyBoolean(strategy, flagB29);
        applyBoolean(strategy, sigkillEnable);
        applyBoolean(strategy, flagB30);
        applyBoolean(strategy, flagB31);
        applyBoolean(strategy, flagB32);
        applyBoolean(strategy, smallestDumpEnable);
        applyBoolean(strategy, abortMsgEnable);
        applyBoolean(strategy, lrTraceEnable);
        applyInt(strategy, routineIntervalSec);
        applyInt(strategy, trimMemoryLevelIntervalSec);
        applyInt(strategy, dumpMemoryInfoMaxCount);
        applyBoolean(strategy, moduleNameOmit);
        applyBoolean(strategy, anrEnable);
        applyBoolean(strategy, handleAnrSigQuitEnable);
        applyBoolean(strategy, anrWatchdogEnable);
        applyBoolean(strategy, anrCheckState);
        applyBoolean(strategy, anrDumpNative);
        applyInt(strategy, anrCheckMsgTime);
        applyBoolean(strategy, asyncReportException);
        applyInt(strategy, callbackType);
        applyBoolean(strategy, crashUploadAttachmentEnable);
        applyInt(strategy, attachmentRetryFileNum);
        applyInt(strategy, attachmentTimeout);
        applyInt(strategy, attachmentNetworkType);
        applyInt(strategy, attachmentSize);
        applyInt(strategy, attachmentOriginSize);
        applyInt(strategy, attachmentBlockSize);
        applyBoolean(strategy, attachmentTruncate);
        applyString(strategy, singleUploadAppId);
        applyString(strategy, singleUploadAppVersion);
        applyString(strategy, singleUploadExpUid);
        applyString(strategy, singleUploadPath);
        applyBoolean(strategy, singleUploadForce);
        applyBoolean(strategy, logStaticsEnable);
        applyInt(strategy, logStaticsInterval);
        applyBoolean(strategy, userErrorReportEnable);
        applyBoolean(strategy, mergeImprove);
        applyInt(strategy, uploadErrorMaxWaitNum);
        applyInt(strategy, uploadErrorDropThreshold);
        applyInt(strategy, uploadErrorStackHashMapSize);
        applyStringArray(strategy, uploadErrorDisableType);
        applyBoolean(strategy, uploadErrorKeepMergeRecord);
        applyInt(strategy, uploadErrorMapFlushInterval);
        applyInt(strategy, uploadErrorHashFlushTimes);
        applyInt(strategy, uploadErrorHashFlushInterval);
        applyString(strategy, crashFilter);
        applyString(strategy, crashRegularFilter);
        applyInt(strategy, callbackMaxTime);
        applyBoolean(strategy, disableLogcat);
        applyBoolean(strategy, forceDebug);
        applyBoolean(strategy, errorUploadFrequencyControl);
        applyInt(strategy, errorUploadFrequency);
        applyInt(strategy, maxCustomErrorTypes);
        applyBoolean(strategy, uploadFd);
        applyBoolean(strategy, uploadStackSize);
        applyInt(strategy, logcatBufferSize);
        applyBoolean(strategy, errorUploadAttachmentEnable);
        applyInt(strategy, errorUploadAttachmentInterval);
        applyInt(strategy, backgroundAnrDumpType);
        applyBoolean(strategy, gwpAsanEnable);
        applyBoolean(strategy, mteEnable);
        applyBoolean(strategy, javaStackEnable);
        applyBoolean(strategy, generateMinidump);
        applyInt(strategy, maxMinidumpFileSize);
        applyBoolean(strategy, uploadMemoryNearRegisterEnable);
        applyInt(strategy, useTcp);
        applyBoolean(strategy, anrTraceGetUuid);
        applyInt(strategy, fdMonitorInterval);
        applyInt(strategy, fdMonitorLimit);
        applyInt(strategy, fdMonitorDumpType);
        applyStringArray(strategy, bufferMapsSoNames);
        applyInt(strategy, errorUploadUuidEnable);
        applyBoolean(strategy, userInfoLiteEnable);
        applyBoolean(strategy, oomUploadAttachmentEnable);
        applyBoolean(strategy, oomLoggerEnable);

        // The map is serialised only when it is non-null. A null map leaves any earlier
        // strategyStr unchanged, while an empty map produces "{}".
        if (strategy != null) {
            AppInfo appInfo = AppInfo.getInstance();
            if (appInfo != null) {
                JSONObject jsonObject = new JSONObject();
                // Copies every key as a string value, including keys that match no ConfigItem. A
                // failing put is logged and skipped, so one bad entry does not stop the others.
                for (String key : strategy.keySet()) {
                    try {
                        jsonObject.put(key, strategy.get(key));
                    } catch (Throwable tb) {
                        Logger2.error("strategy json add failed:" + key);
                    }
                }
                appInfo.strategyStr = jsonObject.toString();
                Logger2.info("strategyStr = " + appInfo.strategyStr);
            }
        }

        // Passes the applied limit (default 1000) to UploadErrorManager on every call, even when
        // the map is null.
        UploadErrorManager.getInstance().setMaxWaitNum(uploadErrorMaxWaitNum.getValue());

        // This can only switch debug mode on; a false value leaves the current debug setting
        // untouched rather than calling setDebug(false).
        if (forceDebug.getValue()) {
            CrashReport.setDebug(true);
            Logger2.error("Cloud control opens debug mode!");
        }

        // A value of 2 sends the "enable" payload and 1 sends "disable", both under a key made
        // from the NOT_USE_TCP_ prefix and the AppInfo identifier. The default 0, or any other
        // value, sends nothing.
        if(useTcp.getValue() == 2) {
            CommandDispatcher dispatcher = CommandDispatcher.getInstance();
            if(dispatcher != null) {
                dispatcher.dispatch(1004, "NOT_USE_TCP_" + AppInfo.getInstance().getIdentifier(), "enable".getBytes(), null, true);
            }
        }
        else if(useTcp.getValue() == 1) {
            CommandDispatcher dispatcher = CommandDispatcher.getInstance();
            if(dispatcher != null) {
                dispatcher.dispatch(1004, "NOT_USE_TCP_" + AppInfo.getInstance().getIdentifier(), "disable".getBytes(), null, true);
            }
        }

        // Same pattern as useTcp but with the ERROR_STACK_ADD_UUID_ prefix. Here 1 maps to
        // "enable" and 2 to "disable", the reverse of the useTcp numbering.
        if(errorUploadUuidEnable.getValue() == 1) {
            CommandDispatcher dispatcher = CommandDispatcher.getInstance();
            if(dispatcher != null) {
                dispatcher.dispatch(1004, "ERROR_STACK_ADD_UUID_" + AppInfo.getInstance().getIdentifier(), "enable".getBytes(), null, true);
            }
        }
        else if(errorUploadUuidEnable.getValue() == 2) {
            CommandDispatcher dispatcher = CommandDispatcher.getInstance();
            if(dispatcher != null) {
                dispatcher.dispatch(1004, "ERROR_STACK_ADD_UUID_" + AppInfo.getInstance().getIdentifier(), "disable".getBytes(), null, true);
            }
        }

        // Only positive values take effect, multiplied by 1024; for example 512 becomes 524288.
        // The default 0, or any negative value, leaves CrashConfig.logcatBufferSize at whatever it
        // already held.
        if (logcatBufferSize.getValue() > 0) {
            CrashConfig.logcatBufferSize = logcatBufferSize.getValue() * 1024; //KB
        }
    }

    /**
     * Mutable holder with a fixed key and default and a current value that starts equal to the
     * default. setValue does no checking, so the apply helpers above are what decide which values
     * an item can hold.
     */
    public static final class ConfigItem<T> {

        private final String key;
        private final T defaultValue;
        private T value;

        public ConfigItem(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
            value = defaultValue;
        }

        public final String getKey() {
            return key;
        }

        public final T getDefaultValue() {
            return defaultValue;
        }

        public final T getValue() {
            return value;
        }

        public final void setValue(T value) {
            this.value = value;
        }
    }

}
