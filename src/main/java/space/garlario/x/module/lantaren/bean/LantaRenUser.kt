package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * avatarUrl and sex are required; nickname, uuid and color may be null.
 */
data class LantaRenUser(
  //用户头像
  var avatarUrl: String,
  //用户昵称
  var nickname: String?,
  //用户性别
  var sex: String,
  //用户UID
  var uuid: String?,
  //用户颜色
  var color: String?,
  //用户是否静音
  var mute: Boolean,
  //用户是否在麦上
  var isOnMic: Boolean,
  //用户是否正在说话
  var isSpeaking: Boolean
) : BaseBean
