package space.garlario.x.module.im.bean

import space.garlario.library.network.base.BaseBean

/**
 * 礼物消息体
 */
data class GiftMessageBean(
    val createTime: Long,
    val currencyKind: String,
    val giftCount: Int,
    val giftId: String,
    val giftImageUrl: String,
    val giftAnimationUrl: String,
    val giftName: String,
    val giftPayAmount: Double,
    val orderNo: String,
    val playerAvatarUrl: String,
    val playerNickname: String,
    val playerUserUuid: String,
    val totalAmount: Double,
    val userAvatarUrl: String,
    val userNickname: String,
    val userUuid: String
) : BaseBean
