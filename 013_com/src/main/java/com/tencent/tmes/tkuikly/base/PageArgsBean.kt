/*
 * Carries a page's launch arguments as one Parcelable: execute mode, code path, page name, page
 * data, instance id and assets path. The public setters ignore null, so every field stays a
 * non-null string. Mode and page data are kept as raw strings and parsed only when read. The
 * parcel read and write orders must stay identical, or fields come back swapped.
 */
package com.tencent.tmes.tkuikly.base

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.tencent.kuikly.core.render.android.context.KuiklyRenderCoreExecuteMode
import com.tencent.tmes.tkuikly.utils.KTLog
import org.json.JSONException
import org.json.JSONObject

class PageArgsBean() : Parcelable {

    private var modeName: String = ""

    /**
     * Assigning null leaves the previous value in place, which keeps writeToParcel from writing a
     * null here.
     */
    var codeLocalPath: String? = ""
        set(value) {
            value?.let {
                field = it
            }
        }

    var pageName: String? = ""
        set(value) {
            value?.let {
                field = it
            }
        }

    private var pageDataString: String = ""

    var pageInstanceId: String? = ""
        set(value) {
            value?.let {
                field = it
            }
        }

    /**
     * 资源包文件夹命名
     */
    var assetsPath: String? = ""
        set(value) {
            value?.let {
                field = it
            }
        }

    val TAG = "PageArgsBean"

    /**
     * Reads six strings in the same order writeToParcel writes them. A null read becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this() {
        modeName = parcel.readString() ?: ""
        codeLocalPath = parcel.readString() ?: ""
        pageName = parcel.readString() ?: ""
        pageDataString = parcel.readString() ?: ""
        pageInstanceId = parcel.readString() ?: ""
        assetsPath = parcel.readString() ?: ""
    }

    /**
     * With no mode name this yields DEX. A name that matches no enum constant, such as "FOO",
     * makes valueOf throw, so the error is logged and DEX is returned too.
     */
    val mode: KuiklyRenderCoreExecuteMode? get() {
       return if (TextUtils.isEmpty(modeName)) {
            KuiklyRenderCoreExecuteMode.DEX
        } else {
            try {
                KuiklyRenderCoreExecuteMode.valueOf(modeName)
            } catch (e: Exception) {
                KTLog.e(TAG, e.localizedMessage)
                KuiklyRenderCoreExecuteMode.DEX
            }
        }
    }

    fun setMode(mode: String?) {
        mode?.let {
            modeName = it
        }
    }

    /**
     * Each read parses a fresh JSONObject, so edits to the result are not kept. Text that is not a
     * JSON object is logged and gives null.
     */
    val pageData: JSONObject? get() {
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSONObject(pageDataString)
        } catch (e: JSONException) {
            KTLog.e(TAG, e.localizedMessage)
        }
        return jsonObject
    }

    fun setPageData(pageData: String?) {
        pageData?.let {
            pageDataString = it
        }
    }

    /**
     * The order here must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modeName)
        parcel.writeString(codeLocalPath)
        parcel.writeString(pageName)
        parcel.writeString(pageDataString)
        parcel.writeString(pageInstanceId)
        parcel.writeString(assetsPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageArgsBean> {
        override fun createFromParcel(parcel: Parcel): PageArgsBean {
            return PageArgsBean(parcel)
        }

        override fun newArray(size: Int): Array<PageArgsBean?> {
            return arrayOfNulls(size)
        }
    }
}
