package space.garlario.x.module.im.voice

/**
 * Which side of a voice call the user is on.
 */
enum class CallType {
    CALLER, CALLED
}
