package com.belmeno.mgpa.vendor.keys;

import com.belmeno.mgpa.vendor.GameKey;

/** The field names Huawei GameKit uses for the game's keys. */
public enum HuaweiKeys {
    SCENEID("SceneID", GameKey.SCENE),
    CURRENTFPS("CurrentFps", GameKey.FPS),
    KEYTHREAD("KeyThread", GameKey.THREAD_TID);

    private final String keyName;
    private final GameKey gameKey;

    HuaweiKeys(String keyName, GameKey gameKey) {
        this.keyName = keyName;
        this.gameKey = gameKey;
    }

    /**
     * For example, 8 gives "SceneID" and 9 gives "CurrentFps"; a key without a Huawei name, such
     * as 7, comes back as "7".
     */
    public static String keyNameOf(int key) {
        for (HuaweiKeys huaweiKey : values()) {
            if (huaweiKey.gameKey.getKey() == key) {
                return huaweiKey.keyName;
            }
        }
        return String.valueOf(key);
    }
}
