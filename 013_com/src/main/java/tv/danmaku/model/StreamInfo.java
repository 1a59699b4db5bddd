/*
 * Describes one stream, read by Gson from the keys named in its annotations. Of its fields,
 * MediaResource reads only quality: once for the supported-quality list, and once for the quality
 * of each player stream. If a stream has no info object at all, MediaResource falls back to a
 * fixed number instead.
 */
package tv.danmaku.model;

import com.google.gson.annotations.SerializedName;

public final class StreamInfo {

    @SerializedName(value = "format")
    private String format = "";

    /**
     * Stays 0 when the key is absent, so that stream is reported with quality 0 rather than
     * skipped.
     */
    @SerializedName(value = "quality")
    private int quality;

    @SerializedName(value = "no_rexcode")
    private boolean noRexCode;

    @SerializedName(value = "attribute")
    private int attribute;

    @SerializedName(value = "intact")
    private boolean intact;

    /**
     * String fields keep their empty-string initializers when the key is absent.
     */
    @SerializedName(value = "new_description")
    private String newDescription = "";

    @SerializedName(value = "display_desc")
    private String displayDesc = "";

    public final int getAttribute() {
        return attribute;
    }

    public final String getDisplayDesc() {
        return displayDesc;
    }

    public final String getFormat() {
        return format;
    }

    public final boolean getIntact() {
        return intact;
    }

    public final String getNewDescription() {
        return newDescription;
    }

    public final boolean getNoRexCode() {
        return noRexCode;
    }

    public final int getQuality() {
        return quality;
    }

    public final void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public final void setDisplayDesc(String displayDesc) {
        this.displayDesc = displayDesc;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setIntact(boolean intact) {
        this.intact = intact;
    }

    public final void setNewDescription(String newDescription) {
        this.newDescription = newDescription;
    }

    public final void setNoRexCode(boolean noRexCode) {
        this.noRexCode = noRexCode;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }
}
