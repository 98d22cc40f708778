package space.garlario.x.module.lantaren.create

/**
 * 创建房间可见性. msg is the visibilityType the server takes and returns.
 */
enum class CreateRoomVisibilityEnum(val msg: String) {
    Public("Public"),
    Private("Private");
}
