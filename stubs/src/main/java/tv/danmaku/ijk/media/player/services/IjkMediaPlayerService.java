package tv.danmaku.ijk.media.player.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the native player library's player service (ijkplayer fork): it only runs, holding
 * no remote player; nothing binds to it.
 */
public class IjkMediaPlayerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
