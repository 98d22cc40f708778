package space.garlario.x.module.im.voice.model

import java.io.Serializable

/**
 * The other side of a voice call, from its IM profile.
 */
class UserModel : Serializable {
    var userId: String? = null
    var userName: String? = null
    var userAvatar: String? = null
}
