package space.garlario.x.module.lantaren.create

/**
 * 创建房间年龄限制.
 */
enum class CreateRoomAgeLimitEnum {
    Any,
    Adult,
    Teen
}
