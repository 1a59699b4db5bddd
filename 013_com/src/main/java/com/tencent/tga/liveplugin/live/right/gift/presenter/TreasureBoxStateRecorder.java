/*
 * Keeps task state for the treasure box feature as a process-wide singleton held only in memory.
 * It stores integer states per action string for box tasks and for sign-in tasks. It also stores
 * the last request JSON string together with its gift item. Callers update and query by action,
 * and clear() wipes everything.
 */
package com.tencent.tga.liveplugin.live.right.gift.presenter;

import android.text.TextUtils;

import com.tencent.tga.liveplugin.live.right.gift.bean.GiftItemBean;

import java.util.HashMap;

/**
 * Description：记录宝箱任务公用的状态信息
 */
public class TreasureBoxStateRecorder {
    private static TreasureBoxStateRecorder instance = null;

    private String treasureBoxCacheData = "";
    private GiftItemBean mGiftItemBean = null;
    /**
     * 存储的是宝箱任务的状态
     */
    private HashMap<String, Integer> boxStateMap = new HashMap<>();
    /**
     * 存储的是签到任务的状态
     */
    private HashMap<String, Integer> signStateMap = new HashMap<>();

    private TreasureBoxStateRecorder() {

    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls share one object.
     */
    public static synchronized TreasureBoxStateRecorder getInstance() {
        if (instance == null) {
            instance = new TreasureBoxStateRecorder();
        }
        return instance;
    }

    /**
     * 更新任务状态
     *
     * @param action 任务action
     * @param state  任务最新状态
     */
    public void updateBoxState(String action, int state) {
        // Empty or null actions are ignored, so no state is ever stored under an empty key.
        if (TextUtils.isEmpty(action)) return;
        boxStateMap.put(action, state);
    }

    /**
     * 更新签到任务状态
     *
     * @param action 任务action
     * @param state  任务最新状态
     */
    public void updateSignState(String action, int state) {
        if (TextUtils.isEmpty(action)) return;
        signStateMap.put(action, state);
    }

    /**
     * 更新宝箱数据
     *
     * @param data        宝箱数据
     * @param giftItemBean 礼物道具
     */
    public void updateTreasureReqeustJsonData(String data, GiftItemBean giftItemBean) {
        // Both values are replaced together, so the gift item always matches the cached request
        // data.
        treasureBoxCacheData = data;
        mGiftItemBean = giftItemBean;
    }

    /**
     * 获取宝箱配置信息（数据）
     *
     * @return
     */
    public String getTreasureReqeustJsonData() {
        return treasureBoxCacheData;
    }

    /**
     * 获取配置的礼物道具
     *
     * @return
     */
    public GiftItemBean getGiftItemBean() {
        return mGiftItemBean;
    }

    /**
     * 通过宝箱任务的action查找任务当前状态
     *
     * @param action       待查询的action
     * @param defaultState 缺省的状态
     * @return
     */
    public int getBoxState(String action, int defaultState) {
        // Empty actions and unknown actions both yield defaultState; a stored state overrides it.
        if (TextUtils.isEmpty(action)) return defaultState;
        if (boxStateMap.containsKey(action)) {
            return boxStateMap.get(action);
        }
        return defaultState;
    }


    /**
     * 通过签到任务的action查找任务当前状态
     *
     * @param action       待查询的action
     * @param defaultState 缺省的状态
     * @return
     */
    public int getSignState(String action, int defaultState) {
        if (TextUtils.isEmpty(action)) return defaultState;

        if (signStateMap.containsKey(action)) {
            return signStateMap.get(action);
        }
        return defaultState;

    }

    /**
     * 清楚所有的记录
     */
    public void clear() {
        // Resets the cache to an empty string rather than null, matching its initial value.
        treasureBoxCacheData = "";
        boxStateMap.clear();
        signStateMap.clear();
        mGiftItemBean = null;
    }


}
