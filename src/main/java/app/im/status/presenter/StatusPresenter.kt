package app.im.status.presenter

import app.inject.provider.Component2
import javax.inject.Inject

class StatusPresenter @Inject constructor() : Component2 {
}
