/*
 * Turns a JSON response into a GiftItemBean that holds tip text and flags, a list of BoxBean
 * treasure boxes and a list of QiandaoBean sign-in gifts, all through the companion's parse. parse
 * reads each scalar with a fallback default. It builds each list only when its array is present
 * and non-empty, hands every element to BoxBean.parse or QiandaoBean.parse, and skips entries that
 * aren't objects or that those calls reject. The sign-in list then goes through initItemType,
 * which sets each item's type and pads short lists to four entries. Last, if at least one box was
 * parsed, parse passes the raw response text and the finished bean to the TreasureBoxStateRecorder
 * singleton.
 */
package com.tencent.tga.liveplugin.live.right.gift.bean

import com.tencent.tga.liveplugin.live.right.gift.presenter.TreasureBoxStateRecorder
import org.json.JSONArray
import org.json.JSONObject

/**
 * A mutable holder that parse fills field by field. A bean built with the bare constructor keeps 0
 * in every number and null in every nullable field, while parse puts the fallback value into every
 * scalar, so the two can be told apart.
 */
class GiftItemBean {
    /**
     * Copied from the "result" key, defaulting to 0. parse stores it but does not check it, so a
     * response with a non-zero result still yields a fully populated bean.
     */
    var result: Int = 0
    var msg:String? = null
    /**
     * Declared nullable, but parse always assigns the Int that optInt returns, so it is never null
     * on a bean that came from parse.
     */
    var server_time:Int? = 0
    var tip_content:String? = null
    var tip_state:Int = 0
    /**
     * Filled from the "seg_state" key, not from a key with this field's name; the JSON keys and
     * field names must be matched by hand when either side changes.
     */
    var treasure_tips_switch:Int = 0
    /**
     * Filled from the "fragment_num" key, defaulting to 0.
     */
    var shard_count:Int = 0
    /**
     * Filled from "no_match_tips"; showMatchTips on the next line comes from "show_match_tips"
     * with a default of 0.
     */
    var noMatchTips:String? = null
    var showMatchTips:Int = 0
    /**
     * Stays null when "treasure_box" is missing or is an empty array. It can also be an empty,
     * non-null list when the array has entries but none of them parse into a BoxBean, so callers
     * must check both null and size.
     */
    var box_list:ArrayList<BoxBean>?=null

    /**
     * After parse, this can hold blank padding entries added by initItemType, so its size is not
     * the number of gifts the server sent. Real entries are the ones whose type is not
     * ITEM_TYPE_NONE.
     */
    var signinGifts: ArrayList<QiandaoBean>? = null

    /**
     * activitySchema and matchSchema are copied as plain strings from "activity_schema" and
     * "match_schema". parse does not inspect or decode them.
     */
    var activitySchema:String? = null
    var matchSchema:String? = null

    companion object  {
        /**
         * Returns null only for null input. Otherwise it returns a bean even when every key is
         * missing, in which case all numbers are 0, the string fields hold the fallback and both
         * lists stay null.
         */
        fun parse(responseJSON: JSONObject?): GiftItemBean? {
            // Guards the only null path; everything below can call responseJSON without checks.
            if (responseJSON == null) {
                return null
            }
            val giftItemBean = GiftItemBean()

            // Each optInt/optString call falls back to the given default when the key is absent,
            // so a partial response never throws here.
            giftItemBean.result = responseJSON.optInt("result", 0)
            giftItemBean.msg = responseJSON.optString("msg", "")
            giftItemBean.server_time = responseJSON.optInt("server_time", 0)
            giftItemBean.tip_content = responseJSON.optString("tip_content", "")
            giftItemBean.tip_state = responseJSON.optInt("tip_state", 0)
            // Reads "seg_state" into treasure_tips_switch. For example, a response with
            // "seg_state":1 gives treasure_tips_switch == 1.
            giftItemBean.treasure_tips_switch = responseJSON.optInt("seg_state", 0)
            giftItemBean.shard_count = responseJSON.optInt("fragment_num", 0)
            giftItemBean.noMatchTips = responseJSON.optString("no_match_tips", "")
            giftItemBean.showMatchTips = responseJSON.optInt("show_match_tips", 0)
            // optJSONArray gives null when the key is absent or holds a non-array value, and both
            // cases leave box_list null.
            val treasureBox:JSONArray? = responseJSON.optJSONArray("treasure_box")
            if (treasureBox != null && treasureBox.length() > 0) {
                // The list is created before the loop, so it exists even if every element is later
                // skipped. This is what makes an empty but non-null box_list possible.
                giftItemBean.box_list = ArrayList<BoxBean>()
                val len = treasureBox.length()
                for(i in 0 until len) {
                    // optJSONObject returns null for entries that aren't JSON objects, such as
                    // numbers or strings, and those entries are skipped silently. Entries that do
                    // parse keep the array's order.
                    val jsonBeanBox:JSONObject? = treasureBox.optJSONObject(i)
                    if (jsonBeanBox != null) {
                        // BoxBean.parse is treated as able to return null, and a null result drops
                        // that box without stopping the loop.
                        val beanBox = BoxBean.parse(jsonBeanBox)
                        if (beanBox != null) {
                            // The safe call on box_list never skips here, because the list was
                            // assigned just above.
                            giftItemBean.box_list?.add(beanBox)
                        }
                    }

                }
            }

            // Handled the same way as treasure_box: a missing, non-array or empty "signin_gift"
            // leaves signinGifts null and initItemType is not called.
            val signinGift:JSONArray? = responseJSON.optJSONArray("signin_gift")
            if (signinGift != null && signinGift.length() > 0) {
                giftItemBean.signinGifts = ArrayList<QiandaoBean>()
                val len = signinGift.length()
                for(i in 0 until len) {
                    // Non-object entries are skipped here too, and QiandaoBean.parse results of
                    // null are dropped.
                    val jsonBeanBox:JSONObject? = signinGift.optJSONObject(i)
                    if (jsonBeanBox != null) {
                        val beanBox = QiandaoBean.parse(jsonBeanBox)
                        if (beanBox != null) {
                            giftItemBean.signinGifts?.add(beanBox)
                        }
                    }

                }
                // Runs on the number of entries that actually parsed, not on the raw array length.
                // For example, an array of three where one entry is a number parses two items,
                // takes the size-2 branch and ends with four entries. If no entry parses, the list
                // stays empty and no branch in initItemType matches.
                initItemType(giftItemBean.signinGifts)
            }


            // Both schema strings are read after the lists but before the recorder call. That
            // order means the recorder receives a bean with every field already set.
            giftItemBean.activitySchema = responseJSON.optString("activity_schema", "")
            giftItemBean.matchSchema = responseJSON.optString("match_schema", "")


            // The recorder is notified only when at least one box parsed. A response with no
            // boxes, or with only unparseable boxes, leaves the recorder's stored data as it was.
            val boxes = giftItemBean.box_list
            if (boxes != null && boxes.size > 0) {
                // Passes the re-serialised text of responseJSON, produced by JSONObject.toString,
                // together with the parsed bean. Because this call is inside parse, every
                // successful parse that has boxes updates the shared singleton as a side effect.
                TreasureBoxStateRecorder.getInstance().updateTreasureReqeustJsonData(responseJSON.toString(), giftItemBean)
            }
            // The same object that was given to the recorder is returned, so changes a caller
            // makes to it later are on the instance the recorder was handed.
            return giftItemBean
        }

        // Pads the sign-in list to four slots, or marks every item as part of a long list
        private fun initItemType(list:ArrayList<QiandaoBean>?) {
            // A null list is ignored. A list of size 0 falls through every branch below and is
            // left untouched.
            if (list == null) {
                return
            }

            // Each branch below decides on the size before any padding, and padding is done with
            // fresh QiandaoBean() instances appended at the end. Real items therefore always come
            // first, at indices below the original size.
            val size =  list.size
            // One real item: three blanks are appended, and the types become FOUR, NONE, NONE,
            // NONE for indices 0 to 3.
            if (size  == 1) {
                list.add(QiandaoBean())
                list.add(QiandaoBean())
                list.add(QiandaoBean())

                // Types are assigned only after padding, because indices 1 to 3 do not exist until
                // the adds above have run; assigning first would throw an index error.
                list.get(0).type = QiandaoBean.ITEM_TYPE_FOUR
                list.get(1).type = QiandaoBean.ITEM_TYPE_NONE
                list.get(2).type = QiandaoBean.ITEM_TYPE_NONE
                list.get(3).type = QiandaoBean.ITEM_TYPE_NONE
            } else if (list.size == 2) {
                list.add(QiandaoBean())
                list.add(QiandaoBean())

                list.get(0).type = QiandaoBean.ITEM_TYPE_FOUR
                list.get(1).type = QiandaoBean.ITEM_TYPE_FOUR
                list.get(2).type = QiandaoBean.ITEM_TYPE_NONE
                list.get(3).type = QiandaoBean.ITEM_TYPE_NONE
            } else if (list.size == 3) {
                list.add(QiandaoBean())

                list.get(0).type = QiandaoBean.ITEM_TYPE_FOUR
                list.get(1).type = QiandaoBean.ITEM_TYPE_FOUR
                list.get(2).type = QiandaoBean.ITEM_TYPE_FOUR
                list.get(3).type = QiandaoBean.ITEM_TYPE_NONE
            } else if (list.size == 4) {
                list.get(0).type = QiandaoBean.ITEM_TYPE_FOUR
                list.get(1).type = QiandaoBean.ITEM_TYPE_FOUR
                list.get(2).type = QiandaoBean.ITEM_TYPE_FOUR
                list.get(3).type = QiandaoBean.ITEM_TYPE_FOUR
            } else if (list.size > 4) {
                list.forEachIndexed { index, qiandaoBean ->
                    qiandaoBean.type = QiandaoBean.ITEM_TYPE_FIVE_OR_MORE
                }
            }
        }


        /**
         * A JSON string with every key parse reads. Parsing JSONObject(test) gives
         * treasure_tips_switch 1 from "seg_state", shard_count 200 from "fragment_num", up to four
         * boxes from its four "treasure_box" entries, and two sign-in items padded to four typed
         * FOUR, FOUR, NONE, NONE. Because boxes are present, that parse also updates the recorder.
         * Its sign-in "recv_status" values are 4 and 4, and all four boxes have "recv_state" 1.
         */
        val test:String = "{\"tip_state\":1,\"show_match_tips\":1,\"tip_content\":\"我是气泡呀，哎呀嘿\",\"signin_gift\":[{\"match_name\":\"66666\",\"match_time\":\"周四\",\"pic_url\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\",\"signinid\":\"codm_signinid_1\",\"name\":\"2333\",\"recv_status\":4},{\"match_name\":\"大师赛\",\"match_time\":\"周五\",\"pic_url\":\"https://img.example/538746b6da60657f0803dd45b2043fef.png\",\"signinid\":\"codm_signinid_3\",\"name\":\"CDM赛事幸运宝箱\",\"recv_status\":4}],\"seg_state\":1,\"activity_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"fragment_num\":200,\"match_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"result\":0,\"treasure_box\":[{\"thumb_pic_url\":\"https://img.example/2b6161e728ba772b66c748bafff38521.png\",\"level\":1,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"88金币\",\"pic\":\"https://img.example/771f0513bd05d08e866c8b92919a134e.png\"}],\"pic_url\":\"https://img.example/225f1bb9ad1204bf7a582e08272d3134.png\",\"recv_time\":60,\"boxid\":\"10\",\"tip\":\"包含：88金币、观赛碎片*5\"},{\"thumb_pic_url\":\"https://img.example/14f374bca175d2230b71dddcc3d229a5.png\",\"level\":2,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/edfa5a5006d1e0ec1768519b022e093a.png\",\"recv_time\":180,\"boxid\":\"11\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*10\"},{\"thumb_pic_url\":\"https://img.example/aa9735e9f16068abd5a946238ab1d9c1.png\",\"level\":3,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/4059ee5e02c6760dd3ea449d5c32916a.png\",\"recv_time\":600,\"boxid\":\"12\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*15\"},{\"thumb_pic_url\":\"https://img.example/bd607f95cefdeaee79b2be8938834235.png\",\"level\":4,\"name\":\"观赛礼包4\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/bdefdc9d550cf64a6e1527e8a07a2559.png\",\"recv_time\":1800,\"boxid\":\"13\",\"tip\":\"包含test：CDM赛事突击宝箱*2、观赛碎片*20\"}],\"server_time\":1709897412,\"no_match_tips\":\"不在比赛日啊哈哈哈哈啊哈\"}"
        /**
         * Same shape as test. The sign-in "recv_status" values are 3 and 3, and the first box has
         * "recv_state" 0 and "recv_time" 10 instead of 1 and 60.
         */
        val test2:String = "{\"tip_state\":1,\"show_match_tips\":1,\"tip_content\":\"我是气泡提示哈哈哈啊哈\",\"signin_gift\":[{\"match_name\":\"66666\",\"match_time\":\"周四\",\"pic_url\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\",\"signinid\":\"codm_signinid_1\",\"name\":\"2333\",\"recv_status\":3},{\"match_name\":\"大师赛\",\"match_time\":\"周五\",\"pic_url\":\"https://img.example/538746b6da60657f0803dd45b2043fef.png\",\"signinid\":\"codm_signinid_3\",\"name\":\"CDM赛事幸运宝箱\",\"recv_status\":3}],\"seg_state\":1,\"activity_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"fragment_num\":200,\"match_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"result\":0,\"treasure_box\":[{\"thumb_pic_url\":\"https://img.example/2b6161e728ba772b66c748bafff38521.png\",\"level\":1,\"name\":\"观赛礼包\",\"recv_state\":0,\"award_list\":[{\"tip\":\"88金币\",\"pic\":\"https://img.example/771f0513bd05d08e866c8b92919a134e.png\"}],\"pic_url\":\"https://img.example/225f1bb9ad1204bf7a582e08272d3134.png\",\"recv_time\":10,\"boxid\":\"10\",\"tip\":\"包含：88金币、观赛碎片*5\"},{\"thumb_pic_url\":\"https://img.example/14f374bca175d2230b71dddcc3d229a5.png\",\"level\":2,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/edfa5a5006d1e0ec1768519b022e093a.png\",\"recv_time\":180,\"boxid\":\"11\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*10\"},{\"thumb_pic_url\":\"https://img.example/aa9735e9f16068abd5a946238ab1d9c1.png\",\"level\":3,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/4059ee5e02c6760dd3ea449d5c32916a.png\",\"recv_time\":600,\"boxid\":\"12\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*15\"},{\"thumb_pic_url\":\"https://img.example/bd607f95cefdeaee79b2be8938834235.png\",\"level\":4,\"name\":\"观赛礼包4\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/bdefdc9d550cf64a6e1527e8a07a2559.png\",\"recv_time\":1800,\"boxid\":\"13\",\"tip\":\"包含test：CDM赛事突击宝箱*2、观赛碎片*20\"}],\"server_time\":1709897412,\"no_match_tips\":\"不在比赛日啊哈哈哈哈啊哈\"}"
        /**
         * Same as test2 except that the first sign-in entry has "recv_status" 1.
         */
        val test3:String = "{\"tip_state\":1,\"show_match_tips\":1,\"tip_content\":\"我是气泡提示哈哈哈啊哈\",\"signin_gift\":[{\"match_name\":\"66666\",\"match_time\":\"周四\",\"pic_url\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\",\"signinid\":\"codm_signinid_1\",\"name\":\"2333\",\"recv_status\":1},{\"match_name\":\"大师赛\",\"match_time\":\"周五\",\"pic_url\":\"https://img.example/538746b6da60657f0803dd45b2043fef.png\",\"signinid\":\"codm_signinid_3\",\"name\":\"CDM赛事幸运宝箱\",\"recv_status\":3}],\"seg_state\":1,\"activity_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"fragment_num\":200,\"match_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"result\":0,\"treasure_box\":[{\"thumb_pic_url\":\"https://img.example/2b6161e728ba772b66c748bafff38521.png\",\"level\":1,\"name\":\"观赛礼包\",\"recv_state\":0,\"award_list\":[{\"tip\":\"88金币\",\"pic\":\"https://img.example/771f0513bd05d08e866c8b92919a134e.png\"}],\"pic_url\":\"https://img.example/225f1bb9ad1204bf7a582e08272d3134.png\",\"recv_time\":10,\"boxid\":\"10\",\"tip\":\"包含：88金币、观赛碎片*5\"},{\"thumb_pic_url\":\"https://img.example/14f374bca175d2230b71dddcc3d229a5.png\",\"level\":2,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/edfa5a5006d1e0ec1768519b022e093a.png\",\"recv_time\":180,\"boxid\":\"11\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*10\"},{\"thumb_pic_url\":\"https://img.example/aa9735e9f16068abd5a946238ab1d9c1.png\",\"level\":3,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/4059ee5e02c6760dd3ea449d5c32916a.png\",\"recv_time\":600,\"boxid\":\"12\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*15\"},{\"thumb_pic_url\":\"https://img.example/bd607f95cefdeaee79b2be8938834235.png\",\"level\":4,\"name\":\"观赛礼包4\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/bdefdc9d550cf64a6e1527e8a07a2559.png\",\"recv_time\":1800,\"boxid\":\"13\",\"tip\":\"包含test：CDM赛事突击宝箱*2、观赛碎片*20\"}],\"server_time\":1709897412,\"no_match_tips\":\"不在比赛日啊哈哈哈哈啊哈\"}"
        /**
         * Same as test3 except that every box, the first included, has "recv_state" 1.
         */
        val test4:String = "{\"tip_state\":1,\"show_match_tips\":1,\"tip_content\":\"我是气泡提示哈哈哈啊哈\",\"signin_gift\":[{\"match_name\":\"66666\",\"match_time\":\"周四\",\"pic_url\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\",\"signinid\":\"codm_signinid_1\",\"name\":\"2333\",\"recv_status\":1},{\"match_name\":\"大师赛\",\"match_time\":\"周五\",\"pic_url\":\"https://img.example/538746b6da60657f0803dd45b2043fef.png\",\"signinid\":\"codm_signinid_3\",\"name\":\"CDM赛事幸运宝箱\",\"recv_status\":3}],\"seg_state\":1,\"activity_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"fragment_num\":200,\"match_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"result\":0,\"treasure_box\":[{\"thumb_pic_url\":\"https://img.example/2b6161e728ba772b66c748bafff38521.png\",\"level\":1,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"88金币\",\"pic\":\"https://img.example/771f0513bd05d08e866c8b92919a134e.png\"}],\"pic_url\":\"https://img.example/225f1bb9ad1204bf7a582e08272d3134.png\",\"recv_time\":10,\"boxid\":\"10\",\"tip\":\"包含：88金币、观赛碎片*5\"},{\"thumb_pic_url\":\"https://img.example/14f374bca175d2230b71dddcc3d229a5.png\",\"level\":2,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/edfa5a5006d1e0ec1768519b022e093a.png\",\"recv_time\":180,\"boxid\":\"11\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*10\"},{\"thumb_pic_url\":\"https://img.example/aa9735e9f16068abd5a946238ab1d9c1.png\",\"level\":3,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/4059ee5e02c6760dd3ea449d5c32916a.png\",\"recv_time\":600,\"boxid\":\"12\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*15\"},{\"thumb_pic_url\":\"https://img.example/bd607f95cefdeaee79b2be8938834235.png\",\"level\":4,\"name\":\"观赛礼包4\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/bdefdc9d550cf64a6e1527e8a07a2559.png\",\"recv_time\":1800,\"boxid\":\"13\",\"tip\":\"包含test：CDM赛事突击宝箱*2、观赛碎片*20\"}],\"server_time\":1709897412,\"no_match_tips\":\"不在比赛日啊哈哈哈哈啊哈\"}"
        /**
         * Same as test3 except that "show_match_tips" is 0, so showMatchTips parses to 0.
         */
        val test5:String = "{\"tip_state\":1,\"show_match_tips\":0,\"tip_content\":\"我是气泡提示哈哈哈啊哈\",\"signin_gift\":[{\"match_name\":\"66666\",\"match_time\":\"周四\",\"pic_url\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\",\"signinid\":\"codm_signinid_1\",\"name\":\"2333\",\"recv_status\":1},{\"match_name\":\"大师赛\",\"match_time\":\"周五\",\"pic_url\":\"https://img.example/538746b6da60657f0803dd45b2043fef.png\",\"signinid\":\"codm_signinid_3\",\"name\":\"CDM赛事幸运宝箱\",\"recv_status\":3}],\"seg_state\":1,\"activity_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"fragment_num\":200,\"match_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"result\":0,\"treasure_box\":[{\"thumb_pic_url\":\"https://img.example/2b6161e728ba772b66c748bafff38521.png\",\"level\":1,\"name\":\"观赛礼包\",\"recv_state\":0,\"award_list\":[{\"tip\":\"88金币\",\"pic\":\"https://img.example/771f0513bd05d08e866c8b92919a134e.png\"}],\"pic_url\":\"https://img.example/225f1bb9ad1204bf7a582e08272d3134.png\",\"recv_time\":10,\"boxid\":\"10\",\"tip\":\"包含：88金币、观赛碎片*5\"},{\"thumb_pic_url\":\"https://img.example/14f374bca175d2230b71dddcc3d229a5.png\",\"level\":2,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/edfa5a5006d1e0ec1768519b022e093a.png\",\"recv_time\":180,\"boxid\":\"11\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*10\"},{\"thumb_pic_url\":\"https://img.example/aa9735e9f16068abd5a946238ab1d9c1.png\",\"level\":3,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/4059ee5e02c6760dd3ea449d5c32916a.png\",\"recv_time\":600,\"boxid\":\"12\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*15\"},{\"thumb_pic_url\":\"https://img.example/bd607f95cefdeaee79b2be8938834235.png\",\"level\":4,\"name\":\"观赛礼包4\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/bdefdc9d550cf64a6e1527e8a07a2559.png\",\"recv_time\":1800,\"boxid\":\"13\",\"tip\":\"包含test：CDM赛事突击宝箱*2、观赛碎片*20\"}],\"server_time\":1709897412,\"no_match_tips\":\"不在比赛日啊哈哈哈哈啊哈\"}"
        /**
         * Like test5, but the first two boxes both have "recv_state" 0 and the first box's
         * "recv_time" is 100.
         */
        val test6:String = "{\"tip_state\":1,\"show_match_tips\":0,\"tip_content\":\"我是气泡提示哈哈哈啊哈\",\"signin_gift\":[{\"match_name\":\"66666\",\"match_time\":\"周四\",\"pic_url\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\",\"signinid\":\"codm_signinid_1\",\"name\":\"2333\",\"recv_status\":1},{\"match_name\":\"大师赛\",\"match_time\":\"周五\",\"pic_url\":\"https://img.example/538746b6da60657f0803dd45b2043fef.png\",\"signinid\":\"codm_signinid_3\",\"name\":\"CDM赛事幸运宝箱\",\"recv_status\":3}],\"seg_state\":1,\"activity_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"fragment_num\":200,\"match_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"result\":0,\"treasure_box\":[{\"thumb_pic_url\":\"https://img.example/2b6161e728ba772b66c748bafff38521.png\",\"level\":1,\"name\":\"观赛礼包\",\"recv_state\":0,\"award_list\":[{\"tip\":\"88金币\",\"pic\":\"https://img.example/771f0513bd05d08e866c8b92919a134e.png\"}],\"pic_url\":\"https://img.example/225f1bb9ad1204bf7a582e08272d3134.png\",\"recv_time\":100,\"boxid\":\"10\",\"tip\":\"包含：88金币、观赛碎片*5\"},{\"thumb_pic_url\":\"https://img.example/14f374bca175d2230b71dddcc3d229a5.png\",\"level\":2,\"name\":\"观赛礼包\",\"recv_state\":0,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/edfa5a5006d1e0ec1768519b022e093a.png\",\"recv_time\":180,\"boxid\":\"11\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*10\"},{\"thumb_pic_url\":\"https://img.example/aa9735e9f16068abd5a946238ab1d9c1.png\",\"level\":3,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/4059ee5e02c6760dd3ea449d5c32916a.png\",\"recv_time\":600,\"boxid\":\"12\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*15\"},{\"thumb_pic_url\":\"https://img.example/bd607f95cefdeaee79b2be8938834235.png\",\"level\":4,\"name\":\"观赛礼包4\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/bdefdc9d550cf64a6e1527e8a07a2559.png\",\"recv_time\":1800,\"boxid\":\"13\",\"tip\":\"包含test：CDM赛事突击宝箱*2、观赛碎片*20\"}],\"server_time\":1709897412,\"no_match_tips\":\"不在比赛日啊哈哈哈哈啊哈\"}"
        /**
         * Like test6, with all four boxes at "recv_state" 1 and the first box's "recv_time" still
         * 100.
         */
        val test7:String = "{\"tip_state\":1,\"show_match_tips\":0,\"tip_content\":\"我是气泡提示哈哈哈啊哈\",\"signin_gift\":[{\"match_name\":\"66666\",\"match_time\":\"周四\",\"pic_url\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\",\"signinid\":\"codm_signinid_1\",\"name\":\"2333\",\"recv_status\":1},{\"match_name\":\"大师赛\",\"match_time\":\"周五\",\"pic_url\":\"https://img.example/538746b6da60657f0803dd45b2043fef.png\",\"signinid\":\"codm_signinid_3\",\"name\":\"CDM赛事幸运宝箱\",\"recv_status\":3}],\"seg_state\":1,\"activity_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"fragment_num\":200,\"match_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"result\":0,\"treasure_box\":[{\"thumb_pic_url\":\"https://img.example/2b6161e728ba772b66c748bafff38521.png\",\"level\":1,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"88金币\",\"pic\":\"https://img.example/771f0513bd05d08e866c8b92919a134e.png\"}],\"pic_url\":\"https://img.example/225f1bb9ad1204bf7a582e08272d3134.png\",\"recv_time\":100,\"boxid\":\"10\",\"tip\":\"包含：88金币、观赛碎片*5\"},{\"thumb_pic_url\":\"https://img.example/14f374bca175d2230b71dddcc3d229a5.png\",\"level\":2,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/edfa5a5006d1e0ec1768519b022e093a.png\",\"recv_time\":180,\"boxid\":\"11\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*10\"},{\"thumb_pic_url\":\"https://img.example/aa9735e9f16068abd5a946238ab1d9c1.png\",\"level\":3,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/4059ee5e02c6760dd3ea449d5c32916a.png\",\"recv_time\":600,\"boxid\":\"12\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*15\"},{\"thumb_pic_url\":\"https://img.example/bd607f95cefdeaee79b2be8938834235.png\",\"level\":4,\"name\":\"观赛礼包4\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/bdefdc9d550cf64a6e1527e8a07a2559.png\",\"recv_time\":1800,\"boxid\":\"13\",\"tip\":\"包含test：CDM赛事突击宝箱*2、观赛碎片*20\"}],\"server_time\":1709897412,\"no_match_tips\":\"不在比赛日啊哈哈哈哈啊哈\"}"
        /**
         * Here the first sign-in entry has "recv_status" 2 and the last box alone has "recv_state"
         * 0, with the first box's "recv_time" back at 60.
         */
        val test8:String = "{\"tip_state\":1,\"show_match_tips\":0,\"tip_content\":\"我是气泡提示哈哈哈啊哈\",\"signin_gift\":[{\"match_name\":\"66666\",\"match_time\":\"周四\",\"pic_url\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\",\"signinid\":\"codm_signinid_1\",\"name\":\"2333\",\"recv_status\":2},{\"match_name\":\"大师赛\",\"match_time\":\"周五\",\"pic_url\":\"https://img.example/538746b6da60657f0803dd45b2043fef.png\",\"signinid\":\"codm_signinid_3\",\"name\":\"CDM赛事幸运宝箱\",\"recv_status\":3}],\"seg_state\":1,\"activity_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"fragment_num\":200,\"match_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"result\":0,\"treasure_box\":[{\"thumb_pic_url\":\"https://img.example/2b6161e728ba772b66c748bafff38521.png\",\"level\":1,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"88金币\",\"pic\":\"https://img.example/771f0513bd05d08e866c8b92919a134e.png\"}],\"pic_url\":\"https://img.example/225f1bb9ad1204bf7a582e08272d3134.png\",\"recv_time\":60,\"boxid\":\"10\",\"tip\":\"包含：88金币、观赛碎片*5\"},{\"thumb_pic_url\":\"https://img.example/14f374bca175d2230b71dddcc3d229a5.png\",\"level\":2,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/edfa5a5006d1e0ec1768519b022e093a.png\",\"recv_time\":180,\"boxid\":\"11\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*10\"},{\"thumb_pic_url\":\"https://img.example/aa9735e9f16068abd5a946238ab1d9c1.png\",\"level\":3,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/4059ee5e02c6760dd3ea449d5c32916a.png\",\"recv_time\":600,\"boxid\":\"12\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*15\"},{\"thumb_pic_url\":\"https://img.example/bd607f95cefdeaee79b2be8938834235.png\",\"level\":4,\"name\":\"观赛礼包4\",\"recv_state\":0,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/bdefdc9d550cf64a6e1527e8a07a2559.png\",\"recv_time\":1800,\"boxid\":\"13\",\"tip\":\"包含test：CDM赛事突击宝箱*2、观赛碎片*20\"}],\"server_time\":1709897412,\"no_match_tips\":\"不在比赛日啊哈哈哈哈啊哈\"}"

        /**
         * Same as test8 except that the first box also has "recv_state" 0, so both the first and
         * the last box carry 0 while the middle two carry 1.
         */
        val test9:String = "{\"tip_state\":1,\"show_match_tips\":0,\"tip_content\":\"我是气泡提示哈哈哈啊哈\",\"signin_gift\":[{\"match_name\":\"66666\",\"match_time\":\"周四\",\"pic_url\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\",\"signinid\":\"codm_signinid_1\",\"name\":\"2333\",\"recv_status\":2},{\"match_name\":\"大师赛\",\"match_time\":\"周五\",\"pic_url\":\"https://img.example/538746b6da60657f0803dd45b2043fef.png\",\"signinid\":\"codm_signinid_3\",\"name\":\"CDM赛事幸运宝箱\",\"recv_status\":3}],\"seg_state\":1,\"activity_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"fragment_num\":200,\"match_schema\":\"tmes_codm://kuikly?page=WatchChipActivity&pageData=%7B%22activity_id%22%3A%22activity_67%22%2C%22picVer%22%3A%22ver5%22%2C%22source%22%3A%22suipiansource%22%2C%22isDialogType%22%3A1%7D\",\"result\":0,\"treasure_box\":[{\"thumb_pic_url\":\"https://img.example/2b6161e728ba772b66c748bafff38521.png\",\"level\":1,\"name\":\"观赛礼包\",\"recv_state\":0,\"award_list\":[{\"tip\":\"88金币\",\"pic\":\"https://img.example/771f0513bd05d08e866c8b92919a134e.png\"}],\"pic_url\":\"https://img.example/225f1bb9ad1204bf7a582e08272d3134.png\",\"recv_time\":60,\"boxid\":\"10\",\"tip\":\"包含：88金币、观赛碎片*5\"},{\"thumb_pic_url\":\"https://img.example/14f374bca175d2230b71dddcc3d229a5.png\",\"level\":2,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/edfa5a5006d1e0ec1768519b022e093a.png\",\"recv_time\":180,\"boxid\":\"11\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*10\"},{\"thumb_pic_url\":\"https://img.example/aa9735e9f16068abd5a946238ab1d9c1.png\",\"level\":3,\"name\":\"观赛礼包\",\"recv_state\":1,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/4059ee5e02c6760dd3ea449d5c32916a.png\",\"recv_time\":600,\"boxid\":\"12\",\"tip\":\"包含：CDM赛事突击宝箱*1、观赛碎片*15\"},{\"thumb_pic_url\":\"https://img.example/bd607f95cefdeaee79b2be8938834235.png\",\"level\":4,\"name\":\"观赛礼包4\",\"recv_state\":0,\"award_list\":[{\"tip\":\"CDM赛事突击宝箱\",\"pic\":\"https://img.example/b2d2db0f558577b51165f59164fde977.png\"}],\"pic_url\":\"https://img.example/bdefdc9d550cf64a6e1527e8a07a2559.png\",\"recv_time\":1800,\"boxid\":\"13\",\"tip\":\"包含test：CDM赛事突击宝箱*2、观赛碎片*20\"}],\"server_time\":1709897412,\"no_match_tips\":\"不在比赛日啊哈哈哈哈啊哈\"}"
    }
}
