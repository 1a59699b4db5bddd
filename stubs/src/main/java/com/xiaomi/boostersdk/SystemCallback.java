// Stand-in for Xiaomi's booster SDK callback interface.
package com.xiaomi.boostersdk;

public interface SystemCallback {
    void systemCallback(String type, String content);
}
