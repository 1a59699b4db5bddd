/*
 * Pairs each key name with a GameKey so that integer key codes can be mapped back to names,
 * scanning constants in declaration order.
 */
package com.belmeno.mgpa.vendor.keys;

import com.belmeno.mgpa.vendor.GameKey;

public enum PerfKey {

    SCENEID("sceneId", GameKey.SCENE),
    FPS("fps", GameKey.FPS),
    THREADTID("", GameKey.THREAD_TID)
    ;

    private final GameKey gameKey;
    private final String keyName;

    PerfKey(String keyName, GameKey gameKey) {
        this.keyName = keyName;
        this.gameKey = gameKey;
    }

    public static String keyNameOf(int key) {
        for (PerfKey perfKey : values()){
            GameKey gameKey = perfKey.getGameKey();
            if(gameKey != null && gameKey.getKey()== key){
                return perfKey.getKeyName();
            }
        }
        // An unmatched code, such as 42, comes back as its decimal text "42".
        return String.valueOf(key);
    }

    public GameKey getGameKey() {
        return gameKey;
    }

    public String getKeyName() {
        return keyName;
    }
}
