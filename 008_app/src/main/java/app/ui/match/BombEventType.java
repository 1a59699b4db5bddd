/*
 * Lists bomb-related match events, each tied to a fixed integer code from 1000 to 1005.
 */
package app.ui.match;

public enum BombEventType {
     KILL(1000),
     FIX_BAG(1001),
     SPLIT_BAG(1002),
     TIME_OUT(1003),
     BOMB_EXPLODE(1004),
     DESTROY(1005);
     
    
    public final int code;

    BombEventType(int code) {
        this.code = code;
    }
}
