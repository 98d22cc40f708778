/*
 * Handles the room settings screen's clicks. Map, imposter count, player count and chat language
 * are written to CreateLantaRenViewModel as soon as they are chosen. Confirm navigates to the
 * loading screen, carrying createType. Close goes back one step.
 */
package app.core.main.ui.voiceroom.create

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import app.lantaren.create.RoomSettingListener
import space.garlario.x.R
import space.garlario.x.module.lantaren.LaunguageBottomSheet
import space.garlario.x.module.lantaren.create.AmongUsMapEnum
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel

/**
 * The room settings screen: each choice goes to the view model, the chat row opens the language
 * sheet, and confirm goes on to the loading screen, which creates the room.
 */
class RoomSettingHandler(
    private val context: Context?,
    private val viewModel: CreateLantaRenViewModel,
    private val createType: Int?
) : RoomSettingListener {

    override fun onCloseClick(view: View) {
        Navigation.findNavController(view).navigateUp()
    }

    override fun onMapSelected(map: AmongUsMapEnum) {
        viewModel.setMap2(map)
    }

    override fun onImposterCountSelected(count: Int) {
        viewModel.setImposterNum(count)
    }

    override fun onChatClick(language: String) {
        // Without a context the language sheet can't be built, so the click is ignored.
        context ?: return
        LaunguageBottomSheet(context, language, object : LaunguageBottomSheet.OnLanguageSelectedListener {
            override fun onLanguageSelected(language: String) {
                // The view model changes only when the sheet reports a selection; the language
                // passed in only seeds the sheet.
                viewModel.setChatLanguage(language)
            }
        }).show()
    }

    override fun onPlayerCountSelected(count: Int) {
        viewModel.setMaxPlayerIndex(count)
    }

    override fun onConfirmClick(view: View) {
        val args = Bundle()
        // As on the earlier screens, a null createType leaves "create_type_key" out of the bundle.
        createType?.let { args.putInt("create_type_key", it) }
        Navigation.findNavController(view).navigate(R.id.action_room_setting_fragment_to_room_loading_fragment, args)
    }
}
