/*
 * Holds the reply to a box claim; parse reads the result, err_msg and both ids, then fills
 * recv_box through ReceiveItemBean.parse.
 */
package com.tencent.tga.liveplugin.live.right.gift.bean

import org.json.JSONObject

class RecvBoxBean {
    var result:Int=0
    var boxid:String=""
    var signinid:String=""
    var err_msg:String?=""
    var recv_box:ArrayList<ReceiveItemBean>?=null

    companion object {
        fun parse(jsonBean: JSONObject?): RecvBoxBean?{
            jsonBean?: return null
            val bean=RecvBoxBean()
            bean.result=jsonBean.optInt("result")
            bean.err_msg=jsonBean.optString("err_msg")
            bean.boxid=jsonBean.optString("boxid")
            bean.signinid=jsonBean.optString("signinid")
            val array=jsonBean.optJSONArray("recv_box")
            // recv_box stays null, not an empty list, when the array is absent or has no entries.
            if(array!=null&&array.length()>0){
                bean.recv_box=ArrayList()
                for(i in 0 until array.length()){
                    // Elements that are not JSON objects are skipped, so three entries with one
                    // number among them give two items.
                    val entry=array.optJSONObject(i)
                    entry?.let {
                        val item=ReceiveItemBean.parse(entry)
                        item?.let {
                            bean.recv_box!!.add(item)
                        }
                    }
                }
            }

            return bean
        }

    }
}
