/*
 * Success listener for the launched in-app review flow; its callback does nothing.
 */
package app.review.dialog

import com.google.android.play.core.tasks.OnSuccessListener

object ReviewSuccessListener : OnSuccessListener<Void?> {
    override fun onSuccess(empty: Void?) {}
}
