package app.usercenter.report

/**
 * Result of a follow, unfollow, block, unblock or report request made through UserActionHelper.
 */
abstract class ActionListener {
    /**
     * Called before the request is sent.
     */
    open fun onStart() {}

    abstract fun onResult(success: Boolean)
}
