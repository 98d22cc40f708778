package space.garlario.x.module.lantaren.create

/**
 * 创建房间分类. msg is the room's gameType on the server: a game room is named after the game
 * (LantaRenActivity.RoomType.AmongUs), a chat room is "Common" (LantaRenActivity.RoomType.Common).
 */
enum class CreateRoomCategoryEnum(val msg: String) {
    AmongUs("AmongUs"),
    JustChatting("Common");
}
