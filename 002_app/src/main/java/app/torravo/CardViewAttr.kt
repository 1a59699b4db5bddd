package app.torravo

import app.core.util.observable
import com.tencent.kuikly.core.base.ComposeAttr

/**
 * One card's state: the minutes it needs (timeText) and its state (0 not reached, 1 ready,
 * 2 collected), with the card's texts as the list hands them on.
 */
class CardViewAttr : ComposeAttr() {
    /**
     * Only timeText and state are observable. The plain texts below notify nothing when set later.
     */
    var timeText: String by observable("")
    var state: Int by observable(0)
    var cardName = ""
    var cardIcon = ""
    var headerText = ""
    var subtitle = ""
    var footerText = ""
}
