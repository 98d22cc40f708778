/*
 * Binds a list of room seat users to RecyclerView rows. Each row is drawn as an empty seat, a
 * stranger or a known user, with an avatar, border color, name color and mic icon. Taps go to the
 * share dialog, the game-code dialog, seat taking or the person info dialog. Lists pass through
 * submitList into the ListAdapter differ, and SeatDiffCallback payloads choose between a
 * mic-icon-only update and a full rebind. currentUserInfo, roomType and roomUid are lateinit, so
 * they must be set before any row is bound or tapped.
 */
package space.garlario.x.module.lantaren.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter

import app.ui.binding.RoomSeatBinding
import app.account.nav.ImageLoader2
import app.lantaren.ColorPalette
import base.common.app.ui.room.popup.BubblePopupWindow
import app.util.DisplayUtils

import space.garlario.x.R
import space.garlario.x.module.block.ReportType
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.bean.CurrentUser
import space.garlario.x.module.lantaren.bean.LantaRenUser
import space.garlario.x.module.lantaren.dialog.PersonInfoDialog
import space.garlario.x.module.lantaren.viewmodel.RoomSeatViewModel

class LantaRenSeatAdapter(
        val context: Context,
        val showShareDialog: () -> Unit,
        val showGameCodeCopiedDialog: () -> Unit,
) : ListAdapter<LantaRenUser, LantaRenSeatAdapter.LantaRenViewHolder>(SeatDiffCallback()) {

    /**
     * Built lazily, so no popup window exists until this property is first read.
     */
    private val bubblePopupWindow by lazy { BubblePopupWindow(context, "Is it you?") }

    /**
     * Read by both bind paths and every click handler. The SPEAKING payload branch also writes it,
     * filling uuid, mute and mic state from a seat while its uuid is still unset.
     */
    lateinit var currentUserInfo: CurrentUser

    /**
     * Compared with LantaRenActivity.RoomType.AmongUs.name to choose between the two click
     * behaviours in bind.
     */
    lateinit var roomType: String

    /**
     * Room identifier passed to every takeSeat, leaveSeat and kickSeat call and to the person info
     * dialog.
     */
    lateinit var roomUid: String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LantaRenViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding: RoomSeatBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_room_seat, parent, false)
        return LantaRenViewHolder(binding)
    }

    // Submits a copy so the differ never shares the caller's list instance
    override fun submitList(list: List<LantaRenUser>?) {
        val l = if (list != null) {
            arrayListOf<LantaRenUser>().also { it.addAll(list) }
        } else {
            null
        }
        super.submitList(l)
    }

    override fun onBindViewHolder(holder: LantaRenViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Only the first payload is read, and it is cast to SeatPayload, so every payload must be that
     * enum. An empty payload list means a full bind.
     */
    override fun onBindViewHolder(holder: LantaRenViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val payload = payloads[0] as SeatDiffCallback.SeatPayload
            val lantaRenUser = getItem(position)
            when (payload) {
                SeatDiffCallback.SeatPayload.MUTE -> {
                    // The mic_off icon appears only on the current user's own muted seat. Any
                    // other case hides the icon, even for a seat that is unmuted and speaking.
                    if (lantaRenUser.uuid == currentUserInfo.uuid && lantaRenUser.mute) {
                        holder.binding.micIcon.visibility = View.VISIBLE
                        holder.binding.micIcon.setImageResource(R.drawable.mic_off)
                    } else {
                        holder.binding.micIcon.visibility = View.GONE
                    }
                }
                SeatDiffCallback.SeatPayload.SPEAKING -> {
                    if (lantaRenUser.isSpeaking) {
                        holder.binding.micIcon.setImageResource(R.drawable.mic_on)
                        holder.binding.micIcon.visibility = View.VISIBLE
                    } else {
                        holder.binding.micIcon.visibility = View.GONE
                    }
                    // If the current user's uuid is still null, empty or "EMPTY", it is taken from
                    // this seat, and the row is then fully rebound against the updated user info.
                    if (currentUserInfo.uuid.isNullOrEmpty() || currentUserInfo.uuid == "EMPTY") {
                        currentUserInfo.uuid = lantaRenUser.uuid
                        currentUserInfo.isMute = lantaRenUser.mute
                        currentUserInfo.isOnMic = lantaRenUser.isOnMic
                        onBindViewHolder(holder, position)
                    }
                }
                else -> onBindViewHolder(holder, position)
            }
        }
    }

    inner class LantaRenViewHolder(val binding: RoomSeatBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LantaRenUser) {
            // A new view model is made on each bind, and the click listener below captures it.
            // Seat actions therefore go to the model from the row's latest bind.
            val model = RoomSeatViewModel(item)
            binding.setViewModel(model)
            binding.executePendingBindings()
            // Clearing the tag first lets this recycled row drop a bitmap callback left over from
            // an earlier bind.
            binding.avatar.setTag(R.id.avatar, null)

            // "EMPTY" and "STRANGER" are placeholder uuids for seats without a known user
            if (item.uuid == null || item.uuid == "EMPTY") {
                binding.avatar.setBorderColor(Color.parseColor("#00000000"))
                binding.avatar.setImageResource(R.drawable.ic_voice_room_empty_seat)
                binding.nameText.setTextColor(Color.parseColor("#80E3DEFF"))
                binding.micIcon.visibility = View.GONE
            } else if (item.uuid == "STRANGER") {
                binding.avatar.setBorderColor(Color.parseColor(ColorPalette.colorForName(item.color)))
                binding.avatar.setImageResource(R.drawable.stranger_icon)
                binding.nameText.setTextColor(Color.parseColor("#E3DEFF"))
                binding.micIcon.visibility = View.GONE
            } else {
                if (!item.avatarUrl.isNullOrEmpty()) {
                    // A null, empty or "None" color gives a transparent border. Any other name is
                    // mapped by ColorPalette to a color string for parseColor.
                    if (item.color.isNullOrEmpty() || item.color == "None") {
                        binding.avatar.setBorderColor(Color.parseColor("#00000000"))
                    } else {
                        binding.avatar.setBorderColor(Color.parseColor(ColorPalette.colorForName(item.color)))
                    }
                    binding.avatar.setTag(R.id.avatar, item.avatarUrl)
                    // Loads a 60dp square bitmap. The callback applies it only while the avatar
                    // tag still equals this URL, so a load that finishes after the row was rebound
                    // to another user or a placeholder is ignored.
                    ImageLoader2.loadBitmap(
                            binding.avatar.context,
                            item.avatarUrl,
                            DisplayUtils.dpToPx(60f),
                            DisplayUtils.dpToPx(60f)
                    ) { _, bitmap ->
                        if (binding.avatar.getTag(R.id.avatar) == item.avatarUrl) {
                            binding.avatar.setImageBitmap(bitmap)
                        }
                    }
                } else {
                    binding.avatar.setBorderColor(Color.parseColor("#00000000"))
                    binding.avatar.setImageDrawable(null)
                }
                binding.nameText.setTextColor(Color.parseColor("#E3DEFF"))
                // Mute wins over speaking. A muted seat shows mic_off only for the current user
                // and hides the icon otherwise, whatever isSpeaking says.
                if (item.mute) {
                    if (item.uuid == currentUserInfo.uuid) {
                        binding.micIcon.visibility = View.VISIBLE
                        binding.micIcon.setImageResource(R.drawable.mic_off)
                    } else {
                        binding.micIcon.visibility = View.GONE
                    }
                } else {
                    if (item.isSpeaking) {
                        binding.micIcon.setImageResource(R.drawable.mic_on)
                        binding.micIcon.visibility = View.VISIBLE
                    } else {
                        binding.micIcon.visibility = View.GONE
                    }
                }
            }

            binding.setClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    val uuid = item.uuid
                    // In AmongUs rooms, tapping a null or "EMPTY" seat shows the share dialog when
                    // the current user is on a mic, and otherwise the game-code dialog. "STRANGER"
                    // seats do nothing. Unlike the other branch, an empty-string uuid reaches the
                    // person dialog here.
                    if (roomType == LantaRenActivity.RoomType.AmongUs.name) {
                        if (uuid == null || uuid == "EMPTY" || uuid == "STRANGER") {
                            if (uuid == null || uuid == "EMPTY") {
                                if (currentUserInfo.isOnMic) {
                                    showShareDialog()
                                } else {
                                    showGameCodeCopiedDialog()
                                }
                            }
                        } else {
                            showPersonInfoDialog(model, item, roomType, currentUserInfo.isHost, adapterPosition + 1)
                        }
                    } else {
                        // Null, empty or "EMPTY" uuids count as empty here. "STRANGER" seats
                        // fall through to the person dialog.
                        if (uuid.isNullOrEmpty() || uuid == "EMPTY") {
                            // Hosts and users already on a mic get the share dialog. Anyone else
                            // takes this seat, numbered adapterPosition + 1, so row 0 is seat 1.
                            if (currentUserInfo.isHost) {
                                showShareDialog.invoke()
                            } else {
                                if (currentUserInfo.isOnMic) {
                                    showShareDialog.invoke()
                                } else {
                                    model.takeSeat(adapterPosition + 1, roomUid)
                                }
                            }
                        } else {
                            showPersonInfoDialog(model, item, roomType, currentUserInfo.isHost, adapterPosition + 1)
                        }
                    }
                }
            })
        }
    }

    /**
     * Opens the person dialog for the tapped user. If the listener reports kick with a non-null
     * uuid, that user is kicked from seat position. A non-kick action leaves seat position
     * instead. position is the 1-based seat number from the click handler.
     */
    private fun showPersonInfoDialog(model: RoomSeatViewModel, user: LantaRenUser?, roomType: String, isHost: Boolean, position: Int) {
        PersonInfoDialog(context, user?.uuid,
                PersonInfoDialog.ActionRoomInfo(ReportType.Any_Room, roomType, isHost, roomUid),
                object : PersonInfoDialog.ActionListenerAdapter() {
                    override fun onAction(uuid: String?, kick: Boolean) {
                        if (kick) {
                            if (uuid != null) {
                                model.kickSeat(position, roomUid, uuid)
                            }
                        } else {
                            model.leaveSeat(position, roomUid)
                        }
                    }
                }, sourceType = PersonInfoDialog.SourceType.ROOM).show()
    }

}
