/*
 * Holds one reward entry: item id, name, description and count.
 */
package tencent.tmes.badge.bean

data class Reward(
    val item_id: String = "",
    val item_name: String = "",
    val item_desc: String = "",
    val reward_cnt: Int = 0,
)
