/*
 * Carries pre-download settings: whether mobile data may be used, the download directory, a speed
 * limit, a token, the controlling role, and whether downloads resume on Wi-Fi. Only the speed
 * limit and role can change after construction; copy builds a separate instance from the getters
 * and createDefault supplies starting values.
 */
package com.belmeno.mgpa.bgdownload;

import com.belmeno.mgpa.bgdownload.storage.PreDownloadFiles;

@Keep
public class PreDownloadConfig {

    private final boolean canMobileNet;
    private final String downloadPath;
    private long limitedSpeed;
    private final String token;
    private CtrlRole ctrlRole;
    private final boolean isAutoResumeByWiFi;

    public PreDownloadConfig(boolean canMobileNet, String downloadPath,
                             long limitedSpeed, String token,
                             CtrlRole role, boolean isAutoResumeByWiFi) {
        this.canMobileNet = canMobileNet;
        this.downloadPath = downloadPath;
        this.limitedSpeed = limitedSpeed;
        this.token = token;
        this.ctrlRole = role;
        this.isAutoResumeByWiFi = isAutoResumeByWiFi;
    }

    /**
     * Values are passed as they are, so String and CtrlRole references are shared, but the result
     * is a distinct object that callers' later setter calls do not reach.
     */
    public static PreDownloadConfig copy(PreDownloadConfig config) {
        return new PreDownloadConfig(config.isCanMobileNet(), config.getDownloadPath(),
                config.getLimitedSpeed(), config.getToken(), config.getCtrlRole(),
                config.isAutoResumeByWiFi());
    }

    /**
     * Defaults: no mobile data, the directory from PreDownloadFiles, limit 0, empty token, role
     * NONE and Wi-Fi auto-resume enabled.
     */
    public static PreDownloadConfig createDefault() {
        return new PreDownloadConfig(false, PreDownloadFiles.getPreDownloadDir(),
                0, "", CtrlRole.NONE, true);
    }

    public void setLimitedSpeed(long limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public boolean isAutoResumeByWiFi() {
        return isAutoResumeByWiFi;
    }

    public boolean isCanMobileNet() {
        return canMobileNet;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public long getLimitedSpeed() {
        return limitedSpeed;
    }

    public String getToken() {
        return token;
    }

    public CtrlRole getCtrlRole() {
        return ctrlRole;
    }

    public void setCtrlRole(CtrlRole ctrlRole) {
        this.ctrlRole = ctrlRole;
    }

    /**
     * Lists all six fields; BgPreDownloadManager.init logs this string after storing a config.
     */
    @Override
    public String toString() {
        return "PreDownloadConfig{" +
                "canMobileNet=" + canMobileNet +
                ", downloadPath='" + downloadPath + '\'' +
                ", limitedSpeed=" + limitedSpeed +
                ", token='" + token + '\'' +
                ", ctrlRole=" + ctrlRole +
                ", isAutoResumeByWiFi=" + isAutoResumeByWiFi +
                '}';
    }
}
