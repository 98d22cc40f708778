package space.garlario.x.module.home.bean

/**
 * Reordering these entries changes their ordinal values and the order of values().
 */
enum class ViewType {
    CreateRoom,
    ChatRoom,
    RoomDesc,
    RoomList,
    Friends
}
