package app.inject.provider

import javax.inject.Inject

import app.inject.LoadStateView

/**
 * The injector has to be able to supply a LoadStateView first.
 */
class InjectedPresenter @Inject constructor(private val view: LoadStateView) : Presenter
