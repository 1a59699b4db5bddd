/*
 * Holds the profile returned when a user's information is fetched. The fields map to JSON keys
 * through @JsonProp, and the JsonSerializable superclass fills them from a string or a JSONObject.
 */
package com.syrotro.gcloud.msdk.api.friend;

import com.syrotro.gcloud.msdk.tools.json.JsonProp;
import com.syrotro.gcloud.msdk.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 拉取用户信息返回值
 */
public class MSDKPersonInfo extends JsonSerializable {
    /**
     * 用户的OPENID
     */
    @JsonProp("openid")
    public String openid;
    /**
     * 用户昵称
     */
    @JsonProp("userName")
    public String userName;
    /**
     * 用户性别
     */
    @JsonProp("gender")
    public int gender;
    /***
     * 用户的头像地址
     */
    @JsonProp("pictureUrl")
    public String pictureUrl;
    /**
     * 国家/地区
     */
    @JsonProp("country")
    public String country;
    /**
     * 省份
     */
    @JsonProp("province")
    public String province;
    /**
     * 城市
     */
    @JsonProp("city")
    public String city;
    /**
     * 语言
     */
    @JsonProp("language")
    public String language;

    /**
     * An empty profile has gender 0 and every String field null.
     */
    public MSDKPersonInfo() {
    }

    /**
     * @param json
     * @throws JSONException
     * @Description: 根据json串初始化
     **/
    public MSDKPersonInfo(String json) throws JSONException {
        // Malformed JSON surfaces as JSONException from the superclass, so no half-built object is
        // returned.
        super(json);
    }

    /**
     * @param jsonObject
     * @throws JSONException
     * @Description: 根据jsonObject初始化
     **/
    public MSDKPersonInfo(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * Prints all eight fields; null strings appear as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "MSDKPersonInfo{" +
                "openid='" + openid + '\'' +
                ", userName='" + userName + '\'' +
                ", gender=" + gender +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
