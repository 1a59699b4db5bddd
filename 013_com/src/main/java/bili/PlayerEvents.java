/*
 * Defines the fixed player tracking events, each a name plus key/value arguments, and hands out
 * session ids that stay the same for a given integer key. Events without arguments are shared
 * singletons, while the two seek events are built per use and differ only in their seek_type
 * value. Session ids are created on the first request for a key and kept in a static SparseArray,
 * so later requests with that key get the same id.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashMap;

public final class PlayerEvents {

    public static final SessionIdProvider sessionIdProvider = new SessionIdProvider();
    public static final HashMap<String, String> emptyMap = new HashMap<>(0);
    public static final SparseArray<String> sessionIdCache = new SparseArray<>();

    public static abstract class Event {
        /**
         * Read as key then value, as in the seek events, where seek_type is followed by 1 or 2; an
         * empty array means no extra arguments.
         */
        public final String[] args;
        public final String name;

        public Event(String name, String... args) {
            Intrinsics.checkNotNullParameter(name, "event");
            Intrinsics.checkNotNullParameter(args, "args");
            this.name = name;
            this.args = args;
        }
    }

    public static final class PlayerStartEvent extends Event {
        public static final PlayerStartEvent INSTANCE = new PlayerStartEvent();

        public PlayerStartEvent() {
            super("player.player.start.all.player");
        }
    }

    public static final class SeekTypeOneEvent extends Event {
        public SeekTypeOneEvent() {
            super("player.player.seek.all.player", "seek_type", "1");
        }
    }

    public static final class SeekTypeTwoEvent extends Event {
        public SeekTypeTwoEvent() {
            super("player.player.seek.all.player", "seek_type", "2");
        }
    }

    public static final class PauseEvent extends Event {
        public static final PauseEvent INSTANCE = new PauseEvent();

        public PauseEvent() {
            super("player.player.pause.all.player");
        }
    }

    public static final class ResumeEvent extends Event {
        public static final ResumeEvent INSTANCE = new ResumeEvent();

        public ResumeEvent() {
            super("player.player.resume.all.player");
        }
    }

    public static final class SwitchSpeedEvent extends Event {
        public static final SwitchSpeedEvent INSTANCE = new SwitchSpeedEvent();

        public SwitchSpeedEvent() {
            super("player.player.switch-speed.0.player");
        }
    }

    public static final class SessionIdProvider {
        /**
         * Synchronized on the provider, which guards the shared cache; a factory is built on every
         * call but invoked only on a cache miss, so the context matters only on the first call for
         * a key.
         */
        public final synchronized String getSessionId(int i, Context context) {
            SessionIdFactory factory;
            Intrinsics.checkNotNullParameter(context, "context");
            factory = new SessionIdFactory(context);
            SparseArray<String> sparseArray = sessionIdCache;
            String sessionId = sparseArray.get(i);
            if(sessionId == null) {
                sessionId = factory.invoke();
                sparseArray.put(i, sessionId);
            }
            return sessionId;
        }
    }
}
