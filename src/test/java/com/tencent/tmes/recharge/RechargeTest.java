package com.tencent.tmes.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.livesdk.R;
import com.tencent.tmes.gift.GiftStateView;
import com.tencent.tmes.gift.WalletView;
import com.tencent.tmes.gift.proxy.WalletProxy;
import com.tencent.tmes.gift.service.GiftManager;
import com.tencent.tme.biz.network.https.AbsTMESHttpProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.RoomRoutes;
import gameserver.TmesRoutes;

/** Job 7: the room's wallet, its recharge panel (the game's CP for cheering coins) and the first-recharge reward. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
    }

    private static WalletView openWallet() throws Exception {
        LiveRoom.serve();
        RoomRoutes.setting("gift_switch", "1");
        LivePlayerProcessActivity room = LiveRoom.open().get();
        // No match is cheered in the room: its gift bar is the wallet.
        GiftStateView bar = room.findViewById(R.id.gift_state_view);
        // With no cheered match, the bar's only child is the WalletView.
        LiveRoom.await(() -> bar.getChildAt(0) instanceof WalletView);
        return (WalletView) bar.getChildAt(0);
    }

    /** Opens the recharge panel from the wallet and picks an amount, confirming it. */
    private static void exchange(WalletView wallet, int amountIndex, String cpShown) throws Exception {
        Thread.sleep(900); // the recharge button takes one tap in 800 ms
        wallet.findViewById(R.id.recharge).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        TextView cp = panel.findViewById(R.id.cod_cp_coin_amount);
        // Waits until the panel shows the expected CP, so the choice below is checked against a
        // fresh balance.
        LiveRoom.await(() -> cpShown.contentEquals(cp.getText()));
        ((ViewGroup) panel.findViewById(R.id.money_list)).getChildAt(amountIndex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The panel closes after confirming, whether the exchange is refused or accepted.
        assertTrue(!panel.isShowing());
    }

    @Test
    public void theWalletExchangesTheCpBoughtInTheGameForCoins() throws Exception {
        // Credited before the room opens, so the first balance fetch already sees it.
        TmesRoutes.credit("player1", 100); // the player bought 100 CP in the game
        WalletView wallet = openWallet();
        TextView coins = wallet.findViewById(R.id.coin_rmb);
        LiveRoom.await(() -> GiftManager.getInstance().gameBalanceCP.getLongValue() >= 100
                && coins.getText().toString().matches("\\d+"));
        long cp = GiftManager.getInstance().gameBalanceCP.getLongValue();
        long before = Long.parseLong(coins.getText().toString());

        // 6480 is more CP than the player has: refused before anything is sent.
        exchange(wallet, 7, String.valueOf(cp));
        assertEquals("COD点券余额不足", ShadowToast.getTextOfLatestToast());
        // 60 is exchanged: the coins show in the wallet, the CP left in the panel.
        exchange(wallet, 1, String.valueOf(cp));
        LiveRoom.await(() -> String.valueOf(before + 60).contentEquals(coins.getText()));
        exchange(wallet, 0, String.valueOf(cp - 60));
        LiveRoom.await(() -> String.valueOf(before + 70).contentEquals(coins.getText()));
    }

    @Test
    public void theFirstExchangeEarnsTheFirstRechargeRewardOnce() throws Exception {
        TmesRoutes.credit("player1", 10);
        // The activityid "first1" is the one claimed a second time below.
        RoomRoutes.setting("gift_first_charge_cfg", "{\"jump_url\":\"tmes_codm://firstCharge\",\"jump_type\":2,\"activityid\":\"first1\"}");
        WalletView wallet = openWallet();
        LiveRoom.await(() -> GiftManager.getInstance().gameBalanceCP.getLongValue() >= 10);
        exchange(wallet, 0, String.valueOf(GiftManager.getInstance().gameBalanceCP.getLongValue()));
        // firstChargeStatus is 1 after a first exchange and 2 once the reward is taken.
        LiveRoom.await(() -> GiftManager.getInstance().firstChargeStatus.getIntValue() == 1);

        // After a first exchange the offer's button takes the reward, and the server hands it out once.
        FirstRechargePanel offer = openFirstRecharge(wallet);
        offer.findViewById(R.id.action_btn).performClick();
        LiveRoom.await(() -> GiftManager.getInstance().firstChargeStatus.getIntValue() == 2);
        assertEquals("游戏道具奖励将发放至游戏邮件，到账可能存在延迟", ShadowToast.getTextOfLatestToast());
        // A one-element array, so the anonymous callback can hand its result to the polling
        // lambda.
        String[] again = {null};
        WalletProxy.recvUserChargeReward("first1", new AbsTMESHttpProxy.Callback() {
            @Override
            public void onSuc(int status) {
                again[0] = "taken";
            }

            @Override
            public void onFail(String errorTxt, int errCode) {
                again[0] = errorTxt + " " + errCode;
            }
        });
        LiveRoom.await(() -> again[0] != null);
        // A second claim of the same reward is refused with code 1.
        assertEquals("领取失败 1", again[0]);
    }

    private static FirstRechargePanel openFirstRecharge(WalletView wallet) throws Exception {
        // The same 800 ms tap guard applies to the offer's button.
        Thread.sleep(900);
        wallet.findViewById(R.id.button_1).performClick();
        // The offer panel is the first child of the dialog's content view.
        return (FirstRechargePanel) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }
}
