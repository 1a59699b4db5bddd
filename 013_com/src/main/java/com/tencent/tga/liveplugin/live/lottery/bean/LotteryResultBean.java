/*
 * Holds lottery draw results: a lottery id, a numeric result code, an error message and, for each
 * prize, its id, image URL, type, name and winners. It is built either from an HTTP JSON response
 * through fromJson or from a protobuf end-of-lottery broadcast through getLotteryResultRsp. The
 * JSON path runs fromJson, then parseLotteryResult, then LotteryUserInfoBean.fromJson, then
 * UserListBean.fromJson, filling defaults for missing keys and dropping entries that are not JSON
 * objects. The broadcast path copies protobuf byte-string fields through
 * PBDataUtils.byteString2String and getLotteryUserInfoBeanList. The nested classes are mutable
 * holders with getters, setters and toString.
 */
package com.tencent.tga.liveplugin.live.lottery.bean;

import com.tencent.protocol.tmes.codm.broadcast.LotteryEndBroadcastMsg;
import com.tencent.protocol.tmes.codm.broadcast.LotteryResult;
import com.tencent.protocol.tmes.codm.broadcast.UserInfo;
import com.tencent.tga.liveplugin.networkutil.PBDataUtils;
import com.tencent.tme.log.TMELog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryResultBean {
    private static final String TAG = "LotteryResultBean";

    /**
     * Result code taken from JSON, or -1 when the key is missing; beans built by the constructor
     * or getLotteryResultRsp keep the default 0 because neither sets it.
     */
    private int result;
    private String lottery_id;
    private List<LotteryUserInfoBean> lottery_result;

    /**
     * Server error text: an empty string when the JSON lacks it, and null for beans not built by
     * fromJson.
     */
    private String err_msg;

    /**
     * Sets only the id and the prize list; result and err_msg stay 0 and null unless fromJson
     * assigns them afterwards.
     */
    public LotteryResultBean(String lottery_id, List<LotteryUserInfoBean> lottery_result) {
        this.lottery_result = lottery_result;
        this.lottery_id = lottery_id;
    }

    /**
     * Returns null if anything throws while parsing, for example when json itself is null. Missing
     * keys instead fall back to -1, empty strings and an empty prize list.
     */
    public static LotteryResultBean fromJson(JSONObject json) {
        try {
            int result = json.optInt("result", -1);
            String lotteryId = json.optString("lottery_id", "");
            String errMsg = json.optString("err_msg", "");
            // optJSONArray gives null for a missing or non-array value, and parseLotteryResult
            // turns that into an empty list.
            List<LotteryUserInfoBean> lotteryResult = parseLotteryResult(json.optJSONArray("lottery_result"));
            LotteryResultBean lotteryResultBean = new LotteryResultBean(lotteryId, lotteryResult);
            lotteryResultBean.result = result;
            lotteryResultBean.err_msg = errMsg;
            return lotteryResultBean;
        } catch (Exception e) {
            TMELog.e(TAG, "Failed to parse JSON", e);
        }
        return null;
    }

    /**
     * Builds the prize list in array order and never returns null. It skips elements that are not
     * JSON objects, because getJSONObject throws, and elements for which
     * LotteryUserInfoBean.fromJson returns null. For example, an array of an object, the number 5
     * and another object yields two entries.
     */
    private static List<LotteryUserInfoBean> parseLotteryResult(JSONArray jsonArray) {
        List<LotteryUserInfoBean> lotteryResult = new ArrayList<>();
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                try {
                    LotteryUserInfoBean lotteryUserInfoBean = LotteryUserInfoBean.fromJson(jsonArray.getJSONObject(i));
                    if (lotteryUserInfoBean != null) {
                        lotteryResult.add(lotteryUserInfoBean);
                    }
                } catch (JSONException e) {
                    TMELog.e(TAG, "Failed to parse JSON", e);
                }
            }
        }
        return lotteryResult;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getLottery_id() {
        return lottery_id;
    }

    public void setLottery_id(String lottery_id) {
        this.lottery_id = lottery_id;
    }

    public List<LotteryUserInfoBean> getLottery_result() {
        return lottery_result;
    }

    public void setLottery_result(List<LotteryUserInfoBean> lottery_result) {
        this.lottery_result = lottery_result;
    }

    /**
     * Converts an end-of-lottery broadcast into a bean with one LotteryUserInfoBean per broadcast
     * LotteryResult, kept in the same order. Byte-string fields become Strings through
     * PBDataUtils, and result and err_msg are left unset.
     */
    public static LotteryResultBean getLotteryResultRsp(LotteryEndBroadcastMsg broadcastRsp) {
        List<LotteryResultBean.LotteryUserInfoBean> lotteryUserInfoBeans = new ArrayList<>();
        for (int i = 0; i < broadcastRsp.lottery_result.size(); i++) {
            LotteryResult lotteryResult = broadcastRsp.lottery_result.get(i);
            // Argument order follows the LotteryUserInfoBean constructor: id, URL, type, winners,
            // name.
            LotteryResultBean.LotteryUserInfoBean lotteryUserInfoBean = new LotteryResultBean.LotteryUserInfoBean(
                    PBDataUtils.byteString2String(lotteryResult.gift_id),
                    PBDataUtils.byteString2String(lotteryResult.gift_url),
                    lotteryResult.gift_type,
                    LotteryResultBean.getLotteryUserInfoBeanList(lotteryResult.user_list),
                    PBDataUtils.byteString2String(lotteryResult.gift_name)
            );
            lotteryUserInfoBeans.add(lotteryUserInfoBean);
        }
        return new LotteryResultBean(PBDataUtils.byteString2String(broadcastRsp.lottery_id), lotteryUserInfoBeans);


    }

    /**
     * Maps protobuf UserInfo entries to UserListBean in order, and an empty input gives an empty
     * list. area is turned into text by concatenating it with an empty string, so a value 12
     * becomes "12".
     */
    public static List<LotteryResultBean.LotteryUserInfoBean.UserListBean> getLotteryUserInfoBeanList(List<UserInfo> userInfo) {
        List<LotteryResultBean.LotteryUserInfoBean.UserListBean> userListBeans = new ArrayList<>();
        for (int i = 0; i < userInfo.size(); i++) {
            LotteryResultBean.LotteryUserInfoBean.UserListBean userListBean = new LotteryResultBean.LotteryUserInfoBean.UserListBean(PBDataUtils.byteString2String(userInfo.get(i).openid), PBDataUtils.byteString2String(userInfo.get(i).nick), userInfo.get(i).area + "");
            userListBeans.add(userListBean);
        }
        return userListBeans;
    }


    /**
     * One prize of a draw together with the users who won it; gift_type keeps the raw integer
     * received.
     */
    public static class LotteryUserInfoBean {
        private static final String TAG = "LotteryUserInfoBean";
        private String gift_url;
        private int gift_type;
        private String giftid;
        private String gift_name;
        private List<UserListBean> user_list;

        public LotteryUserInfoBean(String giftid, String gift_url, int gift_type, List<UserListBean> user_list, String gift_name) {
            this.giftid = giftid;
            this.gift_url = gift_url;
            this.gift_type = gift_type;
            this.user_list = user_list;
            this.gift_name = gift_name;
        }

        /**
         * Missing keys fall back to empty strings and gift_type 0. It returns null only when an
         * exception is caught, such as when json is null, and parseLotteryResult then drops that
         * entry.
         */
        public static LotteryUserInfoBean fromJson(JSONObject json) {
            LotteryUserInfoBean lotteryUserInfoBean = null;
            try {
                String giftUrl = json.optString("gift_url", "");
                int giftType = json.optInt("gift_type", 0);
                // The JSON key here is "giftid" with no underscore, unlike the other gift keys, so
                // the two spellings must stay as they are to match the payload.
                String giftId = json.optString("giftid", "");
                String giftName = json.optString("gift_name", "");
                List<UserListBean> userList = UserListBean.fromJson(json.optJSONArray("user_list"));
                lotteryUserInfoBean = new LotteryUserInfoBean(giftId, giftUrl, giftType, userList, giftName);
            } catch (Exception e) {
                TMELog.e(TAG, "Failed to parse JSON", e);
            }
            return lotteryUserInfoBean;
        }

        public String getGift_url() {
            return gift_url;
        }

        public void setGift_url(String gift_url) {
            this.gift_url = gift_url;
        }

        public int getGift_type() {
            return gift_type;
        }

        public void setGift_type(int gift_type) {
            this.gift_type = gift_type;
        }

        public String getGiftid() {
            return giftid;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }

        @Override
        public String toString() {
            return "LotteryUserInfoBean{" +
                    "gift_url='" + gift_url + '\'' +
                    ", gift_type=" + gift_type +
                    ", giftid='" + giftid + '\'' +
                    ", gift_name='" + gift_name + '\'' +
                    ", user_list=" + user_list +
                    '}';
        }


        /**
         * One winner, with openid, nickname and area all stored as strings, whether they came from
         * JSON or from the broadcast.
         */
        public static class UserListBean {
            private static final String TAG = "UserListBean";
            private String openid;
            private String nick;
            private String area;

            public UserListBean(String openid, String nick, String area) {
                this.openid = openid;
                this.nick = nick;
                this.area = area;
            }

            /**
             * Parses a winner array in order and defaults each missing field to an empty string.
             * Elements that are not JSON objects are logged and skipped, and a null array yields
             * an empty list rather than null.
             */
            public static List<UserListBean> fromJson(JSONArray jsonArray) {
                List<UserListBean> userListBeans = new ArrayList<>();
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        try {
                            JSONObject json = jsonArray.getJSONObject(i);
                            String openid = json.optString("openid", "");
                            String nick = json.optString("nick", "");
                            String area = json.optString("area", "");
                            UserListBean userListBean = new UserListBean(openid, nick, area);
                            userListBeans.add(userListBean);
                        } catch (JSONException e) {
                            TMELog.e(TAG, "Failed to parse JSON", e);
                        }
                    }
                }
                return userListBeans;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            @Override
            public String toString() {
                return "UserListBean{" +
                        "openid='" + openid + '\'' +
                        ", nick='" + nick + '\'' +
                        ", area='" + area + '\'' +
                        '}';
            }
        }
    }

    /**
     * lottery_result prints through each nested toString, so the output includes every prize and
     * its winners.
     */
    @Override
    public String toString() {
        return "LotteryResultBean{" +
                "result=" + result +
                ", lottery_id='" + lottery_id + '\'' +
                ", lottery_result=" + lottery_result +
                '}';
    }
}
