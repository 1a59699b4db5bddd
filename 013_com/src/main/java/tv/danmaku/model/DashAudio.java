/*
 * Holds one audio stream entry of a DASH media response, which Gson fills from the JSON keys named
 * in each SerializedName annotation. Gson sets these fields directly by reflection, not through
 * the setters. The string and list fields start as empty values, not null. Their setters reject
 * null through Kotlin's parameter check.
 */
package tv.danmaku.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DashAudio {

    @SerializedName("bandwidth")
    private int bandWidth;
    @SerializedName("codecid")
    private int codecId;
    @SerializedName("id")
    private int id;
    @SerializedName("size")
    private int size;
    @SerializedName("base_url")
    private String baseUrl = "";
    @SerializedName("backup_url")
    private ArrayList<String> backupUrls = new ArrayList<>();
    @SerializedName("md5")
    private String md5 = "";

    public final ArrayList<String> getBackupUrls() {
        return backupUrls;
    }

    public final int getBandWidth() {
        return bandWidth;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final int getCodecId() {
        return codecId;
    }

    public final int getId() {
        return id;
    }

    public final String getMd5() {
        return md5;
    }

    public final int getSize() {
        return size;
    }

    public final void setBackupUrls(ArrayList<String> backupUrls) {
        // Throws when given null; "<set-?>" is the parameter name reported in the error.
        Intrinsics.checkNotNullParameter(backupUrls, "<set-?>");
        this.backupUrls = backupUrls;
    }

    public final void setBandWidth(int bandWidth) {
        this.bandWidth = bandWidth;
    }

    public final void setBaseUrl(String baseUrl) {
        // Same null rejection as the other reference setters, keeping the empty-string default's
        // non-null contract.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        this.baseUrl = baseUrl;
    }

    public final void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMd5(String md5) {
        Intrinsics.checkNotNullParameter(md5, "<set-?>");
        this.md5 = md5;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
