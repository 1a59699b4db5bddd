/*
 * Builds a recharge panel that, once shown in a dialog, lists fixed exchange amounts plus one
 * custom-amount item, and trades the game balance for coins. Tapping a fixed item opens a
 * confirmation dialog, and tapping the custom item opens an amount-entry dialog; confirming either
 * one calls callMidas, which checks the cached cpNum, calls WalletProxy.exchangeCurrency, shows a
 * toast for the result code, requests a fresh balance and sends a report. The panel's views are
 * inflated in the constructor, and showPanel must run before a confirmation, since it creates
 * rechargeDialog. Balance text is kept current by two GiftManager listeners that showPanel
 * registers and the dialog's dismiss listener removes.
 */
package com.tencent.tmes.recharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.tga.common.button.ButtonHelper;
import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.base.util.ViewUtils;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.views.CenterImageSpan;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.LiveData;
import com.tencent.tga.liveplugin.view.BaseDialog;
import com.tencent.tga.liveplugin.view.FreeChageTipsDialog;
import com.tencent.tga.liveplugin.view.SafeClickListener;
import com.tencent.tga.liveplugin.view.TipsDialog;
import com.tencent.tga.livesdk.R;
import com.tencent.tga.livesdk.util.NumberUtils;
import com.tencent.tme.log.TMELog;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tmes.gift.proxy.WalletProxy;
import com.tencent.tmes.gift.service.GiftManager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * A LinearLayout that inflates its own layout in every constructor; showPanel then makes it the
 * content view of a new dialog.
 */
public class RechargeHomePanel  extends LinearLayout {
    private static final String TAG = "RechargeHomePanel";
    private BaseDialog rechargeDialog;
    @SuppressLint("StaticFieldLeak")
    private  static  RechargeHomePanel sRechargeHomePanel =null;
    private ViewGroup moneyList;
    private TextView rmbCoinAmount;
    private TextView cpAmount;
    private View cpDesc;
    /**
     * Amount of the last exchange handed to WalletProxy.exchangeCurrency, sent by payResultReport;
     * it stays 0 until the first exchange.
     */
    private int payNum;
    public String source;
    /**
     * Balance passed to showPanel; the listeners do not update it, so reports carry the value from
     * the time the panel opened.
     */
    private long currentRmb;
    //以rmb来衡量的大师币额度
    private final int[] rmbCoinItems = new int[] { 10, 60, 300,680, 1280, 1980,3280,6480 };
    /**
     * Bundled drawables, one per rmbCoinItems entry; init indexes this array with the loop index
     * over rmbCoinItems, so both arrays must keep the same length.
     */
    private final int[] rmbIcons = new int[] {
            R.drawable.tmes_recharge_panel_icon_1,
            R.drawable.tmes_recharge_panel_icon_2,
            R.drawable.tmes_recharge_panel_icon_3,
            R.drawable.tmes_recharge_panel_icon_4,
            R.drawable.tmes_recharge_panel_icon_5,
            R.drawable.tmes_recharge_panel_icon_6,
            R.drawable.tmes_recharge_panel_icon_7,
            R.drawable.tmes_recharge_panel_icon_8
    };

    /**
     * Last non-negative game balance seen by updateBalanceView; -1 means unknown, which makes
     * callMidas skip its balance check and makes the reports send an empty string.
     */
    private long cpNum = -1;
    private FreeChageTipsDialog mFreeChageTipsDialog;

    /**
     * Both listeners ignore the values they receive and only redraw, because updateBalanceView
     * reads the current data from GiftManager again.
     */
    private final LiveData.OnDateChangeListener<Long> onCoinChanged = new LiveData.OnDateChangeListener<Long>() {
        @Override
        public void onChanged(@Nullable Long oldValue, long newValue) {
            updateBalanceView();
        }
    };

    private final LiveData.OnDateChangeListener<Long> onCPChangedListener =
            (oldValue, newValue) -> updateBalanceView();

    public RechargeHomePanel(Context context) {
        super(context);
        init();
    }

    public RechargeHomePanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RechargeHomePanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void showPanel(){
        // Opens with no anchor and the current coinRMB value as the balance.
        showPanel(null, GiftManager.getInstance().coinRMB.getLongValue());
    }
    public void showPanel(View anchor,long balance){
        if(anchor == null) {
            Activity activity  = (Activity) (getContext());
            activity.getWindow().getDecorView();
        }
        this.currentRmb = balance;
        // Drawn before the listeners are registered, so the texts are filled from cached data even
        // if no change event ever arrives.
        updateBalanceView();
        GiftManager.getInstance().coinRMB.registerListener(onCoinChanged);
        GiftManager.getInstance().gameBalanceCP.registerListener(onCPChangedListener);
        sRechargeHomePanel = this;
        rechargeDialog = new BaseDialog(getContext(), R.style.Dialog);
        rechargeDialog.setContentView(this);
        // Undoes the setup: it clears the static reference, removes both listeners and closes a
        // custom-amount dialog left open, so later balance changes no longer reach this panel.
        rechargeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                sRechargeHomePanel = null;
                //注销掉大师币变化
                GiftManager.getInstance().coinRMB.unregisterListener(onCoinChanged);
                GiftManager.getInstance().gameBalanceCP.unregisterListener(onCPChangedListener);
                if (mFreeChageTipsDialog != null && mFreeChageTipsDialog.isShowing()) {
                    mFreeChageTipsDialog.dismiss();
                }
                mFreeChageTipsDialog = null;
            }
        });
        // No dim and a transparent window background, so only the inflated layout shows over the
        // screen.
        rechargeDialog.getWindow().setDimAmount(0);
        rechargeDialog.getWindow().setBackgroundDrawableResource(R.color.tmes_transparent);
        rechargeDialog.show();
        panelDisplayReport();
        // Requested after the dialog is shown; this callback ignores code and msg, and the new
        // value reaches the panel through the coinRMB listener.
        WalletProxy.getBalance((code, msg) -> {
            //设置大师币后会自动回调updateBalanceView
            return null;
        });
    }

    /**
     * Returns early until init has bound both text views. The coin balance shows formatted, or
     * placeholder text when null; for example, game-balance data of 1280 sets cpNum to 1280 and
     * shows its formatted form both here and in an open custom-amount dialog.
     */
    private void updateBalanceView(){
        if (rmbCoinAmount == null || cpAmount == null)
            return ;

        Long balance = GiftManager.getInstance().coinRMB.getData();
        String coinStr = "获取中";
        if(balance != null){
            coinStr = NumberUtils.formatMoney(balance);
        }
        rmbCoinAmount.setText(coinStr);
        Long coinCP = GiftManager.getInstance().gameBalanceCP.getData();
        // A negative value is treated like an unknown one and leaves cpNum untouched, so the last
        // known balance still guards callMidas.
        if(coinCP == null || coinCP < 0) {
            cpAmount.setText("获取中");

            if(mFreeChageTipsDialog != null && mFreeChageTipsDialog.isShowing()) {
                mFreeChageTipsDialog.setCoinTotalNum("获取中");
            }
        } else {
            cpNum = coinCP;
            cpAmount.setText(NumberUtils.formatMoney(cpNum));
            if(mFreeChageTipsDialog != null && mFreeChageTipsDialog.isShowing()) {
                mFreeChageTipsDialog.setCoinTotalNum(NumberUtils.formatMoney(cpNum));
            }
        }
    }

    /**
     * Inflates the panel layout into this view, appends one item per fixed amount and then the
     * custom-amount item, and pads the content for a notch.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_recharge_home, this, true);
        rmbCoinAmount = findViewById(R.id.rmb_coin_amount);
        moneyList = findViewById(R.id.money_list);
        cpAmount = findViewById(R.id.cod_cp_coin_amount);

        //增加大师币充值餐项
        for (int i=0;i<rmbCoinItems.length;i++){
            final int rmbCoinCount = rmbCoinItems[i];
            // Inflated with attachToRoot false, so the item can be added to moneyList rather than
            // to this panel.
            View view =  LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_recharge_item, this, false);
            TextView rechargeMoney = view.findViewById(R.id.recharge_money);
            ImageView mRechargeIcon = view.findViewById(R.id.recharge_icon);

            // The remote URL for this index is passed along with the bundled drawable at the same
            // index; for index 2 the picture name is img_gift_coin_30.
            ImageLoaderUitl.loadImage(getGiftIconUrl(i), mRechargeIcon,false,mRechargeIcon,rmbIcons[i]);

            view.setTag(rmbCoinCount);
            rechargeMoney.setText(String.valueOf(rmbCoinCount));
            if (i < rmbCoinItems.length) {
                ViewUtils.setMarginEnd(view, DeviceUtils.dip2px(getContext(),2.5f));
            }
            // A tap opens the confirmation dialog for the amount captured from the loop, then
            // reports the tap with that amount.
            view.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    showExchangeConfirmDialog(rmbCoinCount);
                    rechargeClickReport(rmbCoinCount);
                }
            });
            moneyList.addView(view);
        }
        addFreeChageItem();

        cpDesc = findViewById(R.id.cp_desc);
        // ButtonHelper binds the description view under this config key; the panel itself only
        // adds a report with count 0, which rechargeClickReport marks as isCm 1.
        ButtonHelper.bindView(cpDesc,"gift_charge_operation_cfg", new ButtonHelper.OnClickCallback() {
            @Override
            public void onClick() {
                rechargeClickReport(0);
            }
        });
        // Tapping the area above the content closes the panel; the null check covers taps made
        // before showPanel created the dialog.
        findViewById(R.id.top_holder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rechargeDialog != null) {
                    rechargeDialog.dismiss();
                }
            }
        });

        // Horizontal padding is the larger of 44dp and the notch height, with 0 used for the notch
        // when there is none. For example, a 120px notch at a density where 44dp is 132px gives
        // 132px padding.
        int notchHeight = LiveInfo.notchInfo == null || !LiveInfo.notchInfo.isNotch() ? 0 : LiveInfo.notchInfo.getNotchHeight();
        int paddingInDp = DeviceUtils.dip2px(getContext(), 44.0f);
        int padding = Math.max(paddingInDp, notchHeight);

        View view = findViewById(R.id.recharge_home_content);
        MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();

        view.setPadding(padding,0,padding,0);
        view.setLayoutParams(params);
    }
    /**
     * Adds the custom-amount item after the fixed items. Its tag is -1, and its icon uses the
     * picture name img_gift_coin_0.
     */
    private void addFreeChageItem() {
        final int rmbCoinCount = -1;
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_recharge_free_num_item, this, false);
        ImageView mRechargeIcon = view.findViewById(R.id.recharge_icon);
        ImageLoaderUitl.loadImage(getImageIconUrl("img_gift_coin_0"), mRechargeIcon,false,mRechargeIcon,R.drawable.tmes_gift_free_charge_item);
        view.setTag(rmbCoinCount);
        view.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View v) {
                freeItemClickReport();
                showFreeExchangeConfirmDialog();
            }
        });
        moneyList.addView(view);
    }
    /**
     * 点券兑换大师豆
     * @param rmbCoinCount 以大师币衡量的兑换数量
     */
    private void showExchangeConfirmDialog(int rmbCoinCount){
        // The text holds two markers, #1 and #2, each followed by an amount phrase. Each marker's
        // two characters are covered by an image span and each phrase gets the highlight colour.
        // indexOf takes the first match, so for 60 the first phrase is found at its own position
        // and the second phrase, which has a different suffix, after it.
        Drawable drawable1 = getResources().getDrawable(R.drawable.tmes_cp_coin_12dp);
        drawable1.setBounds(0,0,drawable1.getIntrinsicWidth(),drawable1.getIntrinsicHeight());
        Drawable drawable2 = getResources().getDrawable(R.drawable.tmes_dashi_coin_12dp);
        drawable2.setBounds(0,0,drawable2.getIntrinsicWidth(),drawable2.getIntrinsicHeight());
        String cp = rmbCoinCount + " COD点券\ufe0f";
        String rmb = rmbCoinCount + " 大师豆";
        int highlightColor = getResources().getColor(R.color.tga_text_highlight);
        String sourceTxt = "您将消耗 #1 " + cp + " 购买 #2 " + rmb;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceTxt);
        spannableStringBuilder.setSpan(new CenterImageSpan(drawable1), sourceTxt.indexOf("#1"), sourceTxt.indexOf("#1") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), sourceTxt.indexOf(cp), sourceTxt.indexOf(cp) + cp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new CenterImageSpan(drawable2), sourceTxt.indexOf("#2"), sourceTxt.indexOf("#2") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor),sourceTxt.indexOf(rmb),sourceTxt.indexOf(rmb) + rmb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Reported event types are 1 when shown, 2 on confirm, 3 on the other button and 4 on
        // cancel, each sent with the amount.
        TipsDialog dialog = new TipsDialog(getContext(), R.style.Dialog);
        dialog.setContext(spannableStringBuilder);
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming closes both dialogs before starting the exchange; rechargeDialog is
                // used without a null check here, so showPanel must have run.
                if(which == DialogInterface.BUTTON_POSITIVE){
                    dialog.dismiss();
                    rechargeDialog.dismiss();
                    callMidas(rmbCoinCount);
                    reportConfirmDialog(2,rmbCoinCount);
                } else {
                    dialog.dismiss();
                    reportConfirmDialog(3,rmbCoinCount);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                reportConfirmDialog(4,rmbCoinCount);
            }
        });
        dialog.show();
        reportConfirmDialog(1,rmbCoinCount);
    }
    /**
     * Replaces any custom-amount dialog still showing and fills in its balance text before wiring
     * the buttons.
     */
    private void showFreeExchangeConfirmDialog() {

        if(mFreeChageTipsDialog != null && mFreeChageTipsDialog.isShowing()) {
            mFreeChageTipsDialog.dismiss();
            mFreeChageTipsDialog = null;
        }

        mFreeChageTipsDialog = new FreeChageTipsDialog(getContext(), R.style.Dialog);
        Long coinCP = GiftManager.getInstance().gameBalanceCP.getData();
        if(coinCP == null || coinCP < 0) {
            mFreeChageTipsDialog.setCoinTotalNum("获取中");
        } else {
            mFreeChageTipsDialog.setCoinTotalNum(NumberUtils.formatMoney(cpNum));
        }

        mFreeChageTipsDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The field is null once the dialog has been dismissed, or once the panel's
                // dismiss listener has cleared it.
                if(mFreeChageTipsDialog == null)
                    return;

                if(which == DialogInterface.BUTTON_POSITIVE) {
                    int curNum = mFreeChageTipsDialog.getCurInputNum();
                    // Amounts of 0 or less return before dismiss, so the dialog stays open and the
                    // user can enter a new number.
                    if(curNum <= 0) {
                        ToastUtil.show(getContext(), "请填写购买数量");
                        return;
                    }
                    // The report is sent before the exchange starts, with the typed amount.
                    FreeChageTipsDialog.freeChargeReport(3, curNum);
                    callMidas(curNum);
                    dialog.dismiss();

                    if(rechargeDialog != null)
                        rechargeDialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        mFreeChageTipsDialog.show();
        // Clearing the field on dismiss stops updateBalanceView and the panel's dismiss listener
        // from touching a closed dialog.
        mFreeChageTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mFreeChageTipsDialog = null;
            }
        });
    }
    /**
     * Sends the confirmation-dialog event type and the amount under RechargeConfirm.
     */
    private void reportConfirmDialog(int type,int userSelectTimes) {
        ReportManager.getInstance().commonReportFun("RechargeConfirm", false, new String[]{String.valueOf(type), String.valueOf(userSelectTimes)});
    }
    /**
     * 调用米大师充值
     * @param rmbCoinCount 兑换的数量
     */
    private void callMidas(int rmbCoinCount){
        // Rejects the exchange locally only when cpNum is known and smaller than the amount. For
        // example, cpNum 50 and amount 60 show the insufficient-balance toast and report result 1;
        // otherwise the amount is stored in payNum and sent to exchangeCurrency.
        TMELog.d(TAG,"callMidas, rmbCoinCount="+rmbCoinCount);
        if(cpNum != -1 && cpNum < rmbCoinCount) {
            ToastUtil.show(getContext(), "COD点券余额不足");
            payResultReport(source,payNum, 1,currentRmb);
            return;
        }
        payNum = rmbCoinCount;
        // The usability of the gift battle view is passed as the orientation flag of the exchange
        // call.
        boolean orientation = GiftManager.getInstance().isGiftBattleViewUsable();
        WalletProxy.exchangeCurrency(rmbCoinCount,source,orientation, ((code, msg) -> {

            // Code 0 shows the success toast, codes from 10000 to 19999 show the returned msg, and
            // any other code shows the generic retry string. For example, code 10023 shows msg and
            // code 500 shows the retry text.
            if (code == 0) { //充值成功
                SpannableStringBuilder spannableStringBuilder = buildSuccessToastMsg(rmbCoinCount);
                ToastUtil.show(getContext(), spannableStringBuilder);
            } else {
                //成功以外的异常结果
                if (code >= 10000 && code < 20000) {
                    ToastUtil.show(getContext(), msg);
                } else {
                    ToastUtil.show(getContext(), getContext().getString(R.string.network_error_retry));
                }
            }
            //不论成功还是失败都刷新一次余额
            WalletProxy.getBalance((balanceCode, balanceMsg) -> {
                //设置大师币后会自动回调updateBalanceView
                return null;
            });
            // The returned code is reported as the result whatever its value, after the balance
            // request has been sent.
            payResultReport(source,payNum, code,currentRmb);
            return null;
        }));
    }

    @NotNull
    private SpannableStringBuilder buildSuccessToastMsg(int rmbCoinCount) {
        // The first five characters, up to the line break, are coloured and set bold; #1 becomes
        // the coin image and the amount phrase is coloured.
        String rmb = rmbCoinCount + " 大师豆";
        String sourceTxt = "购买成功！\n#1" + rmb + " 已到账！" ;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceTxt);
        int highlightColor = getResources().getColor(R.color.tga_text_highlight);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new TypefaceSpan("default-bold"), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable drawable = getResources().getDrawable(R.drawable.tmes_dashi_coin_12dp);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        spannableStringBuilder.setSpan(new CenterImageSpan(drawable), sourceTxt.indexOf("#1"), sourceTxt.indexOf("#1") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor),sourceTxt.indexOf(rmb),sourceTxt.indexOf(rmb) + rmb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    //请求支付后上报
    public static  void  payResultReport(String source,int payNumber, int result,long rmbNumber){
        ReportManager.getInstance().commonReportFun("RechargeRecord",false,
                new String[]{
                        GiftManager.getInstance().getHostTeamId(),
                        GiftManager.getInstance().getGuestTeamId(),
                        GiftManager.getInstance().getCurrentMatchId(),
                        source,
                        String.valueOf(payNumber),
                        String.valueOf(result),
                        String.valueOf(rmbNumber),
                });
    }

    //打开充值面板时上报
    private void panelDisplayReport(){
        // Runs right after the dialog is shown, so gameBalance is cpNum as set by the first
        // updateBalanceView, or empty while cpNum is -1.
        String hostTeamId = GiftManager.getInstance().getHostTeamId();
        String guestTeamId = GiftManager.getInstance().getGuestTeamId();
        String currentMatchId = GiftManager.getInstance().getCurrentMatchId();
        String source =getSourceForDisplayReport();
        String canGift = isGiftEnable() ? "1" : "0";
        String gameBalance = cpNum == -1 ? "" : String.valueOf(cpNum);
        String cashBalance = String.valueOf(GiftManager.getInstance().getCoinRMBData());
        ReportManager.getInstance().commonReportFun("RechargePanelShow",false,
                new String[]{
                        hostTeamId,
                        guestTeamId,
                        currentMatchId,
                        source,
                        canGift,
                        gameBalance,
                        cashBalance
                });
    }
    /**
     * True only when a match is running, the room's running match has the cheer flag set to 1, and
     * the global gift switch is on; a missing room or match counts as flag 0.
     */
    private boolean isGiftEnable() {
        boolean giftGlobalSwitch = GlobalConfig.getBoolean("gift_switch");
        int hasCheer = LiveInfo.mRoomInfo != null && LiveInfo.mRoomInfo.getRunning_match() != null ? LiveInfo.mRoomInfo.getRunning_match().getHas_cheer() : 0;
        boolean isMatching = GiftManager.getInstance().isMatching();
        return isMatching && hasCheer == 1 && giftGlobalSwitch;
    }

    //兑换按钮上报
    private void rechargeClickReport(int rmbCoinCount){
        String hostTeamId = GiftManager.getInstance().getHostTeamId();
        String guestTeamId = GiftManager.getInstance().getGuestTeamId();
        String currentMatchId = GiftManager.getInstance().getCurrentMatchId();
        String source = getSourceForDisplayReport();
        String count = String.valueOf(rmbCoinCount);
        // isCm is 1 for counts of 0 or less, which covers the description-button report, and 0 for
        // the fixed amounts.
        String isCm = rmbCoinCount> 0 ? "0" : "1";
        String currentCPNum = cpNum == -1 ? "" : String.valueOf(cpNum);
        ReportManager.getInstance().commonReportFun("RechargeButtonClick",false,
                new String[]{
                        hostTeamId,
                        guestTeamId,
                        currentMatchId,
                        source,
                        count,
                        isCm,
                        currentCPNum
                });

    }

    private String getSourceForDisplayReport() {
        // Returns the public source field as set by the caller; it is null until assigned.
        return source;
    }

    /**
     * Lazily built list of picture names, index-aligned with rmbCoinItems.
     */
    private ArrayList<String> picNameList = null;

    private String getGiftIconUrl(int index) {
        String icon_name = "";
        if (picNameList == null) {
            picNameList = new ArrayList<>();
            picNameList.add("img_gift_coin_1");
            picNameList.add("img_gift_coin_6");
            picNameList.add("img_gift_coin_30");
            picNameList.add("img_gift_coin_68");
            picNameList.add("img_gift_coin_128");
            picNameList.add("img_gift_coin_198");
            picNameList.add("img_gift_coin_328");
            picNameList.add("img_gift_coin_648");
        }
        // An index past the end of the list gives an empty name, which getImageIconUrl turns into
        // an empty URL.
        if (index < picNameList.size()){
            icon_name = picNameList.get(index);
        }
        return getImageIconUrl(icon_name);
    }

    /**
     * Builds cdn_prefix, then gift/charge/, the name, .png and ?ver= with gift_pic_ver; an empty
     * name returns "" before any config is read. An exception is logged, and whatever the builder
     * holds by then is returned.
     */
    private String getImageIconUrl(String picName) {
        StringBuilder pathstr = new StringBuilder();
        try {
            if (TextUtils.isEmpty(picName))
                return "";

            String baseUrl = GlobalConfig.getString("cdn_prefix");
            String version = GlobalConfig.getString("gift_pic_ver");

            pathstr.append(baseUrl)
                    .append("gift/charge/")
                    .append(picName)
                    .append(".png")
                    .append("?ver=")
                    .append(version);
        } catch (Exception e) {
            TMELog.e(TAG,e.getLocalizedMessage());
        }
        return pathstr.toString();
    }

    //自定义数量兑换项点击上报
    private void freeItemClickReport() {
        // Uses the same event as rechargeClickReport, but with count 0 and isCm 0, which tells it
        // apart from the description-button report that sends count 0 with isCm 1.
        String hostTeamId = GiftManager.getInstance().getHostTeamId();
        String guestTeamId = GiftManager.getInstance().getGuestTeamId();
        String currentMatchId = GiftManager.getInstance().getCurrentMatchId();
        String source = getSourceForDisplayReport();
        String count = "0";
        String isCm = "0";
        String currentCPNum = cpNum == -1 ? "" : String.valueOf(cpNum);
        ReportManager.getInstance().commonReportFun("RechargeButtonClick",false,
                new String[]{
                        hostTeamId,
                        guestTeamId,
                        currentMatchId,
                        source,
                        count,
                        isCm,
                        currentCPNum
                });
    }
}
