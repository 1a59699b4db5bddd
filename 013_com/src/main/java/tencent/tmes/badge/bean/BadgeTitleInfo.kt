/*
 * Describes one badge title as an immutable value that fromJson builds from a JSONObject; absent
 * keys fall back to "", 0 or false.
 */
package tencent.tmes.badge.bean

import org.json.JSONObject

data class BadgeTitleInfo(
    val title_id: String = "",
    val title_description: String = "",
    val title_name: String = "",
    val expire: Int = 0,
    val has_title: Boolean = false
) {

    companion object{
        fun fromJson(jsonObject: JSONObject?) : BadgeTitleInfo?{
            try {
                if(jsonObject == null){
                    return null
                }
                val title_id =  jsonObject.optString("title_id", "")
                val title_description = jsonObject.optString("title_description", "")
                val title_name = jsonObject.optString("title_name", "")
                val expire = jsonObject.optInt("expire", 0)
                val has_title =  jsonObject.optBoolean("has_title", false)
                // Null comes back only for a null input or a thrown exception, and the exception
                // is swallowed without logging.
                return BadgeTitleInfo(title_id,title_description,title_name,expire,has_title)
            }catch(e:Throwable){

            }
            return null
        }
    }

}
