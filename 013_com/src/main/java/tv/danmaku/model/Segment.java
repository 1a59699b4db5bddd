/*
 * One piece of a segmented, non-DASH video, read by Gson from the keys named in its annotations.
 * MediaResource.translateToIjkMediaAsset turns url, length, size and backup_url into one player
 * segment each, in list order. order and md5 are only stored and returned.
 */
package tv.danmaku.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Segment {

    @SerializedName(value = "size")
    private int size;

    @SerializedName(value = "order")
    private int order;

    @SerializedName(value = "url")
    private String url = "";

    @SerializedName(value = "length")
    private int length;

    /**
     * Starts as an empty list, not null, when the key is absent. setBackupUrls can still replace
     * it with null.
     */
    @SerializedName(value = "backup_url")
    private ArrayList<String> backupUrls = new ArrayList<String>();

    @SerializedName(value = "md5")
    private String md5 = "";

    public final ArrayList<String> getBackupUrls() {
        return backupUrls;
    }

    public final int getLength() {
        return length;
    }

    public final String getMd5() {
        return md5;
    }

    public final int getOrder() {
        return order;
    }

    public final int getSize() {
        return size;
    }

    public final String getUrl() {
        return url;
    }

    public final void setBackupUrls(ArrayList<String> backupUrls) {
        this.backupUrls = backupUrls;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
