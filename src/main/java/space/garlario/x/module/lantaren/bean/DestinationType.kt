package space.garlario.x.module.lantaren.bean

/**
 * @Classname DestinationType
 */
enum class DestinationType {
    /**
     * Renaming or reordering these constants changes their name and ordinal values.
     */
    Finish,//直接结束
    CreateRoom,//创建房间
    KickOut,//踢出
    Guide,//引导
}
