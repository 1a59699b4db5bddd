package bili;

/** The name of this process once CurrentProcessName has found it. */
public final class ProcessNameHolder {
    /**
     * Null until set; being static, one value holds for the whole process.
     */
    public static String processName;
}
