package app.base.library.im.callback

/**
 * The outcome of an IM login: source names the step that failed.
 */
interface ImLoginCallback {
    fun onError(source: String?, code: Int, message: String?)

    fun onSuccess(data: Any?)
}
