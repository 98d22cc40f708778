/*
 * Holds one player listing record with its game, pricing, media, rating and status fields, and
 * passes the fixed arguments 1000 and "NORMAL" to MultipleItem so it can be shown as a list item.
 * Two helpers derive display values: a constant currency symbol, and the star rating clamped to
 * 0..5, so 6.2 becomes 5.0, -1.0 becomes 0.0 and 3.5 stays 3.5.
 */
package space.garlario.x.module.home.bean

import space.garlario.x.extention.recyclerview.MultipleItem

/**
 * Only screenshotImageUrl, recheckFlag and userOnlineStatus are var and can change after
 * construction; the nullable fields may be absent.
 */
data class Player(
        val avatarImageUrl: String,
        val countComment: Int,
        val countPlayHour: Int,
        val countTransactions: Int,
        val discount: Double,
        val gameId: Int,
        val gameImageUrl: String,
        val gameLevel: String,
        val gameLevelString: String,
        val gameName: String,
        val id: Int,
        val periodEndtime: String,
        val periodRepeat: Any,
        val periodStarttime: String,
        val price: Double,
        val receivedMoney: Double,
        val salesPrice: Double,
        val salesUnit: String,
        val selfSpreadDiscount: Double,
        val selfSpreadFlag: Int,
        val selfSpreadPrice: Double,
        var screenshotImageUrl: String,
        val settingStatus: String,
        val sex: String,
        val starRating: Double,
        val status: String,
        val userId: Int,
        val userNickname: String,
        val nickname: String,
        val userUuid: String,
        val voiceSecond: Int,
        val voiceUrl: String,
        val description: String?,
        val ackFlag: Int, //是否首次被隐藏 [ACK_FLAG_NOT_SHOW]第一次短暂显示给用户 红点闪烁 ，其他隐藏（包括下架）
        var recheckFlag: Int, //是否重新审核 0未重审，1已重审，需要红点闪烁提醒用户
        var userOnlineStatus: String?, // 为"OFFLINE"时 offlineTime 为用户离线时间戳
        val offlineTime: Long?,
        val giveAwayList: List<Any>?,
        val freeMarket: Boolean?,
        val subType: String?
) : MultipleItem(1000, "NORMAL") {
    /**
     * These two values are the states that ackFlag is compared against.
     */
    companion object {
        const val ACK_FLAG_NOT_SHOW = 1 //ACK_FLAG_NOT_SHOW 第一次短暂显示给用户 红点闪烁 ，其他隐藏（包括下架）
        const val ACK_FLAG_SHOWED = 0 //已经为0的休为显示 显示即不红点，下架会隐藏
    }


    /**
     * Returns the same symbol for every record, whatever salesUnit or any other field holds.
     */
    fun getCurrencyKind() = "$"

    // 将评分限制在 0..5 之间
    fun getRealStarRating() = if (this.starRating > 5) 5.0 else (if (this.starRating < 0) 0.0 else this.starRating)
}
