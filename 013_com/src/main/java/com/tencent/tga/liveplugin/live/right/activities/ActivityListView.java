/*
 * Shows the live room's activity list as image cards with optional red dots, and opens an activity
 * by dispatching its schema when a card is tapped. The presenter receives touch, scroll and click
 * events from the list and the retry button. setListData fills the list that the adapter shares,
 * and updateActivityEntryRedpot then works out whether the main entry's red dot should show and
 * reports it through OnRedPotStateChanged. Red dot state is kept by LiveShareUitl, keyed by the
 * raw activity id for red type 2 and by the id with underscores removed for red type 1. A tap
 * marks the item as seen, hides its dot, recomputes the entry dot, dispatches the schema and sends
 * a click report.
 */
package com.tencent.tga.liveplugin.live.right.activities;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tga.common.widget.AsyncImageView;
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.base.util.commonadapter.CommonAdapter;
import com.tencent.tga.liveplugin.base.util.commonadapter.ViewHolder;
import com.tencent.tga.liveplugin.base.util.releaseLeak.AnnotationReleaseLeak;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.util.LiveShareUitl;
import com.tencent.tga.liveplugin.live.right.activities.bean.ActivityItemBean;
import com.tencent.tga.liveplugin.live.right.activities.presenter.ActivityListPresenter;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tga.liveplugin.view.BaseView;
import com.tencent.tga.liveplugin.view.BaseViewInter;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.ui.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tme.ui.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@AnnotationReleaseLeak
public class ActivityListView extends BaseView<ActivityListPresenter> implements BaseViewInter {

    private static final String TAG = "ActivityListView";
    private View mRootView;
    private PullToRefreshListView mListView;
    /**
     * The adapter is built on this same list object, so setListData clears and refills it in place
     * rather than replacing it.
     */
    private List<ActivityItemBean> mDataList = new ArrayList<>();
    private CommonAdapter mAdapter;
    private RelativeLayout mErrorLayout;
    private ImageView mErrorIcon;
    private ImageView mPullAgain;
    private TextView mErrorText;

    private ActivityListPresenter presenter;

    /**
     * May be null; every call site checks it before use.
     */
    private OnRedPotStateChanged redPotStateChangedListener;

    /**
     * Created on first use so the list, the retry button and the click listener all share one
     * presenter instance.
     */
    @Override
    public ActivityListPresenter getPresenter() {
        if (presenter == null) {
            presenter = new ActivityListPresenter();
        }
        return presenter;
    }

    public ActivityListView(Context context) {
        super(context);
        initView();
    }

    public ActivityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflated with no parent and then attached with addView, so the layout's root does not
        // depend on this view during inflation.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.tga_mvp_activity_list_view, null);
        mListView = (PullToRefreshListView) mRootView.findViewById(R.id.pull_refresh_activity_list);
        mErrorLayout = (RelativeLayout) mRootView.findViewById(R.id.error_layout);
        mErrorIcon = (ImageView) mRootView.findViewById(R.id.error_icon);
        mPullAgain = (ImageView) mRootView.findViewById(R.id.pull_again);
        mErrorText = (TextView) mRootView.findViewById(R.id.error_text);

        if (null != (mListView.getRefreshableView())) {
            mListView.getRefreshableView().setOnTouchListener(getPresenter());
            mListView.getRefreshableView().setOnScrollListener(getPresenter());
        }
        addView(mRootView);

        initAdapter();
    }

    /**
     * The error layout is shown only while the list has no items; the retry image then forwards
     * its clicks to the presenter. If items exist, the layout is hidden.
     */
    public void showErrorView() {
        if (isEmpty()) {
            if (mErrorLayout != null) {
                mErrorLayout.setVisibility(View.VISIBLE);
            }

            if (mPullAgain != null) {
                mPullAgain.setOnClickListener(getPresenter());
            }

            if (mErrorText != null) {
                mErrorText.setTypeface(LiveInfo.mFont);
            }

        } else {
            if (mErrorLayout != null) {
                mErrorLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<ActivityItemBean>(getContext(), mDataList, R.layout.tga_item_activity_view) {
            @Override
            public void convert(ViewHolder holder, final ActivityItemBean item) {
                if (item == null) {
                    return;
                }
                AsyncImageView image = (AsyncImageView) holder.getView(R.id.activity_item_image);
                if (null != item.getBackgroundImgUrl()) {
                    image.displayImage(item.getBackgroundImgUrl());
                }

                ImageView redPot = (ImageView) holder.getView(R.id.iv_redpot);
                // Red type 2 asks LiveShareUitl with the raw id, red type 1 asks the one-time
                // check with underscores removed, so "a_b_1" is looked up as "ab1". Any other type
                // leaves the dot's visibility as it is.
                if (item.getRedType() == 2) {

                    boolean isNeedShowRedPot = LiveShareUitl.isShowActivityRedpot(
                            ActivityListView.this.getContext(), item.getActivityId());
                    //update reddot of  every item result
                    redPot.setVisibility(isNeedShowRedPot ? VISIBLE : GONE);
                } else if (item.getRedType() == 1) {
                    boolean isShowOnceRedPos = LiveShareUitl.isShowOneTimeActivityRedpot(
                            ActivityListView.this.getContext(), item.getActivityId().replace("_", ""));
                    redPot.setVisibility(isShowOnceRedPos ? VISIBLE : GONE);
                } else {
                    //don't need to show red dot
                }
            }
        };
        // Steps run in order: drop double taps, require a network, find the item, require a
        // schema, save the seen state, hide the dot, recompute the entry dot, dispatch, report.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 避免连点
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                //网络情况进行判断
                if (!NetUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.show(getContext(), "网络异常，请检查网络");
                    return;
                }

                ActivityItemBean item = getItemBean(position);
                if (null == item) {
                    return;
                }
                // getSchema never returns null, so this catches both unset and empty schemas; such
                // items do nothing when tapped.
                if (TextUtils.isEmpty(item.getSchema())) {
                    return;
                }

                // Stays "" in the report when the row has no dot view.
                String isRedPotShow = "";
                //update reddot of every item result
                if (item.getRedType() == 2) {
                    LiveShareUitl.setActivityClick(getContext(), item.getActivityId());
                } else if (item.getRedType() == 1) {
                    LiveShareUitl.saveShowOneTimeActvityRepot(
                            getContext(), item.getActivityId().replace("_", ""),
                            true);
                } else {
                    //don't need to show red dot
                }
                // The dot's visibility is read before it is hidden, so the report records "1" if
                // the dot was showing when tapped and "0" if not.
                ImageView redPot = (view == null ? null : (ImageView) view.findViewById(R.id.iv_redpot));
                if (null != redPot) {
                    isRedPotShow = redPot.getVisibility() == VISIBLE ? "1" : "0";
                    redPot.setVisibility(GONE);
                }
                updateActivityEntryRedpot();
                // The result code is only logged; the report is sent whatever it is.
                int code = SchemaDispatcher.dispatcherSchema(getContext(), item.getSchema());
                TMELog.i(TAG, "dispatcherSchema code:" + code);

                //report
                reportActivityChooseClick(item.getActivityId(), item.getSchema(), isRedPotShow, "activity");
            }
        });
        // Pull-to-refresh is turned off, so new data arrives only through setListData.
        mListView.setOnClickListener(getPresenter());
        mListView.setAdapter(mAdapter);
        mListView.invalidate();
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * 刷新活动列表
     */
    public synchronized void setListData(List<ActivityItemBean> list) {
        if (null == list || list.size() <= 0) {
            //显示无任何活动
            TMELog.i(TAG, "setListData datas empty");
            if (redPotStateChangedListener != null) {
                //隐藏主界面-活动entry的小红点
                if (isEmpty()) {
                    redPotStateChangedListener.onShowRetPot(false);
                }
            }
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
        updateActivityEntryRedpot();
    }

    /**
     * Counts as empty when there is no data list or adapter, or when either has no items.
     */
    public boolean isEmpty() {
        if (null == mDataList) {
            return true;
        }
        if (null == mAdapter) {
            return true;
        }

        return mDataList.isEmpty() || mAdapter.getCount() <= 0;
    }

    /**
     * Positions outside the adapter's range, or items that are not ActivityItemBean, give null,
     * which the click handler ignores.
     */
    private ActivityItemBean getItemBean(int position) {
        if (position < 0 || position >= mAdapter.getCount()) {
            return null;
        }
        if (mAdapter.getItem(position) instanceof ActivityItemBean) {
            return (ActivityItemBean) mAdapter.getItem(position);
        }

        return null;
    }

    /**
     * 判断是否需要显示主界面entry小红点
     */
    private void updateActivityEntryRedpot() {
        boolean needShowRedPot = false;
        ActivityItemBean item;
        for (Iterator<ActivityItemBean> itl = mDataList.iterator(); itl.hasNext(); ) {
            item = itl.next();
            if (item.getRedType() == 2 &&
                    LiveShareUitl.isShowActivityRedpot(getContext(),
                            item.getActivityId())) {
                //处理需要始终显示小红点的活动
                needShowRedPot = true;
                break;
            }
        }
        if (!needShowRedPot) {
            for (Iterator<ActivityItemBean> itl = mDataList.iterator(); itl.hasNext(); ) {
                item = itl.next();
                if (item.getRedType() == 1 &&
                        LiveShareUitl.isShowOneTimeActivityRedpot(getContext(),
                                item.getActivityId().replace("_", ""))) {
                    //处理显示过1次之后就不显示小红点的活动
                    needShowRedPot = true;
                    break;
                }
            }
        }
        if (null != redPotStateChangedListener) {
            redPotStateChangedListener.onShowRetPot(needShowRedPot);
        }
    }

    public void setOnRedPotStateChanged(OnRedPotStateChanged listener) {
        this.redPotStateChangedListener = listener;
    }

    public interface OnRedPotStateChanged {
        public void onShowRetPot(boolean isShowRetPot);
    }

    //------------report-----start------------//

    public void reportActivityChooseClick(String activityId, String schema,
                                          String canClick, String clickType) {
        final String actionType = "ActivityChooseClick";
        final boolean isRealTime = false;
        final String[] ext = {
                LiveInfo.mRoomId,
                activityId + "",
                schema,
                canClick,
                clickType
        };
        ReportManager.getInstance().commonReportFun(actionType, isRealTime, ext);
    }
    //------------report-----end------------//
}
