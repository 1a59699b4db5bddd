/*
 * Carries the data for one lottery round and its gift entries. A bean is built either from JSON
 * through fromJson, or from a LotteryBeginBroadcastMsg protobuf through getLotteryBean. Both paths
 * end in the same eight-argument constructor. Gifts become nested LotteryGiftBean objects in the
 * same two ways: from JSON through LotteryGiftBean.fromJson, or from protobuf through
 * getLotteryGiftBean. Neither factory fills result, so it stays 0 until setResult is called.
 */
package com.tencent.tga.liveplugin.live.lottery.bean;

import com.tencent.protocol.tmes.codm.broadcast.GiftInfo;
import com.tencent.protocol.tmes.codm.broadcast.LotteryBeginBroadcastMsg;
import com.tencent.tga.liveplugin.networkutil.PBDataUtils;
import com.tencent.tme.log.TMELog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryBean {
    /**
     * Filled from the "left_time_ms" JSON key or from pb.left_time_ms. The accessors getLeft_time
     * and setLeft_time drop the _ms suffix but read and write this same field.
     */
    private int left_time_ms;
    private String fall_content;
    private String lottery_id;
    private String bg_img;
    /**
     * No constructor argument and no factory sets this field, so it is 0 from construction until
     * setResult runs.
     */
    private int result;
    /**
     * Exposed through getShow_time and setShow_time, which drop the _ms suffix.
     */
    private int show_time_ms;
    private List<LotteryGiftBean> gift_list;
    private String entrance_icon;
    private String barrage_content;
    private static final String TAG = "LotteryBean";

    /**
     * The parameter order does not follow the field order: show_time comes third, after
     * fall_content, and lottery_id comes fifth. Both factories pass arguments in this order. The
     * gift_list reference is stored as given.
     */
    public LotteryBean(int left_time, String fall_content, int show_time, List<LotteryGiftBean> gift_list, String lottery_id, String barrage_content, String entrance_icon, String bg_img) {
        this.left_time_ms = left_time;
        this.fall_content = fall_content;
        this.show_time_ms = show_time;
        this.gift_list = gift_list;
        this.lottery_id = lottery_id;
        this.barrage_content = barrage_content;
        this.entrance_icon = entrance_icon;
        this.bg_img = bg_img;
    }

    /**
     * A missing key falls back to 0 or "". An empty object {} therefore yields a bean with zero
     * times, empty strings and an empty gift list. Null is returned only when something inside the
     * try throws. For example, a null jsonObject causes a NullPointerException there, which is
     * logged.
     */
    public static LotteryBean fromJson(JSONObject jsonObject) {
        LotteryBean lotteryBeginBroadcastMsg = null;
        try {
            int left_time = jsonObject.optInt("left_time_ms", 0);
            String fall_content = jsonObject.optString("fall_content", "");
            String lottery_id = jsonObject.optString("lottery_id", "");
            String bg_img = jsonObject.optString("bg_img", "");
            int show_time = jsonObject.optInt("show_time_ms", 0);
            String entrance_icon = jsonObject.optString("entrance_icon", "");
            String barrage_content = jsonObject.optString("barrage_content", "");
            // optJSONArray gives null when "gift_list" is missing or is not an array, and
            // parseGiftList turns that null into an empty list.
            List<LotteryGiftBean> giftList = parseGiftList(jsonObject.optJSONArray("gift_list"));

            lotteryBeginBroadcastMsg = new LotteryBean(left_time, fall_content, show_time, giftList, lottery_id, barrage_content, entrance_icon, bg_img);
        } catch (Exception e) {
            TMELog.e(TAG, "Failed to parse JSON", e);
        }
        return lotteryBeginBroadcastMsg;
    }

    /**
     * Never returns null. Each element is parsed on its own, so an element that is not a JSON
     * object makes getJSONObject throw JSONException. That element is logged and skipped, and the
     * loop goes on. For example, [{"gift_id":"a"}, 5, {"gift_id":"b"}] yields two gifts.
     */
    private static List<LotteryGiftBean> parseGiftList(JSONArray jsonArray) {
        List<LotteryGiftBean> lotteryGiftBeanList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject giftObject = jsonArray.getJSONObject(i);
                    LotteryGiftBean giftBean = LotteryGiftBean.fromJson(giftObject);
                    // LotteryGiftBean.fromJson returns null only when its own try failed, and such
                    // entries are left out of the list.
                    if (giftBean != null) {
                        lotteryGiftBeanList.add(giftBean);
                    }
                } catch (JSONException e) {
                    TMELog.e(TAG, "Failed to parse JSON", e);
                }
            }
        }
        return lotteryGiftBeanList;
    }

    public int getLeft_time() {
        return left_time_ms;
    }

    public void setLeft_time(int left_time) {
        this.left_time_ms = left_time;
    }

    public String getFall_content() {
        return fall_content;
    }

    public void setFall_content(String fall_content) {
        this.fall_content = fall_content;
    }

    public String getLottery_id() {
        return lottery_id;
    }

    public void setLottery_id(String lottery_id) {
        this.lottery_id = lottery_id;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getShow_time() {
        return show_time_ms;
    }

    public void setShow_time(int show_time) {
        this.show_time_ms = show_time;
    }

    public String getEntrance_icon() {
        return entrance_icon;
    }

    public void setEntrance_icon(String entrance_icon) {
        this.entrance_icon = entrance_icon;
    }

    public String getBarrage_content() {
        return barrage_content;
    }

    public void setBarrage_content(String barrage_content) {
        this.barrage_content = barrage_content;
    }

    public List<LotteryGiftBean> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<LotteryGiftBean> gift_list) {
        this.gift_list = gift_list;
    }

    @Override
    public String toString() {
        return "LotteryBean{" +
                "left_time_ms=" + left_time_ms +
                ", fall_content='" + fall_content + '\'' +
                ", lottery_id='" + lottery_id + '\'' +
                ", bg_img='" + bg_img + '\'' +
                ", result=" + result +
                ", show_time_ms=" + show_time_ms +
                ", entrance_icon='" + entrance_icon + '\'' +
                ", barrage_content='" + barrage_content + '\'' +
                ", gift_list=" + gift_list +
                '}';
    }


    /**
     * Converts a protobuf broadcast. The byte-string fields go through
     * PBDataUtils.byteString2String, and the gifts are converted one per entry in list order.
     * Unlike fromJson, this method has no try, so any exception reaches the caller.
     */
    public static LotteryBean getLotteryBean(LotteryBeginBroadcastMsg pb){
        List<LotteryGiftBean> gift_list = new ArrayList<>();
        for (int i =0;i<pb.gift_list.size();i++){
            gift_list.add(getLotteryGiftBean(pb.gift_list.get(i)));
        }
        // The arguments follow the constructor's order (left time, fall content, show time, gifts,
        // id, barrage, icon, background), not the order of the message's fields.
        LotteryBean lotteryBean = new LotteryBean(pb.left_time_ms,
                PBDataUtils.byteString2String(pb.fall_content),pb.show_time_ms,gift_list,
                PBDataUtils.byteString2String(pb.lottery_id),PBDataUtils.byteString2String(pb.barrage_content),
                PBDataUtils.byteString2String(pb.entrance_icon),PBDataUtils.byteString2String(pb.bg_img))
                ;
        return lotteryBean;
    }
    /**
     * gift_count is passed before must_send, matching the constructor, not the field declaration
     * order.
     */
    public static LotteryGiftBean getLotteryGiftBean(GiftInfo pb){
        LotteryGiftBean lotteryGiftBean = new LotteryGiftBean(PBDataUtils.byteString2String(pb.gift_url),pb.gift_type,
                PBDataUtils.byteString2String(pb.gift_id),PBDataUtils.byteString2String(pb.gift_name),pb.gift_count,pb.must_send)
                ;
        return lotteryGiftBean;
    }
    /**
     * One gift entry of a lottery. It has the same two construction paths as the outer class: JSON
     * through fromJson, or protobuf through getLotteryGiftBean.
     */
    public static class LotteryGiftBean {

        public static final int TYPE_MUST_SEND = 1;
        private String gift_url;
        private int gift_type;
        private String gift_id;
        private String gift_name;
        private int must_send;
        private int gift_count;
        private static final String TAG = "LotteryGiftBean";

        /**
         * gift_count comes before must_send here, while the fields are declared the other way
         * round. The factories depend on this parameter order.
         */
        public LotteryGiftBean(String gift_url, int gift_type, String gift_id, String gift_name, int gift_count, int must_send) {
            this.gift_url = gift_url;
            this.gift_type = gift_type;
            this.gift_id = gift_id;
            this.gift_name = gift_name;
            this.gift_count = gift_count;
            this.must_send = must_send;
        }

        /**
         * A missing key gives 0 or "" as the default, so {} becomes a gift with type 0, count 0
         * and must_send 0. Null is returned only when the try fails, such as for a null
         * jsonObject.
         */
        public static LotteryGiftBean fromJson(JSONObject jsonObject) {
            LotteryGiftBean lotteryGiftBean = null;
            try {
                String gift_url = jsonObject.optString("gift_url", "");
                int gift_type = jsonObject.optInt("gift_type", 0);
                String gift_id = jsonObject.optString("gift_id", "");
                String gift_name = jsonObject.optString("gift_name", "");
                int must_send = jsonObject.optInt("must_send", 0);
                int gift_count = jsonObject.optInt("gift_count", 0);
                lotteryGiftBean = new LotteryGiftBean(gift_url, gift_type, gift_id, gift_name,gift_count,must_send);
            } catch (Exception e) {
                TMELog.e(TAG, "Failed to parse JSON", e);
            }
            return lotteryGiftBean;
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

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public int getMust_send() {
            return must_send;
        }

        public void setMust_send(int must_send) {
            this.must_send = must_send;
        }

        public int getGift_count() {
            return gift_count;
        }

        public void setGift_count(int gift_count) {
            this.gift_count = gift_count;
        }

        @Override
        public String toString() {
            return "LotteryGiftBean{" +
                    "gift_url='" + gift_url + '\'' +
                    ", gift_type=" + gift_type +
                    ", gift_id='" + gift_id + '\'' +
                    ", gift_name='" + gift_name + '\'' +
                    ", must_send=" + must_send +
                    ", gift_count=" + gift_count +
                    '}';
        }
    }
}
