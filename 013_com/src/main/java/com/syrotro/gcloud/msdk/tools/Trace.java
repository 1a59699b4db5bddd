package com.syrotro.gcloud.msdk.tools;

/** The class, method and line of the code that creates it, for reports. */
public class Trace {
    public String clazzName = "";
    public String methodName = "";
    public int lineNum;

    public Trace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // the frame right after this constructor is the caller
        int i = 0;
        while (i < stack.length && !Trace.class.getName().equals(stack[i].getClassName())) {
            i++;
        }
        if (stack.length > i + 1) {
            clazzName = stack[i + 1].getClassName();
            methodName = stack[i + 1].getMethodName();
            lineNum = stack[i + 1].getLineNumber();
        }
    }
}
