/*
 * Requests the activity list over HTTP, turns each object in the "activity_list" array into an
 * ActivityItemBean, and passes the list to the presenter through onRecvActivityList. A null
 * response and a failed request both deliver an empty list, so the presenter handles "no
 * activities" the same way in each case.
 */
package com.tencent.tga.liveplugin.live.right.activities.model;

import com.tencent.tga.liveplugin.base.model.BaseModelInter;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.live.right.activities.bean.ActivityItemBean;
import com.tencent.tga.liveplugin.live.right.activities.presenter.ActivityListPresenter;
import com.tencent.tme.log.TMELog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityListModel extends BaseModelInter<ActivityListPresenter> {

    private static final String TAG = "ActivityListModel";

    public ActivityListModel(ActivityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected ActivityListPresenter getPresenter() {
        return presenter;
    }

    private List<ActivityItemBean> activityItemBeans;

    public List getCurActivityItemBeans(){
        return activityItemBeans;
    }
    /**
     * 请求活动列表
     */
    public void reqActivityList() {
        // The success and failure handlers are attached first; post sends the request.
        HttpRepos.getActivityList()
                .success(response -> {
                    List<ActivityItemBean> result = new ArrayList<>();
                    try {
                        if (response == null) {
                            getPresenter().onRecvActivityList(result);
                            TMELog.e(TAG, "response返回为空");
                            return;
                        }
                        // optJSONArray gives null when the key is missing or not an array, so the
                        // loop is skipped and an empty list is still delivered.
                        JSONArray jArray = response.optJSONArray("activity_list");
                        ActivityItemBean bean;
                        if (jArray != null && jArray.length() > 0) {
                            for (int i = 0; i < jArray.length(); i++) {
                                // getJSONObject throws if an element is not an object. The throw
                                // ends in the catch below, and the presenter gets no callback for
                                // that response.
                                JSONObject obj = jArray.getJSONObject(i);
                                if (obj == null) {
                                    continue;
                                }

                                bean = new ActivityItemBean();
                                // optString gives "" for a missing key, and optInt gives 0 for a
                                // missing red_type, so that card shows no dot.
                                bean.setActivityId(obj.optString("activity_id"));
                                bean.setBackgroundImgUrl(obj.optString("image_url"));
                                bean.setSchema(obj.optString("schema"));
                                bean.setRedType(obj.optInt("red_type"));
                                result.add(bean);
                            }
                        }

                        getPresenter().onRecvActivityList(result);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                })
                .failed((code, msg) -> {
                    //空数据提示
                    List<ActivityItemBean> result = new ArrayList<>();
                    getPresenter().onRecvActivityList(result);
                    TMELog.e(TAG, "code:" + code
                            + ", msg:" + msg);
                })
                .post();
    }
}
