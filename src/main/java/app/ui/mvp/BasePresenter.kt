/*
 * Abstract base holding a replaceable view of type V bounded by MvpView, with M left to
 * subclasses.
 */
package app.ui.mvp

abstract class BasePresenter<V : MvpView, M>(var view: V) {
}
