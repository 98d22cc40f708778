package space.garlario.x.module.home.presenter

import app.home.datepicker.HomeRepository
import app.home.presenter.MainPresenter2
import javax.inject.Inject

/**
 * Presenter of the main screen; its view is the main activity (HomeRepository).
 */
class MainPresenter @Inject constructor(private val view: HomeRepository) : MainPresenter2 {

    /**
     * Called once the main screen has set up its content; the screen needs nothing more from it.
     */
    override fun onRoomAction() {
    }
}
