package app.inject.provider

import javax.inject.Inject

class DefaultPresenter @Inject constructor() : Presenter
