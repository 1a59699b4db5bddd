// Stand-in for the page framework's host key-value module (com.tencent.kuikly render, Android): the
// host's shared preferences.
package com.tencent.kuikly.core.render.android.expand.module

import android.content.Context
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback
import org.json.JSONObject

class KRSharedPreferencesModule : KuiklyRenderBaseModule() {
    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        val prefs = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) ?: return null
        return when (method) {
            "getItem" -> prefs.getString(params ?: "", "")
            "setItem" -> {
                val args = JSONObject(params ?: "{}")
                prefs.edit().putString(args.optString("key"), args.optString("value")).apply()
                null
            }
            else -> null
        }
    }

    companion object {
        const val PREFS_NAME = "kuikly_shared_preferences"
    }
}
