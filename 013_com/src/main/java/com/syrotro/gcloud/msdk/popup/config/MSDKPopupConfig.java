package com.syrotro.gcloud.msdk.popup.config;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;

/**
 * One popup as the popup server describes it: where and when it shows, what it shows and where
 * answers go. Times are in seconds; 0 means no limit.
 */
public class MSDKPopupConfig {

    /** The privacy-policy popup of scene 0, or a popup of the game's own scenes. */
    public enum SceneType {
        DEFAULT,
        CUSTOM
    }

    public enum ContentType {
        RICH_TEXT(1),
        URL(2),
        HTML(3);

        public final int id;

        ContentType(int id) {
            this.id = id;
        }
    }

    /** EVERY_TIME: whenever its scene comes; ONCE: until answered once; CONDITION: when the server says so. */
    public enum Frequency {
        EVERY_TIME(0),
        ONCE(1),
        CONDITION(2);

        public final int id;

        Frequency(int id) {
            this.id = id;
        }
    }

    public int scene;
    public SceneType sceneType;
    public ContentType contentType;
    public Frequency frequency;
    public String validPlatform;
    public long validTime;
    public long expireTime;
    /** MD5 of the popup's content; also names its local file. */
    public String sig;
    /** The page of a URL popup, or where the content of the others is downloaded from. */
    public String uri;
    public String reportUrl;
    public String conditionUrl;
    public int windowType;
    public String nativeStyle;

    public MSDKPopupConfig(JSONObject json) {
        // A missing sceneType gives -1, which leaves sceneType null and the config invalid; 0 is
        // the default scene, any positive value a custom one.
        scene = json.optInt("sceneType", -1);
        sceneType = scene < 0 ? null : scene == 0 ? SceneType.DEFAULT : SceneType.CUSTOM;
        // An id that matches no constant leaves the field null and isValid false; a missing key
        // reads as 0, so no content type matches, while frequency becomes EVERY_TIME.
        int content = json.optInt("contentType");
        for (ContentType type : ContentType.values()) {
            if (type.id == content) contentType = type;
        }
        int freq = json.optInt("frequency");
        for (Frequency type : Frequency.values()) {
            if (type.id == freq) frequency = type;
        }
        // optString gives "" for a missing key, so these fields are never null.
        validPlatform = json.optString("validPlatform");
        validTime = json.optLong("validTime");
        expireTime = json.optLong("expireTime");
        sig = json.optString("sig");
        uri = json.optString("uri");
        reportUrl = json.optString("reportUrl");
        conditionUrl = json.optString("conditionUrl");
        windowType = json.optInt("windowType");
        nativeStyle = json.optString("nativeStyle");
    }

    /**
     * requestRemoteConfig downloads content only for configs that pass this check.
     */
    public boolean isValid() {
        return sceneType != null && contentType != null && frequency != null
                && !TextUtils.isEmpty(sig) && !TextUtils.isEmpty(uri)
                && (frequency != Frequency.CONDITION || !TextUtils.isEmpty(conditionUrl));
    }

    /** Where the popup's downloaded content is kept, encrypted. */
    public String getPopupFilePath(Context context) {
        // Example: sig "abc" gives <files dir>/MSDKPopup/abc; configs with the same sig share one
        // file.
        return new File(context.getFilesDir(), "MSDKPopup" + File.separator + sig).getPath();
    }
}
