/*
 * Holds one prize won by the current user, namely its gift id, image URL, integer gift type and
 * name, with getters, setters and a toString for logging. Only these four values are kept, and
 * each setter replaces its value without any check.
 */
package com.tencent.tga.liveplugin.live.lottery.bean;

public class LotteryResultSelfWinBean {
    private String giftid;
    private String gift_url;
    /**
     * Raw integer type as passed to the constructor; nothing here maps it to LotteryType or checks
     * its range.
     */
    private int gift_type;
    private String gift_name;

    /**
     * The gift fields are stored exactly as given, and null strings are kept as null.
     */
    public LotteryResultSelfWinBean(String giftid, String gift_url, int gift_type, LotteryResultBean.LotteryUserInfoBean.UserListBean userListBean,
                                    String gift_name) {
        this.giftid = giftid;
        this.gift_url = gift_url;
        this.gift_type = gift_type;
        this.gift_name = gift_name;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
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

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    @Override
    public String toString() {
        return "LotteryResultSelfWinBean{" +
                "giftid='" + giftid + '\'' +
                ", gift_url='" + gift_url + '\'' +
                ", gift_type=" + gift_type +
                ", gift_name='" + gift_name + '\'' +
                '}';
    }
}
