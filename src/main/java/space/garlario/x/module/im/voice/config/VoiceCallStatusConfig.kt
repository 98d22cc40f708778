package space.garlario.x.module.im.voice.config

/**
 * The state of the voice call as the call engine last reported it.
 */
class VoiceCallStatusConfig {

    enum class VoiceCallStatus {
        Invited, Error, CallingCancel, CallingTimeout
    }

    var status: VoiceCallStatus? = null

    companion object {
        @JvmField
        val instance = VoiceCallStatusConfig()
    }
}
