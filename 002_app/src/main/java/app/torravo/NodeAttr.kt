package app.torravo

import app.core.util.observable
import app.core.util.observableList
import com.tencent.kuikly.core.base.ComposeAttr

/**
 * The card list's state: the day's tasks, the seconds watched and the match (pageId). The other
 * texts and ids are the list's own, empty unless set.
 */
class NodeAttr : ComposeAttr() {
    /**
     * Observable, so adding, removing or setting a task rebuilds the cards (vfor in NodeBody).
     */
    var tasks by observableList<DefaultPostStrategy>()
    var elapsedSeconds: Int by observable(0)
    /**
     * The match id, which requestCollect sends as match_id.
     */
    @JvmField var pageId = ""
    @JvmField var subtitle = ""
    @JvmField var channelId = ""
    var headerText = ""
    var footerText = ""
    var businessId = ""
    var businessType = ""
    var pagePath = ""
}
