package app.lantaren.create

import android.view.View
import space.garlario.x.module.lantaren.create.CreateRoomAgeLimitEnum
import space.garlario.x.module.lantaren.create.CreateRoomCategoryEnum
import space.garlario.x.module.lantaren.create.CreateRoomVisibilityEnum

/**
 * Choices of the create-room form (create_voice_room).
 */
interface CreateRoomListener {
    fun onCategoryClick(category: CreateRoomCategoryEnum)

    fun onVisibilityClick(visibility: CreateRoomVisibilityEnum)

    fun onAgeLimitClick(ageLimit: CreateRoomAgeLimitEnum)

    /**
     * Confirm was tapped with a room name entered; category is the one chosen at that moment.
     */
    fun onConfirmClick(view: View, category: CreateRoomCategoryEnum)
}
