/*
 * Holds one activity card's id, image URL, schema and red dot type. Strings start empty, and the
 * id and schema getters return "" for a null set value; the image getter does not. A red type of
 * 0, the default, shows no dot.
 */
package com.tencent.tga.liveplugin.live.right.activities.bean;

public class ActivityItemBean {
    private String activityId = "";
    private String backgroundImgUrl = "";
    private String schema = "";
    private int redType;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getSchema() {
        return schema == null ? "" : schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public int getRedType() {
        return redType;
    }

    public void setRedType(int redType) {
        this.redType = redType;
    }

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }
}
