/*
 * Avatar entry with user id, image URL and optional extra text; defaults are -1 and empty strings.
 */
package profile.avatar.model

import app.ui.mvp.Placeholder

class AvatarInfo(
    val userId: Long = - 1,
    val imageUrl: String = "",
    index: Int = -1 ,
    userUuid: String = "",
    val extra: String? = null,
): Placeholder() {
    companion object
}
