/*
 * Holds one team's gift data from two kinds of JSON gift-list replies: the two PK button gifts and
 * the full list. setGiftInfo routes an array by list type into gift1 and gift2 or into giftList
 * through parse. parse builds a GiftBean that points back to this team and carries its level
 * entries. The lookup and store-count methods then search gift1, gift2 and giftList by item id.
 * The same id can exist as separate objects in a slot and in the list, so count updates change
 * every match.
 */
package com.tencent.tmes.gift.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.tmes.gift.proxy.GiftProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 挑战队伍信息
 */
public class TeamBean {
    public String teamId; //队伍id
    public String teamLogoUrl;//队伍logo url
    public String teamName;
    public boolean isHost = false;//是否是主队，默认是客队

    public GiftBean gift1; //存储两个礼物信息，用于PK礼物场景，两个按钮
    public GiftBean gift2;

    public List<GiftBean> giftList = new ArrayList<GiftBean>();//存储各种礼物信息


    /**
     * giftListType 1 fills the two PK buttons from array[0] and array[1]; 2 rebuilds giftList from
     * the whole array; any other value changes nothing. Mode 1 leaves giftList as it was, and mode
     * 2 leaves gift1 and gift2.
     */
    public void setGiftInfo(int giftListType, JSONArray array) {
        if (giftListType == GiftProxy.REQ_GIFT_LIST_TYPE_HOME_PAGE) {
            // optJSONObject gives null for a missing index or a non-object element, so an array
            // shorter than two leaves gift2, or both slots, null.
            JSONObject firstGiftJson = array.optJSONObject(0);
            JSONObject secondGiftJson = array.optJSONObject(1);

            gift1 = parse(firstGiftJson);
            gift2 = parse(secondGiftJson);

        } else if (giftListType == GiftProxy.REQ_GIFT_LIST_TYPE_FULL_LIST) {
            // Clearing first makes the list mirror only this array instead of adding to the last
            // reply.
            giftList.clear();
            for (int i = 0, j = array.length(); i < j; i++) {
                // A null element still takes its slot, so list positions match array positions.
                JSONObject jsonObject = array.optJSONObject(i);

                GiftBean giftBean = parse(jsonObject);
                giftList.add(giftBean);//为空也添加
            }
        }
    }

    /**
     * 清掉数据，避免混淆显示
     *
     * @param giftListType
     */
    public void clearGiftInfo(int giftListType) {
        if (giftListType == GiftProxy.REQ_GIFT_LIST_TYPE_HOME_PAGE) {
            gift1 = null;
            gift2 = null;
        } else if (giftListType == GiftProxy.REQ_GIFT_LIST_TYPE_FULL_LIST) {
            giftList.clear();
        }
    }


    /**
     * Returns null for null input; otherwise absent fields take the optString and optInt defaults.
     */
    private GiftBean parse(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        GiftBean giftBean = new GiftBean();
        // The back reference lets each parsed gift reach the team it belongs to.
        giftBean.teamBean = this;
        giftBean.giftItemId = jsonObject.optString("item_id");
        giftBean.giftItemName = jsonObject.optString("item_name");
        giftBean.giftDesc = jsonObject.optString("item_desc");
        giftBean.giftMark = jsonObject.optString("item_mark");
        giftBean.contribution = jsonObject.optInt("item_contribution");
        giftBean.popurlarity = jsonObject.optInt("item_popularity");
        giftBean.iconType = jsonObject.optInt("icon_type");
        giftBean.giftCurrencyType = jsonObject.optInt("charge_type");
        giftBean.hitTimeMs = jsonObject.optInt("hit_time_ms");
        giftBean.giftStoreAmount = jsonObject.optInt("package_count");
        giftBean.price = jsonObject.optInt("price");

        // Cleared before filling, so the result holds only this object's levels.
        giftBean.giftGradeList.clear();
        JSONArray levelArray = jsonObject.optJSONArray("present_levels");
        // A missing present_levels array gives size 0 and no levels; entries that are not objects
        // are skipped.
        for (int k = 0, size = levelArray == null ? 0 : levelArray.length(); k < size; k++) {
            JSONObject levelObject = levelArray.optJSONObject(k);
            if (levelObject == null) continue;
            GiftBean.GiftGrade grade = new GiftBean.GiftGrade();
            grade.level = levelObject.optInt("level");
            grade.bannerType = levelObject.optInt("banner_type");
            grade.levelDesc = levelObject.optString("level_desc");
            grade.iconType = levelObject.optInt("icon_type");
            grade.showTimeMs = levelObject.optInt("show_time_ms");
            giftBean.giftGradeList.add(grade);
        }

        return giftBean;
    }

    public GiftBean getFirstGiftInfo() {
        return gift1;
    }

    public GiftBean getSecondGiftInfo() {
        return gift2;
    }


    /**
     * 更新背包数目
     */
    public void updateGiftStore(String giftId, int giftStoreAmount) {
        // A null or empty id matches nothing, so the method returns early.
        if (TextUtils.isEmpty(giftId)) return;
        if (gift1 != null && giftId.equals(gift1.giftItemId)) {
            gift1.giftStoreAmount = giftStoreAmount;
        }

        if (gift2 != null && giftId.equals(gift2.giftItemId)) {
            gift2.giftStoreAmount = giftStoreAmount;
        }

        // Every match is updated, not just the first, because the same id can sit in gift1 or
        // gift2 and also in a separate list entry.
        for (GiftBean bean : giftList) {
            if (bean != null && giftId.equals(bean.giftItemId)) {
                bean.giftStoreAmount = giftStoreAmount;
            }
        }
    }

    /**
     * 检索礼物id
     *
     * @param giftId
     */
    @Nullable
    public GiftBean getGiftById(String giftId) {
        // Search order is gift1, then gift2, then giftList, and the first match wins; null if none
        // matches.
        if (TextUtils.isEmpty(giftId)) return null;
        if (gift1 != null && giftId.equals(gift1.giftItemId)) {
            return gift1;
        }

        if (gift2 != null && giftId.equals(gift2.giftItemId)) {
            return gift2;
        }

        for (GiftBean bean : giftList) {
            if (bean != null && giftId.equals(bean.giftItemId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 按礼物id,送出礼物数目递减
     *
     * @param giftId
     * @param sendCount
     */
    public void decrementGiftStore(String giftId, int sendCount) {
        // Matches the same way as updateGiftStore but subtracts from each match; for example, a
        // count of 5 with sendCount 2 becomes 3.
        if (TextUtils.isEmpty(giftId)) return;
        if (gift1 != null && giftId.equals(gift1.giftItemId)) {
            gift1.giftStoreAmount -= sendCount;
        }

        if (gift2 != null && giftId.equals(gift2.giftItemId)) {
            gift2.giftStoreAmount -= sendCount;
        }

        for (GiftBean bean : giftList) {
            if (bean != null && giftId.equals(bean.giftItemId)) {
                bean.giftStoreAmount -= sendCount;
            }
        }
    }

}
