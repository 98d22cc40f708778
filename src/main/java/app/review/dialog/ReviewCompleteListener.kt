/*
 * Completion listener for the launched in-app review flow; it takes no action when the task
 * finishes.
 */
package app.review.dialog

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

object ReviewCompleteListener : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
    }
}
