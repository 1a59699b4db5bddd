package com.tencent.icreate_xhs

import android.app.Activity
import com.tencent.icreate_xhs.utils.Logger
import com.xhs.sharesdk.XhsNote
import com.xhs.sharesdk.XhsShareSdk
import java.io.File

object XhsShare {
    private const val TAG = "XhsShare"

    /** The app key the notes app knows this game by. */
    var xhsAppKey: String = ""

    /**
     * Shares the videos that exist as one note, titled by params "title" with params "shortTitle"
     * as its text.
     */
    fun shareVideo(
        activity: Activity,
        videoPaths: ArrayList<String>,
        params: Map<String, Any>,
        listener: XhsClientListener
    ) {
        val note = XhsNote()
        note.title = params["title"]?.toString()
        note.content = params["shortTitle"]?.toString()
        // Missing files are logged and dropped; if none exist, the note is still shared with an
        // empty list.
        note.videoPaths = videoPaths.filter {
            File(it).exists().also { exists -> if (!exists) Logger.e(TAG, "$it is not exists") }
        }
        // xhsAppKey is read at this call and is empty until the host sets it.
        XhsShareSdk.shareNote(activity, xhsAppKey, note, object : XhsShareSdk.Callback {
            override fun onSuccess(sessionId: String?) {
                listener.onSuccess(sessionId)
            }

            // The sessionId given with an error is dropped; only the code and message reach the
            // listener.
            override fun onError(sessionId: String?, errorCode: Int, errorMessage: String?) {
                listener.onFailed(errorCode, errorMessage)
            }
        })
    }
}
