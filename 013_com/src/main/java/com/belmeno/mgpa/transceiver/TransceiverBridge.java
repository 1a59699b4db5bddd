/*
 * Bridges to an optional transceiver library purely through reflection. It probes three fixed
 * candidate packages for a version constant and binds to the first one found. The lazily built
 * singleton does this probing once, in its constructor. The static initialized flag turns true
 * only if both that package's TransceiverManager instance and its VmpCallback class resolve, and
 * every public operation does nothing until then. Callers' callbacks are adapted to the library's
 * VmpCallback type through jOOR proxies, and init and initByXid choose their arguments by the
 * detected version or by whichever overload exists.
 */
package com.belmeno.mgpa.transceiver;

import android.content.Context;

import com.belmeno.mgpa.reflectinterface.ITransceiverCallback;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import org.joor.Reflect;

/*
 * Transceiver对接工具类
 * 负责通过反射方式调用Transceiver接口
 * 依次在几个候选包名中查找Transceiver实现
 */
public class TransceiverBridge {

    /**
     * Set only by a successful initTransceiver and never cleared; every public method checks it
     * before acting.
     */
    private static boolean initialized;
    /**
     * VERSION constant read from the matched package; it is non-null whenever initialized is true,
     * which init relies on when it calls compareVersion.
     */
    private String           version        = null;
    private String           taskPackage    = null;
    /**
     * TransceiverManager singleton of the matched package; every reflective call is made on it.
     */
    private Object           transceiver;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed bridge.
     */
    private static volatile TransceiverBridge instance;

    private TransceiverBridge() {
        initTransceiver();
    }

    /**
     * Returns the static String field's value, or null when the class or field is absent, the
     * value is not a String, or reading it throws, since every Throwable is swallowed.
     */
    private String readStaticField(String className,String fieldName) {
        try{
            String version = (String) Reflect.onClass(className).field(fieldName).get();
            if (version != null) {
                return version;
            }
        }catch (Throwable throwable) {
        }
        return null;
    }

    /**
     * When no candidate package is found, taskPackage stays null and initialized stays false, so
     * every later call is skipped.
     */
    private void initTransceiver() {
        String taskPackage = findTaskPackage();
        if (taskPackage == null) {
            return;
        }
        this.taskPackage = taskPackage;
        try {
            Object transceiver = Reflect.onClass(this.taskPackage + ".TransceiverManager").call("getInstance").get();
            Class<Object> vmpCallback = Reflect.onClass(this.taskPackage + ".VmpCallback").get();
            // Both lookups must succeed, because the VmpCallback class is needed later to build
            // callback proxies.
            if (transceiver != null && vmpCallback != null) {
                LogUtil.print("TransceiverTool: get task public class success! pkg: " + this.taskPackage + " , version: " + version);
                this.transceiver = transceiver;
                initialized = true;
            }
        } catch (Exception e) {
           LogUtil.error("TransceiverTool: get task public class failed! pkg: " + this.taskPackage);
        }
    }

    /**
     * Probes the candidates in fixed order and returns the first whose ConfigConsts.VERSION reads
     * non-null, storing that version as well; if several are present, the earlier one wins.
     */
    private String findTaskPackage() {
        String version  = readStaticField("com.belmeno.tgpatask.transceivertool.constant.ConfigConsts","VERSION");
        if(version != null) {
            this.version = version;
            LogUtil.debug("find task version with pkg: com.belmeno.tgpatask");
            return "com.belmeno.tgpatask";
        }
        version  = readStaticField("com.enq.transceiver.transceivertool.constant.ConfigConsts","VERSION");
        if(version != null) {
            this.version = version;
            LogUtil.debug("find task version with pkg: com.enq.transceiver");
            return "com.enq.transceiver";
        }
        version  =   readStaticField("com.tencent.gcloud.transceivertool.constant.ConfigConsts","VERSION");
        if(version != null) {
            this.version = version;
            LogUtil.debug("find task version with pkg: com.tencent.gcloud");
            return "com.tencent.gcloud";
        }
        LogUtil.error("can not find any task version in this project!");
        return null;
    }

    /**
     * The unsynchronised check avoids locking once the bridge is built, and the inner check stops
     * two threads that both saw null from constructing it twice.
     */
    public static TransceiverBridge getInstance() {
        if (instance == null) {
            synchronized (TransceiverBridge.class) {
                if (instance == null) {
                    instance = new TransceiverBridge();
                }
            }
        }
        return instance;
    }


    /**
     * Starts the bound library; before a successful initialization this does nothing.
     */
    public void start() {
        if(initialized) {
            try {
                Reflect.on(transceiver).call("start");
            }catch (Exception e) {
               LogUtil.error("Transceiver start invoke exception!",e);
            }
        }
    }

    public void registerCallback(final ITransceiverCallback callback) {
        if(initialized) {
            try {
                // jOOR's as() wraps this adapter in a dynamic proxy that implements the package's
                // VmpCallback and forwards calls by method name, so the library can call
                // notifySystemInfo without sharing an interface type with this code.
                Object object = Reflect.on(new ITransceiverCallback() {
                    @Override
                    public int notifySystemInfo(String info) {
                       return callback.notifySystemInfo(info);
                    }
                }).as(Class.forName(taskPackage + ".VmpCallback"));
                Reflect.on(transceiver).call("registerCallback", object);
            }catch (Exception e) {
                LogUtil.error("Transceiver registerCallback invoke exception!");
            }
        }
    }
    /**
     * Passes param to the library's one-argument localTaskApi.
     */
    public void localTaskApi(String param) {
        if(initialized) {
            try {
                Reflect.on(transceiver).call("localTaskApi", param);
            }catch (Exception e) {
                LogUtil.error("Transceiver localTaskApi invoke exception!");
            }
        }
    }

    public void localTaskApiWithCallback(String param,final ITransceiverCallback callback) {
        if(initialized) {
            try {
                Object object = Reflect.on(new ITransceiverCallback() {
                    @Override
                    public int notifySystemInfo(String info) {
                        return callback.notifySystemInfo(info);
                    }
                }).as(Class.forName(taskPackage + ".VmpCallback"));
                // Same method name as localTaskApi, but the extra proxy argument selects the
                // two-argument overload.
                Reflect.on(transceiver).call("localTaskApi", param, object);
            }catch (Exception e) {
                LogUtil.error("Transceiver registerCallback invoke exception!");
            }
        }
    }
    // 依次尝试3个、2个和无参数的initByXid
    public void initByXid(String gameIdEnc, String extInfo, Context context) {
        if(initialized) {
            try {
                 Reflect.on(transceiver).call("initByXid", gameIdEnc, extInfo, context);
                 return;
            } catch (Exception e) {
                try {
                    LogUtil.debug("Transceiver method initByXid has no 3 args ! try next!");
                    Reflect.on(transceiver).call("initByXid", gameIdEnc, context);
                    return;
                }catch (Exception e2) {
                    try {
                        LogUtil.debug("Transceiver method initByXid has no 2 args ! try next!");
                        Reflect.on(transceiver).call("initByXid");
                        return;
                    }catch (Exception e3) {
                        LogUtil.debug("Transceiver method initByXid not found, ple check!");
                    }
                }

            }

        }
    }
    /**
     * Compares dot-separated versions part by part as numbers, keeping only each part's leading
     * digits and counting a missing or digitless part as 0. For example, "1.0.7-beta" against
     * "1.0.10" compares 7 with 10 and returns -1, and "1.0" equals "1.0.0".
     */
    private static int compareVersion(String left, String right) {
        String[] l = left.trim().split("\\.");
        String[] r = right.trim().split("\\.");
        for (int i = 0; i < Math.max(l.length, r.length); i++) {
            String a = i < l.length ? l[i].replaceAll("\\D.*$", "") : "";
            String b = i < r.length ? r[i].replaceAll("\\D.*$", "") : "";
            // A digit run beyond long's range makes parseLong throw NumberFormatException, which
            // init catches and logs.
            long na = a.isEmpty() ? 0 : Long.parseLong(a);
            long nb = b.isEmpty() ? 0 : Long.parseLong(b);
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    // 版本高于1.0.7时传taskParam，否则传parmKey
    public void init(String secretKey, String parmKey, String taskParam, Context context) {
        // With version "1.0.10", the first compare returns -1 (0 < 1 in the second part) and the
        // second returns 1 (10 > 7), so taskParam is passed; "1.0.7" compares equal to "1.0.7" and
        // gets parmKey.
        String strGoodVersion = "1.1.0";
        if(initialized) {
            try {
                // compareVersion compares dot-separated parts numerically: "1.10.0" sorts above
                // "1.9.0". Both non-"1.0.7-or-lower" branches make the same
                // call, so only the 1.0.7 boundary changes behaviour.
                if (compareVersion(this.version, strGoodVersion) > 0) {
                    Reflect.on(transceiver).call("init", secretKey, taskParam, context);
                } else {
                    if (compareVersion(this.version, "1.0.7") > 0) {
                        Reflect.on(transceiver).call("init", secretKey, taskParam, context);
                    } else {
                        // Versions at or below "1.0.7" by numeric order take parmKey as the second
                        // argument instead of taskParam.
                        Reflect.on(transceiver).call("init", secretKey, parmKey, context);
                    }
                }
            }catch (Exception e) {
                LogUtil.error("Transceiver init invoke exception!",e);
            }
        }
    }

    /**
     * Like start, this forwards to the library's stop only when initialized and logs any
     * exception.
     */
    public void stop() {
        if(initialized) {
            try {
                Reflect.on(transceiver).call("stop");
            }catch (Exception e) {
                LogUtil.error("Transceiver stop invoke exception!",e);
            }
        }
    }
}
