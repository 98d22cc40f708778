package app.lantaren.create

import android.app.Activity
import android.view.View
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel

/**
 * Actions of the create-room loading and error views: the error view retries the creation, the
 * icon of the loading screen leaves it.
 */
class BoardItem(
    private val viewModel: CreateLantaRenViewModel,
    private val createType: Int?
) {
    fun onErrorClick() {
        viewModel.createRoom(createType)
    }

    fun onClick(view: View) {
        (view.context as? Activity)?.finish()
    }
}
