/*
 * Immutable-looking holder for a hero's name, numeric ID and image URL, all set by the constructor
 * and exposed through getters and setters.
 */
package com.tencent.tga.liveplugin.live.poptv.bean;

public class UserHeroInfo {
    private String mHeroName;
    private int    mHeroID;
    private String mHeroUrl;

    public UserHeroInfo(String heroName, int heroID, String heroUrl) {
        mHeroName = heroName;
        mHeroID   = heroID;
        mHeroUrl  = heroUrl;
    }

    /**
     * Accessor names keep the m prefix of the fields, such as getmHeroID, and callers must use
     * them as spelled.
     */
    public int getmHeroID() {
        return mHeroID;
    }

    public void setmHeroID(int mHeroID) {
        this.mHeroID = mHeroID;
    }

    public String getmHeroName() {
        return mHeroName;
    }

    public void setmHeroName(String mHeroName) {
        this.mHeroName = mHeroName;
    }

    public String getmHeroUrl() {
        return mHeroUrl;
    }

    public void setmHeroUrl(String mHeroUrl) {
        this.mHeroUrl = mHeroUrl;
    }
}
