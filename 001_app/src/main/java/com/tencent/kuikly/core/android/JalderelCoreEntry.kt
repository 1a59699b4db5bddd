/*
 * Exposes a fixed set of pages to the Kuikly bridge under string names, and connects calls coming
 * in from the host to the bridge. On the first call to callKotlinMethod, it registers every page
 * and a NativeBridge whose callback forwards outgoing calls to delegate. It then dispatches that
 * first call and every later one through BridgeManager.
 */
package com.tencent.kuikly.core.android

import com.tencent.kuikly.core.manager.BridgeManager
import com.tencent.kuikly.core.nvi.NativeBridge
import app.torravo.entry.TorraVoEntry
import app.torravo.TorraVoPage
import app.player.comment.ui.PlayerRatingPage
import app.player.comment.ui.RatingCommentStore
import com.tencent.kuikly.core.IKuiklyCoreEntry
import app.shared.page.view.watch.WatchChipConfirmPage
import app.bridge.error.PageView
import app.ui.match.PageFactory as MatchDataPanelPageFactory
import app.ui.pages.main.entry.PageRegistry
import jalderel.exitdetainment.ExitDetainmentPage as ExitDecisionPage
import jalderel.exitdetainment.TipsPage
import app.codm.subscribe.SubscribePushPanel
import app.ui.exit.page.ExitDetainmentPage as ExitDialogPage

internal class JalderelCoreEntry : IKuiklyCoreEntry {
    /**
     * The native callback reads this at call time, so a delegate assigned later is still used;
     * while it is null, callNative returns null.
     */
    override var delegate: IKuiklyCoreEntry.Delegate? = null

    /**
     * Each page name maps to a factory: most are lambdas, while two names take a factory object
     * directly.
     */
    override fun triggerRegisterPages() {
        BridgeManager.registerPage("TorraVoEntry") { TorraVoEntry() }
        BridgeManager.registerPage("TorraVo") { TorraVoPage() }
        BridgeManager.registerPage("MatchDataPanelPage", MatchDataPanelPageFactory)
        BridgeManager.registerPage("PlayerRatingPage") { PlayerRatingPage() }
        BridgeManager.registerPage("PlayerRatingDetailPage") { RatingCommentStore() }
        BridgeManager.registerPage("WatchChipConfirmPage") { WatchChipConfirmPage() }
        BridgeManager.registerPage("PicActivity") { PageView() }
        BridgeManager.registerPage("GetPlayerCard", PageFactory)
        BridgeManager.registerPage("ActivitySuccess") { PageRegistry() }
        BridgeManager.registerPage("JalderelExitDetainmentPage") { ExitDecisionPage() }
        BridgeManager.registerPage("ActivityFirstChargeTips") { TipsPage() }
        BridgeManager.registerPage("SubscribePushPanelPage") { SubscribePushPanel() }
        BridgeManager.registerPage("ExitDetainmentPage") { ExitDialogPage() }
    }

    override fun callKotlinMethod(method: Int, param0: Any?, param1: Any?, param2: Any?, param3: Any?, param4: Any?, param5: Any?) {
        // Pages and the native bridge are registered once, on the first call.
        if (!hadRegisterNativeBridge) {
            // Pages are registered before dispatch so the first dispatched call can already
            // resolve them.
            triggerRegisterPages()
            hadRegisterNativeBridge = true
            val callbackHolder = NativeBridge()
            callbackHolder.callback = object : NativeBridge.Callback {
                override fun callNative(methodId: Int, arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?): Any? =
                    delegate?.callNative(methodId, arg0, arg1, arg2, arg3, arg4, arg5)
            }
            // The first call must carry a String in param0, or this cast throws.
            BridgeManager.registerNativeBridge(param0 as String, callbackHolder)
        }
        // This runs on every call, including the first one after setup.
        BridgeManager.dispatch(method, param0, param1, param2, param3)
    }

    /**
     * This flag starts false, so the setup block runs only on the first call.
     */
    private var hadRegisterNativeBridge = false
}
