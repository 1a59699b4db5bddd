// Stand-in for Huawei GameKit's GameManager: registerGame succeeds and keeps the callback; every
// JSON the game sends is recorded in `sent`.
package com.huawei.game.gamekit;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameManager {
    private static final GameManager INSTANCE = new GameManager();
    public final List<String> sent = new CopyOnWriteArrayList<>();
    public volatile GameCallBack callBack;
    public volatile String registeredPackage;

    public interface GameCallBack {
        void onPhoneInfoUpdated(String info);
    }

    public static GameManager getGameManager() {
        return INSTANCE;
    }

    public boolean registerGame(String packageName, GameCallBack callBack, Context context) {
        this.registeredPackage = packageName;
        this.callBack = callBack;
        return true;
    }

    public int updateGameAppInfo(String json) {
        sent.add(json);
        return 0;
    }
}
