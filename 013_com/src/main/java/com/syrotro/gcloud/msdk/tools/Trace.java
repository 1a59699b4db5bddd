package com.syrotro.gcloud.msdk.tools;

/** The class, method and line of the code that creates it, for reports. */
public class Trace {
    public String clazzName = "";
    public String methodName = "";
    public int lineNum;

    public Trace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // [0] getStackTrace, [1] this constructor, [2] the caller
        if (stack.length > 2) {
            clazzName = stack[2].getClassName();
            methodName = stack[2].getMethodName();
            lineNum = stack[2].getLineNumber();
        }
    }
}
