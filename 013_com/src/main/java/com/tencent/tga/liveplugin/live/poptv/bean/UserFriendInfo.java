/*
 * Holds one friend's profile as strings. It can be filled from the uid plus a positional JSON
 * array string, or built directly from nine values. The array constructor copies elements by fixed
 * index through the setters. Every field also has a plain getter and setter, so values can be read
 * or replaced after construction.
 */
package com.tencent.tga.liveplugin.live.poptv.bean;

import org.json.JSONArray;
import org.json.JSONException;

public class UserFriendInfo {

    private String uid = "";
    private String worldID = "";
    private String headurl = "";
    /**
     * Starts as "0" rather than empty, so a profile whose array lacks this element still has a
     * status value.
     */
    private String isOnline = "0";
    /** 最后登陆时间 */
    private String lastLoginTime = "";
    private String userName = "";
    private String level = "";
    private String rankShowGrade="";
    private String pvpLevel = ""; 
    
    /** Parses a JSON array laid out as [worldID, headurl, isOnline, lastLoginTime, userName, level, rankShowGrade, pvpLevel]. */
    public UserFriendInfo(String uid, String userJson) {
    	this.uid = uid;
    	try {
			// A malformed string throws here, so only uid is set and every other field keeps its
			// initial value.
			JSONArray userJsonArr = new JSONArray(userJson);
			// get throws once an index is past the end, so a short array fills only its leading
			// fields. For example, ["s1","u"] sets worldID and headurl, and the rest keep their
			// initial values. A JSON null element becomes the text "null".
			setWorldID(userJsonArr.get(0).toString());
			setHeadurl(userJsonArr.get(1).toString());
			setIsOnline(userJsonArr.get(2).toString());
			setLastLoginTime(userJsonArr.get(3).toString());
			setUserName(userJsonArr.get(4).toString());
			setLevel(userJsonArr.get(5).toString());
			setRankShowGrade(userJsonArr.get(6).toString());
			setPvpLevel(userJsonArr.get(7).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Assigns each argument as given, with no parsing or checks, so null arguments are stored as
     * null and replace the initial values.
     */
    public UserFriendInfo(String uid, String worldID, String headurl, String isOnline, String lastLoginTime, String userName, String level, String rankShowGrade, String pvpLevel) {
        this.uid = uid;
        this.worldID = worldID;
        this.headurl = headurl;
        this.isOnline = isOnline;
        this.lastLoginTime = lastLoginTime;
        this.userName = userName;
        this.level = level;
        this.rankShowGrade = rankShowGrade;
        this.pvpLevel = pvpLevel;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
    
    public String getPvpLevel() {
		return pvpLevel;
	}

	public void setPvpLevel(String pvpLevel) {
		this.pvpLevel = pvpLevel;
	}

	public String getRankShowGrade() {
		return rankShowGrade;
	}

	public void setRankShowGrade(String rankShowGrade) {
		this.rankShowGrade = rankShowGrade;
	}

	public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWorldID() {
        return worldID;
    }

    public void setWorldID(String worldID) {
        this.worldID = worldID;
    }

}
