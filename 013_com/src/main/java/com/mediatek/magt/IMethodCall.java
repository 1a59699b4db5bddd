package com.mediatek.magt;

/**
 * Entry points the MAGT native library calls by operation code, with int, long and object
 * arguments in arrays.
 */
public interface IMethodCall {
    void CallVoidMethod(int opCode, int[] intP);

    int CallIntMethod(int opCode, int[] intP, long[] longP);

    int CallObjectMethod(int opCode, int[] intP, Object[] objP);
}
