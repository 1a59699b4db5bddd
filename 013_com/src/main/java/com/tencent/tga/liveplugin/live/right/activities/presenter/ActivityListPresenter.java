/*
 * Presenter for an activity list panel. It lazily builds its model, asks the model to fetch the
 * list when the view is missing or empty or when reload is clicked, and hands the received items
 * to the view. It also shows or hides a pendant layer through LiveViewEvent, based on tab
 * selection and full-screen state. The hasHidePendantLayer flag records that this presenter hid
 * the layer, so the layer is restored only in that case. A separate entry point looks up a pop-up
 * schema by key in global config and dispatches it.
 */
package com.tencent.tga.liveplugin.live.right.activities.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.tencent.tga.liveplugin.base.presenter.BasePresenter;
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter;
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.base.util.releaseLeak.AnnotationReleaseLeak;
import com.tencent.tga.liveplugin.live.LiveConfig;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.live.right.activities.ActivityListView;
import com.tencent.tga.liveplugin.live.right.activities.bean.ActivityItemBean;
import com.tencent.tga.liveplugin.live.right.activities.event.ActivityListViewEvent;
import com.tencent.tga.liveplugin.live.right.activities.model.ActivityListModel;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@AnnotationReleaseLeak
public class ActivityListPresenter extends BasePresenter<ActivityListView, ActivityListModel> implements View.OnClickListener, AbsListView.OnScrollListener, View.OnTouchListener {
    private static final String TAG = "ActivityListPresenter";
    /**
     * True while this presenter has hidden the pendant layer and may later show it again.
     */
    private boolean hasHidePendantLayer = false;

    private ActivityListModel mActivityModel;
    private boolean isFullScreen = false;
    private boolean tabSelected = false;

    @Override
    public ActivityListModel getModel() {
        // Created on first use and bound to this presenter, then reused for every later request.
        if (mActivityModel == null) {
            mActivityModel = new ActivityListModel(this);
        }
        return mActivityModel;
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat clicks so a burst of taps on reload sends only one request.
        if (NoDoubleClickUtils.isDoubleClick ()) {
            return;
        }
        final int id = v.getId();
        if (R.id.pull_again == id) {
            {
                if (null != getView ()) getView ().reportActivityChooseClick ("", "",
                        "", "reload");
            }
            // Passing false means the request goes out only when the view is absent or its list is
            // empty.
            checkEmptyListAndRefresh (false);
        }
    }

    @Override
    public void attach(ActivityListView withView) {
        super.attach(withView);
        try {
            // Registered under this class's name with the attached view. Any exception is caught
            // and printed, so attach still completes after super.attach.
            TGARouter.INSTANCE.registerEvent(ActivityListPresenter.class.getName(), new ActivityListViewEvent(withView));
            TMELog.e(LiveConfig.TAG,"PlayViewPresenter attach......");
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateData() {
    }

    public void onRecvActivityList(List<ActivityItemBean> list){
        if(null == getView()) return;
        getView().setListData(list);
        getView().showErrorView();
    }



    public void checkEmptyListAndRefresh (boolean forceRefresh) {
        // For example, forceRefresh false with a view holding items makes no request; forceRefresh
        // true always requests, provided a model exists.
        if(forceRefresh || null == getView() || getView().isEmpty()){
            if(null == getModel())return;
            getModel().reqActivityList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void setFullScreen(boolean full) {
        // Compared before the field is overwritten, so a repeated call with the same value counts
        // as no change.
        boolean isChange = isFullScreen != full;
        isFullScreen = full;
        // Trace with the tab selected and the layer hidden: entering full screen shows the layer
        // and clears the flag. Leaving full screen is a change, so it hides the layer and sets the
        // flag. A second non-full call is no change and does nothing.
        if(tabSelected){
            if(isFullScreen){
                if(hasHidePendantLayer){
                    LiveViewEvent.Companion.setPendantLayerState(true);
                    hasHidePendantLayer = false;
                }
            }else if(!full && isChange){
                LiveViewEvent.Companion.setPendantLayerState(false);
                hasHidePendantLayer = true;
            }
        }
    }

    public void onSelectTab(){
        tabSelected = true;
        // Selecting the tab hides the layer whatever the full-screen state is.
        hasHidePendantLayer = true;
        LiveViewEvent.Companion.setPendantLayerState(false);
    }

    public void onUnSelectTab(boolean fullScreen){
        // Read before clearing. The layer is restored only if the tab was selected, this presenter
        // hid it, and the caller reports full screen. The flag itself is left unchanged.
        boolean tabWasSelected = tabSelected;
        tabSelected = false;
        if(hasHidePendantLayer && fullScreen && tabWasSelected){
            LiveViewEvent.Companion.setPendantLayerState(true);
        }
    }

    public void showForceAlertDialog(String key, int viewHashCode){
        if(!GlobalConfig.getBoolean("activity_switch")){
            TMELog.e(TAG, "setShowAlertTask failed ,switch off");
            return;
        }
        Context context = getContext();
        if(null == context){
            TMELog.e(TAG, "setShowAlertTask failed ,context null");
            return;
        }
        String strActivityList = GlobalConfig.getString("pop_activity_cfg");
        JSONObject jsonObject = null;
        // On a parse failure the error is logged and jsonObject stays null. popId then stays empty
        // and the method returns at the empty check.
        try{
            jsonObject = new JSONObject(strActivityList);
        }catch (JSONException e){
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        String popId = "";
        if(null != jsonObject){
            popId = jsonObject.optString(key);
        }
        if(TextUtils.isEmpty(popId)) {
            TMELog.e(TAG, "not found " + key + ", activityList:" + strActivityList);
            return;
        }
        SchemaDispatcher.dispatcherSchema(context, popId);
    }

    /**
     * Returns null when no view is attached, which makes showForceAlertDialog stop early.
     */
    private Context getContext(){
        if(null == getView()){
            return null;
        }
        return getView().getContext();
    }
}
