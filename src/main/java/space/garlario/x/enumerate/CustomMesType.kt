/*
 * Defines three custom message kinds, named exactly as written, including lowercase linkNotify.
 */
package space.garlario.x.enumerate

enum class CustomMesType {
    AudioCall, Command, linkNotify
}
