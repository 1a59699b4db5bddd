// Stand-in for Samsung's game SDK GameServiceHelper: only its listener type is used here.
package com.samsung.android.game.gamelibnew;

public class GameServiceHelper {
    public interface Listener {
        void resultCallBack(int type, int result);

        void systemCallBack(int type);
    }
}
