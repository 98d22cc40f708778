/*
 * Holds the settings chosen for a new room: title, enum-typed options, area, impostor count, chat,
 * and the player limit.
 */
package space.garlario.x.module.lantaren.create

import space.garlario.library.network.base.BaseBean

data class CreateRoomParamsBean(
    var title: String,
    var category: CreateRoomCategoryEnum,
    var visibility: CreateRoomVisibilityEnum,
    var ageLimit: CreateRoomAgeLimitEnum,
    var mode: CreateRoomModeEnum,
    var area: Int,
    var map: AmongUsMapEnum,
    var imposter: Int,
    var chat: String,
    var maxPlayer: MaxPlayer
) : BaseBean
