/*
 * Handles the create-room form's clicks. Category, visibility and age limit go straight to the
 * shared CreateLantaRenViewModel. Confirm hides the keyboard and then either navigates to the mode
 * screen with createType or has the view model create the room at once. close ends the host
 * activity.
 */
package app.core.main.ui.voiceroom.create

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.client.core.module.voiceroom.create.CreateRoomListener
import app.ui.binding.CreateLantaRenFragmentBinding
import com.blankj.utilcode.util.KeyboardUtils
import space.garlario.x.R
import space.garlario.x.module.lantaren.create.CreateRoomAgeLimitEnum
import space.garlario.x.module.lantaren.create.CreateRoomCategoryEnum
import space.garlario.x.module.lantaren.create.CreateRoomVisibilityEnum
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel

/**
 * The create-room form: choices go to the view model; confirm goes on to the mode screen for a
 * game room and creates a chat room in place.
 */
class CreateVoiceRoomListener(
    private val fragment: Fragment,
    private val binding: CreateLantaRenFragmentBinding,
    private val viewModel: CreateLantaRenViewModel,
    private val createType: Int?
) : CreateRoomListener {

    override fun onCategoryClick(category: CreateRoomCategoryEnum) {
        viewModel.setCategory2(category)
    }

    override fun onVisibilityClick(visibility: CreateRoomVisibilityEnum) {
        viewModel.setVisibility2(visibility)
    }

    override fun onAgeLimitClick(ageLimit: CreateRoomAgeLimitEnum) {
        viewModel.setAgeLimit2(ageLimit)
    }

    override fun onConfirmClick(view: View, category: CreateRoomCategoryEnum) {
        // The keyboard is hidden in both branches, before navigating or creating.
        KeyboardUtils.hideSoftInput(binding.loadingInclude.contentInput)
        if (category == CreateRoomCategoryEnum.AmongUs) {
            val args = Bundle()
            // A null createType leaves "create_type_key" out of the bundle; the screens that
            // follow pass the key on in the same way.
            createType?.let { args.putInt("create_type_key", it) }
            Navigation.findNavController(view).navigate(R.id.create_room_fragment_to_room_mode_fragment, args)
        } else {
            // Every category other than the one checked above creates the room here, and
            // createType may be null.
            viewModel.createRoom(createType)
        }
    }

    override fun close() {
        // Does nothing when the fragment is no longer attached to an activity.
        fragment.activity?.finish()
    }
}
