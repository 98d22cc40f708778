package space.garlario.library.coverview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The layer laid over a room's cover picture in the room list (item_room_layout); it draws its
 * background, which the layout sets.
 */
class CoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
