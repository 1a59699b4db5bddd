/*
 * Parcelable bundle of player and danmaku overlay settings, covering playback toggles, picture
 * adjustments, text styling, blocking filters and gestures. writeToParcel and the Parcel
 * constructor must stay in lockstep: the parcelled fields are written and read in exactly the same
 * order and type. Any mismatch shifts every later read. CREATOR rebuilds instances through that
 * constructor.
 */
package bili;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DanmakuConfig implements Parcelable {

	public static final Creator<DanmakuConfig> CREATOR = new Creator<DanmakuConfig>() {

		@Override
		public DanmakuConfig createFromParcel(Parcel parcel) {
			return new DanmakuConfig(parcel);
		}

		@Override
		public DanmakuConfig[] newArray(int capacity) {
			return new DanmakuConfig[capacity];
		}
	};

	public boolean mute;// 是否静音
	public boolean fullscreen;// 全屏
	public boolean looping;// 循环播放
	public boolean showDanmaku;// 显示弹幕
	public boolean hardwareAccel; // 硬件加速
	public boolean preload;// 视频预加载

	public boolean showSubtitle;// 显示字幕
	public boolean dolbyAudio;// 杜比音效
	public boolean tunnelMode;

	public int scaleMode;// 缩放模式
	public int selectedTrack;// 选择的轨道
	public int rotation;// 旋转角度

	public float speed;// 播放速度
	public float brightness;// 亮度
	public float contrast;// 对比度
	public float saturation;// 饱和度
	public float volume;// 音量
	public float gamma; // Gamma


	public SubtitleStyles.Style subtitleStyle;// 字幕样式

	public boolean autoPlay // 是否自动播放
	= true;

	/**
	 * Wrapped with Collections.synchronizedSet for use across threads; it is not written to the
	 * parcel, so an unparcelled copy starts empty.
	 */
	public final Set<String> bufferedTags = Collections.synchronizedSet(new HashSet());
	public boolean keepScreenOn = true;

	// 弹幕设置
	public float domain;
	public float textScale = 1.0f;
	public float opacity = 1.0f;
	public boolean bold;
	public boolean useCustomFont;
	public boolean duplicateMerging;
	public final Set<String> blockedWords = Collections.synchronizedSet(new HashSet());
	public boolean blockGuest;
	public boolean blockColored;
	public float screenRatioSetting;
	public int progress;
	public boolean enabled;
	public int filterLevel = -1;
	public boolean blockTop;
	public boolean blockScroll;
	public boolean blockBottom;
	public boolean blockOverlay;
	public boolean tapToSeek;
	public boolean doubleTapPause;
	public boolean gestureEnabled;


	public DanmakuConfig() {
		scaleMode = -1;
		rotation = -1;
		speed = 1.0f;
		volume = 1.0f;
		brightness = 0.8f;
		contrast = 8.0f;
		saturation = 1.0f;
		gamma = 0.0f;
		selectedTrack = -1;
	}

	/**
	 * Field initializers run before this body, but each parcelled field is then overwritten, so
	 * the defaults of the no-argument constructor do not apply here.
	 */
	public DanmakuConfig(Parcel parcel) {
		// Any nonzero byte reads as true, which matches the 1 or 0 bytes that writeToParcel emits.
		mute = parcel.readByte() != 0;
		fullscreen = parcel.readByte() != 0;
		looping = parcel.readByte() != 0;
		showDanmaku = parcel.readByte() != 0;
		hardwareAccel = parcel.readByte() != 0;
		preload = parcel.readByte() != 0;

		showSubtitle = parcel.readByte() != 0;
		dolbyAudio = parcel.readByte() != 0;

		// keepScreenOn is read here, between dolbyAudio and tunnelMode, not where it is declared;
		// the write side uses the same slot.
		keepScreenOn = parcel.readByte() != 0;
		tunnelMode = parcel.readByte() != 0;

		scaleMode = parcel.readInt();
		selectedTrack = parcel.readInt();
		rotation = parcel.readInt();

		speed = parcel.readFloat();
		brightness = parcel.readFloat();
		contrast = parcel.readFloat();
		saturation = parcel.readFloat();
		volume = parcel.readFloat();

		// Uses this class's loader to instantiate the nested style; a null style written with
		// writeParcelable reads back as null.
		subtitleStyle = parcel.readParcelable(DanmakuConfig.class.getClassLoader());
		autoPlay = parcel.readByte() != 0;
		// gamma follows autoPlay in the stream, even though it sits with the other floats in the
		// class.
		gamma = parcel.readFloat();

		tapToSeek = parcel.readByte() != 0;
		doubleTapPause = parcel.readByte() != 0;
		gestureEnabled = parcel.readByte() != 0;

		domain = parcel.readFloat();
		textScale = parcel.readFloat();
		opacity = parcel.readFloat();
		bold = parcel.readByte() != 0;
		useCustomFont = parcel.readByte() != 0;
		duplicateMerging = parcel.readByte() != 0;
		// Words are added into the existing set rather than replacing it, because the field is
		// final; duplicate words collapse into one entry.
		Collections.addAll(blockedWords, parcel.createStringArray());
		blockGuest = parcel.readByte() != 0;
		blockColored = parcel.readByte() != 0;
		screenRatioSetting = parcel.readFloat();
		progress = parcel.readInt();
		enabled = parcel.readByte() != 0;
		filterLevel = parcel.readInt();
		blockTop = parcel.readByte() != 0;
		blockScroll = parcel.readByte() != 0;
		blockBottom = parcel.readByte() != 0;
		blockOverlay = parcel.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Each boolean becomes one byte, 1 or 0. A new field must be added at the same position
		// here and in the Parcel constructor.
		parcel.writeByte((byte) (mute ? 1 : 0));
		parcel.writeByte((byte) (fullscreen ? 1 : 0));
		parcel.writeByte((byte) (looping ? 1 : 0));
		parcel.writeByte((byte) (showDanmaku ? 1 : 0));
		parcel.writeByte((byte) (hardwareAccel ? 1 : 0));
		parcel.writeByte((byte) (preload ? 1 : 0));

		parcel.writeByte((byte) (showSubtitle ? 1 : 0));
		parcel.writeByte((byte) (dolbyAudio ? 1 : 0));

		parcel.writeByte((byte) (keepScreenOn ? 1 : 0));
		parcel.writeByte((byte) (tunnelMode ? 1 : 0));

		parcel.writeInt(scaleMode);
		parcel.writeInt(selectedTrack);
		parcel.writeInt(rotation);
		parcel.writeFloat(speed);
		parcel.writeFloat(brightness);
		parcel.writeFloat(contrast);
		parcel.writeFloat(saturation);
		parcel.writeFloat(volume);
		parcel.writeParcelable(subtitleStyle, flags);
		parcel.writeByte((byte) (autoPlay ? 1 : 0));
		parcel.writeFloat(gamma);
		parcel.writeByte((byte) (tapToSeek ? 1 : 0));
		parcel.writeByte((byte) (doubleTapPause ? 1 : 0));
		parcel.writeByte((byte) (gestureEnabled ? 1 : 0));

		parcel.writeFloat(domain);
		parcel.writeFloat(textScale);
		parcel.writeFloat(opacity);
		parcel.writeByte((byte) (bold ? 1 : 0));
		parcel.writeByte((byte) (useCustomFont ? 1 : 0));
		parcel.writeByte((byte) (duplicateMerging ? 1 : 0));
		// Snapshots the set into an array; toArray on a synchronized set holds its lock for the
		// copy.
		parcel.writeStringArray(blockedWords.toArray(new String[0]));
		parcel.writeByte((byte) (blockGuest ? 1 : 0));
		parcel.writeByte((byte) (blockColored ? 1 : 0));
		parcel.writeFloat(screenRatioSetting);
		parcel.writeInt(progress);
		parcel.writeByte((byte) (enabled ? 1 : 0));
		parcel.writeInt(filterLevel);
		parcel.writeByte((byte) (blockTop ? 1 : 0));
		parcel.writeByte((byte) (blockScroll ? 1 : 0));
		parcel.writeByte((byte) (blockBottom ? 1 : 0));
		parcel.writeByte((byte) (blockOverlay ? 1 : 0));
	}

}
