package app.ui.mvp

/**
 * Declares no methods; only bounds the V type in BasePresenter.
 */
interface MvpView
