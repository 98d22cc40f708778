/*
 * Failure listener attached to the launched in-app review flow; it receives the exception when
 * that task fails.
 */
package app.review.dialog

import com.google.android.play.core.tasks.OnFailureListener

object ReviewFailureLogger : OnFailureListener {
    override fun onFailure(exception: Exception) {
        val log = "launch review flow fail:" + exception.message
    }

}
