/*
 * Ties a player's audio to Android audio focus and to the becoming-noisy broadcast, pausing the
 * player core when focus is lost or audio becomes noisy, but only while its state is 4. register
 * asks the shared AudioFocusManager for focus and adds the receiver once. unregister, and release
 * through it, abandon that focus and remove the receiver. Focus changes run on a posted Runnable,
 * and a change of 101 requests focus again through requestFocus.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import tv.danmaku.android.log.BLog;

public final class AudioFocusController implements AudioFocusHandler {
	public final IPlayerContainer playerContainer;
	public final Context context;
	public final IntentFilter noisyFilter;
	public final BroadcastReceiver noisyReceiver;
	/**
	 * Lets register add the receiver at most once and unregister remove it only if it was added;
	 * it is cleared even when removal throws.
	 */
	public boolean receiverRegistered;
	public final AudioManager.OnAudioFocusChangeListener focusListener;

	public AudioFocusController(IPlayerContainer playerContainer, Context context) {
		Intrinsics.checkNotNullParameter(playerContainer, "mPlayerContainer");
		Intrinsics.checkNotNullParameter(context, "mContext");
		this.playerContainer = playerContainer;
		this.context = context;
		this.noisyFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
		this.noisyReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Any other action, or a null intent, is ignored.
				if (!Intrinsics.areEqual("android.media.AUDIO_BECOMING_NOISY", intent != null ? intent.getAction() : null)) {
					return;
				}
				IPlayerContainer playerContainer = AudioFocusController.this.playerContainer;
				int state = playerContainer.getPlayerCoreService().getState();
				// In any state other than 4 the broadcast has no effect.
				if (state == 4) {
					AudioFocusController.this.playerContainer.getPlayerCoreService().pause();
				}
			}
		};

		this.focusListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public final void onAudioFocusChange(final int focusChange) {
				// Posts the handling instead of running it inline, so every focus change is
				// processed through HandlerThreads.
				HandlerThreads.post(0, new Runnable() {
					@Override
					public final void run() {
						int it = focusChange;
						switch (it) {
							// -2 and -1 are AudioManager's transient and permanent focus loss;
							// both pause under the same state-4 check as the noisy receiver.
							case -2:
							case -1:
								int state = AudioFocusController.this.playerContainer.getPlayerCoreService().getState();
								if (state == 4) {
									AudioFocusController.this.playerContainer.getPlayerCoreService().pause();
								}
								break;
							// Requests focus again, which builds a fresh request and stores it in
							// place of the old one.
							case 101:
								AudioFocusController.this.requestFocus();
								break;
							default:
								// 无效果的audioFocus变化无需进行操作
						}
					}
				});
			}
		};
	}

	/**
	 * Requests audio focus and listens for the becoming-noisy broadcast.
	 */
	@Override
	public void register() {
		// Focus is requested on every call, even when the receiver is already registered.
		requestFocus();
		if (!receiverRegistered) {
			Context context = this.context;
			context.registerReceiver(this.noisyReceiver, this.noisyFilter);
			this.receiverRegistered = true;
		}
	}

	/**
	 * Abandons audio focus and stops listening for the becoming-noisy broadcast.
	 */
	@Override
	public void unregister() {
		AudioFocusManager.Companion companion = AudioFocusManager.companion;
		AudioFocusManager controller = AudioFocusManager.instanceLazy.getValue();
		Context context = this.context;
		AudioManager.OnAudioFocusChangeListener focusListener = this.focusListener;
		controller.getClass();
		Intrinsics.checkNotNullParameter(focusListener, "l");
		Intrinsics.areEqual(null, focusListener);
		controller.ensureAudioManager(context);
		AudioFocusRequest request;
		// On API 26+ the request stored by requestFocus is removed and abandoned; if none was
		// stored, or on older versions, the listener-based abandonAudioFocus is used instead.
		if (Build.VERSION.SDK_INT >= 26 && (request = controller.focusRequests.remove(focusListener)) != null) {
			AudioManager audioManager = controller.audioManager;
			if (audioManager != null) {
				audioManager.abandonAudioFocusRequest(request);
			}

		} else {
			AudioManager audioManager = controller.audioManager;
			if (audioManager != null) {
				audioManager.abandonAudioFocus(focusListener);
			}

		}
		if (this.receiverRegistered) {
			// unregisterReceiver throws IllegalArgumentException for a receiver the context does
			// not hold; that is only logged as a warning, so unregister never fails on it.
			try {
				this.context.unregisterReceiver(this.noisyReceiver);
			} catch (IllegalArgumentException e) {
				String module = "PlaybackV2";
				Intrinsics.checkNotNullParameter(module, "module");
				Intrinsics.checkNotNullParameter(e, "throwable");
				BLog.w("BiliPlayerV2", module, e);
			}
			this.receiverRegistered = false;
		}
	}

	/**
	 * 用于获取AudioFocus
	 */
	public final void requestFocus() {
		AudioFocusManager.Companion companion = AudioFocusManager.companion;
		AudioFocusManager controller = AudioFocusManager.instanceLazy.getValue();
		Context context = this.context;
		AudioManager.OnAudioFocusChangeListener focusListener = this.focusListener;
		controller.getClass();
		Intrinsics.checkNotNullParameter(focusListener, "l");
		controller.ensureAudioManager(context);
		if (Build.VERSION.SDK_INT >= 26) {
			// Usage 1 and content type 3 are the media and movie constants; the request asks for
			// focus gain (1), declares that playback pauses instead of being ducked, and accepts
			// delayed gain.
			AudioAttributes attributes = new AudioAttributes.Builder().setUsage(1).setContentType(3).build();
			AudioFocusRequest request =
					new AudioFocusRequest.Builder(1).setAudioAttributes(attributes).setWillPauseWhenDucked(true)
							.setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener
									(focusListener).build();
			// Stored per listener so unregister can abandon this exact request; each later call
			// replaces the entry for the same listener.
			controller.focusRequests.put(focusListener, request);
			AudioManager audioManager = controller.audioManager;
			if (audioManager != null) {
				audioManager.requestAudioFocus(request);
			}

		} else {
			AudioManager audioManager = controller.audioManager;
			if (audioManager != null) {
				// Before API 26, focus is asked for on stream 3 (music) with gain 1 and is keyed
				// only by the listener.
				audioManager.requestAudioFocus(focusListener, 3, 1);
			}

		}
	}

	@Override
	public void release() {
		// Releasing only unregisters, so the same controller can be registered again afterwards.
		unregister();
	}
}
