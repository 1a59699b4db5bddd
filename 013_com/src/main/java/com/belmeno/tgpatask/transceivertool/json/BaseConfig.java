/*
 * Holds the SDK's base settings: request hosts, the LDNS switch and domain, a cloud appid, the
 * default storage domain, a package name and a target whitelist. The constructor fills in
 * defaults, and parseJson overwrites only the keys present in a JSON string.
 * checkDetectValidByWhiteList then decides whether a requested target passes the whitelist.
 */
package com.belmeno.tgpatask.transceivertool.json;

import android.util.Log;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk默认参数配置类
 */
public class BaseConfig {
    /**
     * 是否开启ldns探测
     */
    private boolean ldns;
    /**
     * 接口请求地址
     */
    private String host;
    /**
     * v6接口请求地址
     */
    private String v6Host;

    /**
     * qos运营商测速app内调用tdm的包名
     */
    private String tdmPackage;

    /**
     * 控制台appid，必填参数
     */
    private String qcloudAppid;
    /**
     * ldns探测域名，必填参数
     */
    private String ldnsDomain;
    /**
     * cos默认bucket地址，必填参数
     */
    private String cosDefaultDomain;

    /**
     * 内网环境白名单
     */
    private ArrayList<String> whiteList;

    /**
     * Host defaults are read from ConfigConsts' non-final static fields at construction, so later
     * reassignments of those fields do not reach an existing instance. The "mustfilled" values for
     * ldnsDomain and cosDefaultDomain are overwritten a few lines below and never survive the
     * constructor.
     */
    public BaseConfig() {
        tdmPackage = "com.tdatamaster.tdm.TDataMaster";
        whiteList = new ArrayList<>();
        ldnsDomain = "mustfilled";
        cosDefaultDomain = "mustfilled";
        host = ConfigConsts.CLOUD_URL;
        v6Host = ConfigConsts.V6IP_DOMAIN;
        qcloudAppid = "YOUR_QCLOUD_APPID";
        ldnsDomain = ConfigConsts.LDNS_DOMAIN;
        cosDefaultDomain = ConfigConsts.QCLOUD_URL;
        ldns = true;
    }

    /**
     * json解析方法，使用getter方法获取参数
     * @param jsonStr json字符串
     */
    public void parseJson(String jsonStr) {
        // Each key is applied as it is read. A JSONException partway through leaves earlier fields
        // updated and later ones unchanged, and a string that is not valid JSON changes nothing.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("host")) {
                host = jsonObj.getString("host").replace("https://","").replace("http://","");
            }
            if (jsonObj.has("ldns")) {
                ldns = jsonObj.getBoolean("ldns");
            }
            if (jsonObj.has("v6Host")) {
                v6Host = jsonObj.getString("v6Host").replace("https://","").replace("http://","");
            }
            if (jsonObj.has("tdmPackage")) {
                tdmPackage = jsonObj.getString("tdmPackage");
            }
            if (jsonObj.has("qcloudAppid")) {
                qcloudAppid = jsonObj.getString("qcloudAppid");
            }
            if (jsonObj.has("cosDefaultDomain")) {
                cosDefaultDomain = jsonObj.getString("cosDefaultDomain");
            }
            if (jsonObj.has("ldnsDomain")) {
                ldnsDomain = jsonObj.getString("ldnsDomain");
            }
            if (jsonObj.has("whitelist")) {
                // The list is replaced only when "whitelist" is present. If reading an element
                // fails, the list stays cleared or only partly filled.
                whiteList.clear();
                JSONArray whiteListArray = jsonObj.getJSONArray("whitelist");
                int i;
                for (i = 0; i < whiteListArray.length(); i++) {
                    whiteList.add(whiteListArray.getString(i));
                }
            }
        } catch (JSONException e) {
            android.util.Log.e("ENQSDK", "[BaseConfig.parseJson]\n" + e.toString());
            LogUtil.e(ConfigConsts.LOG_TAG, "[BaseConfig.parseJson]\n" + e.toString());
        }
    }

    /**
     * 白名单校验
     * @param target 用户请求ip——比对白名单校验合法性
     * @return 校验结果
     */
    public boolean checkDetectValidByWhiteList(String target) {
        boolean valid = false;
        if (target == null) {
            valid = false;
        } else {
            // An empty whitelist accepts every non-null target.
            if (whiteList.size() == 0) {
                valid = true;
            } else {
                Iterator<String> iterator = whiteList.iterator();

                for (; iterator.hasNext(); ) {
                    String pattern = iterator.next();
                    if (pattern == null) {
                        continue;
                    }

                    // Removing the asterisks turns "*.b.c" into ".b.c", so "a.b.c" matches but
                    // "b.c" itself does not. This suffix test is case-sensitive, while the exact
                    // patterns below ignore case.
                    if (pattern.startsWith("*.")) {
                        if (target.endsWith(pattern.replace("*", ""))) {
                            valid = true;
                            break;
                        }
                    } else if (pattern.compareToIgnoreCase(target) == 0) {
                        valid = true;
                        break;
                    }
                }
            }
        }
        return valid;
    }

    public boolean getLdnsSwitch() {
        return ldns;
    }
    public String getHost() {
        return host;
    }
    public String getV6Host() {
        return v6Host;
    }
    public String getQcloudAppid() {
        return qcloudAppid;
    }
    public String getTdmPackage() {
        return tdmPackage;
    }
    public String getLdnsDomain() {
        return ldnsDomain;
    }
    public String getCosDefaultDomain() {
        return cosDefaultDomain;
    }
}
