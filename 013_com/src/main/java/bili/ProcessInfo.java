/*
 * Keeps two Lazy holders, built from ProcessSuffix and PidSuffix, along with two property
 * references. getProcessSuffix returns the first holder's value as a String.
 */
package bili;

public final class ProcessInfo {

    public static final PropertyRef[] PROCESS_PROPERTIES = {new PropertyRefImpl(new PackageRef(ProcessInfo.class, "blog_release"), "blogProcess", "getBlogProcess()Ljava/lang/String;"), new PropertyRefImpl(new PackageRef(ProcessInfo.class, "blog_release"), "pidStr", "getPidStr()Ljava/lang/String;")};

    public static final Lazy processSuffixLazy = DanmakuSettingsKt.createLazy(ProcessSuffix.INSTANCE);
    public static final Lazy pidSuffixLazy = DanmakuSettingsKt.createLazy(PidSuffix.INSTANCE);


    //主进程为 main，其他进程为进程名中 : 之后的部分
    public static final String getProcessSuffix() {
        Lazy processSuffixLazy = ProcessInfo.processSuffixLazy;
        PropertyRef processProperty = PROCESS_PROPERTIES[0];
        return (String) processSuffixLazy.getValue();
    }



}
