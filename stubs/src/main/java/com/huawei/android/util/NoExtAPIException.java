package com.huawei.android.util;

/** Stand-in for the Huawei ROM extension SDK: thrown where the ROM does not have an extension API. */
public class NoExtAPIException extends RuntimeException {
}
