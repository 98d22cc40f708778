package space.garlario.x.module.lantaren.adapter

import androidx.recyclerview.widget.DiffUtil

import space.garlario.x.module.lantaren.bean.LantaRenUser

/**
 * Any two users count as a match here, whatever their uuid. Seats are told apart only by the field
 * comparison in areContentsTheSame and the payload from getChangePayload.
 */
class SeatDiffCallback : DiffUtil.ItemCallback<LantaRenUser>() {
    override fun areItemsTheSame(oldItem: LantaRenUser, newItem: LantaRenUser): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: LantaRenUser, newItem: LantaRenUser): Boolean {
        // Only these six fields are compared. A change in any other field, such as isOnMic, is not
        // detected here.
        val check = oldItem.uuid == newItem.uuid &&
                oldItem.color == newItem.color &&
                oldItem.mute == newItem.mute &&
                oldItem.avatarUrl == newItem.avatarUrl &&
                oldItem.isSpeaking == newItem.isSpeaking &&
                oldItem.nickname == newItem.nickname
        return check
    }

    /**
     * MUTE wins when both mute and isSpeaking changed. Any other difference returns ITEM.
     */
    override fun getChangePayload(oldItem: LantaRenUser, newItem: LantaRenUser): Any? {
        if (oldItem.uuid != newItem.uuid) {
            return SeatPayload.ITEM
        } else if (oldItem.mute != newItem.mute) {
            return SeatPayload.MUTE
        } else if (oldItem.isSpeaking != newItem.isSpeaking) {
            return SeatPayload.SPEAKING
        }
        return SeatPayload.ITEM
    }

    enum class SeatPayload {
        MUTE, COLOR, AVATAR, ON_MIC, UID, SPEAKING, ITEM
    }
}
