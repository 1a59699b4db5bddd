/*
 * Holds the result of a login, bind or token refresh on top of the shared MSDKRet result fields.
 * Each field carries a @JsonProp key naming its JSON property, and the string and JSONObject
 * constructors leave parsing to MSDKRet. The error constructors fill only the MSDKRet error
 * information, so the account fields keep their Java defaults.
 */
package com.syrotro.gcloud.msdk.api.account;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 登录、绑定/刷新票据返回信息
 */
public class MSDKAccountRet extends MSDKRet  {
	
    /**
     * 平台ID，渠道ID
     */
	@JsonProp("channelid")
    public int channelID;
    /**
     * 平台ID
     */
	@JsonProp("channel")
    public String channel;
    /**
     * 请求序列号
     */
	@JsonProp("seq")
    public String seqID;
    /**
     * 用户名
     */
	@JsonProp("user_name")
    public String username;
    /**
     * 用户ID
     */
	@JsonProp("uid")
    public String uid;
    /**
     * 用户票据
     */
	@JsonProp("token")
    public String token;
    /**
     * token过期时间
     */
	@JsonProp("expiretime")
    public String expiretime;
    /**
     * 是否是注册
     */
	@JsonProp("isRegister")
    public int isRegister;
    /**
     * 是否需要设置游戏密码
     */
	@JsonProp("isSetPassword")
    public int isSetPassword;
    /**
     * 是否需要设置邮箱
     */
	@JsonProp("isReceiveEmail")
    public int isReceiveEmail;
    /**
     * 验证码过期时间
     */
	@JsonProp("verifyCodeExpireTime")
    public int verifyCodeExpireTime;

    /**
     * Builds an empty result: the int fields are 0 and the String fields are null until assigned.
     */
    public MSDKAccountRet() {
	}

    /** 
     * @Description: 从字符串初始化
     * @param json
     * @exception JSONException
     **/
    public MSDKAccountRet(String json) throws JSONException {
        // A malformed string surfaces as JSONException from MSDKRet and no object is produced.
        super(json);
    }

    /** 
     * @Description: 从JSONObject初始化
     * @param jsonObject
     * @exception JSONException
     **/
    public MSDKAccountRet(JSONObject jsonObject) throws JSONException {
        // Parsing is left to MSDKRet, the same as in the string constructor.
        super(jsonObject);
    }

    /** 
     * @Description: 构造一个errorCode错误的返回
     **/
    public MSDKAccountRet(int errorCode, int perrorCode) {
        // For error results only; channelID, uid, token and the other account fields stay 0 or
        // null.
        super(errorCode, perrorCode);
    }

    /** 
     * @Description: 构造一个errorCode错误的返回
     **/
    public MSDKAccountRet(int errorCode, int perrorCode, int msdkExtInfoType) {
        super(errorCode, perrorCode, msdkExtInfoType);
    }

    /** 
     * @Description: 构造一个errorCode错误的返回
     **/
    public MSDKAccountRet(int errorCode, int perrorCode, String msg, int thirdCode, String thirdMsg) {
        super(errorCode, perrorCode, msg, thirdCode, thirdMsg);
    }

    /** 
     * @Description: 构造一个errorCode错误的返回
     **/
    public MSDKAccountRet(int errorCode, int perrorCode, int msdkExtInfoType,
                          String msg) {
        super(errorCode, perrorCode, msdkExtInfoType, msg);
    }

    /**
     * Prints the eleven fields declared here, token included as is, but none of the MSDKRet
     * fields, because super.toString is not called.
     */
    @Override
    public String toString() {
        return "MSDKAccountRet{" +
                "channelID='" + channelID + '\'' +
                ", channel='" + channel + '\'' +
                ", seqID=" + seqID +
                ", username=" + username +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", expiretime=" + expiretime +
                ", isRegister='" + isRegister + '\'' +
                ", isSetPassword='" + isSetPassword + '\'' +
                ", isReceiveEmail='" + isReceiveEmail + '\'' +
                ", verifyCodeExpireTime='" + verifyCodeExpireTime + '\'' +
                '}';
    }
}
