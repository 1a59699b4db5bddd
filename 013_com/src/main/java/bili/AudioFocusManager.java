package bili;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The process's audio focus requests, kept by listener so each can be abandoned again.
 */
public final class AudioFocusManager {
    public static final Companion companion = new Companion();
    /**
     * Kotlin's default lazy is synchronized, so only one manager is ever created for the process.
     */
    public static final Lazy<AudioFocusManager> instanceLazy = LazyKt.lazy(AudioFocusManager::new);

    /**
     * Requests are keyed by listener so that abandoning with the same listener finds its request.
     * The HashMap itself is not synchronized.
     */
    public final Map<AudioManager.OnAudioFocusChangeListener, AudioFocusRequest> focusRequests = new HashMap<>();
    public AudioManager audioManager;

    public void ensureAudioManager(Context context) {
        if (audioManager == null) {
            // Using the application context keeps the manager from holding an Activity. The
            // service is looked up once and then reused.
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public static final class Companion {
    }
}
