/*
 * Lets Message.type tell a user's chat message from a notification.
 */
package space.garlario.x.module.lantaren.bean

enum class MessageType {
    Message,
    Notify
}
