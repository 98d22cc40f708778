/*
 * Rating prompt with three choices: close, write a review, or like. Each choice except close logs
 * an analytics event tagged with the device id. Write a review swaps this dialog for
 * WriteReviewDialog. Like starts the Play in-app review flow and dismisses at once, so the flow's
 * callbacks arrive after the dialog is gone. That flow has two asynchronous steps: request a
 * ReviewInfo, then launch it on the hosting activity, with the shared listener objects attached to
 * the launch task.
 */
package app.review.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.dialog.ThemedDialog
import app.session.SessionState
import app.ui.getActivity
import app.ui.ids.ViewIds
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.module.common.WriteReviewDialog

class ReviewGuideDialog(context: Context) : ThemedDialog(context, R.style.AlphaDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_score_guide_layout)
        // A tap outside the prompt does not close it, so the user has to act through the dialog
        // itself.
        setCanceledOnTouchOutside(false)
        initListeners()
        AnalysisApi.logFirebaseEvent(
            "tutorial_5start_show", mapOf(
                "device_id" to SessionState.getDeviceId()
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Clears the window's default background so only the layout's own drawn shape shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun show() {
        super.show()
    }

    private fun initListeners() {
        findViewById<ImageView>(ViewIds.cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(ViewIds.write_a_review).setOnClickListener {
            AnalysisApi.logFirebaseEvent(
                "tutorial_review_click",
                mapOf(
                    "device_id" to SessionState.getDeviceId()
                )
            )
            val helpDialog = WriteReviewDialog(context)
            helpDialog.show()
            dismiss()
        }
        findViewById<TextView>(ViewIds.like).setOnClickListener {
            AnalysisApi.logFirebaseEvent(
                "tutorial_5start_click", mapOf(
                    "device_id" to SessionState.getDeviceId()
                )
            )
            // requestReviewFlow returns at once, so dismiss runs before its callbacks, which still
            // use this dialog's context.
            requestReviewFlow()
            dismiss()
        }
    }

    private fun requestReviewFlow() {
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { it ->
            if (it.isSuccessful) {
                val reviewInfo: ReviewInfo = it.result
                val activity = context.getActivity()
                // The review flow is only launched when the dialog sits in an activity
                val flow = if (activity != null) manager.launchReviewFlow(activity, reviewInfo) else null
                flow?.addOnCompleteListener(ReviewCompleteListener)
                flow?.addOnFailureListener(ReviewFailureLogger)
                flow?.addOnSuccessListener(ReviewSuccessListener)
            } else {
                // A failed ReviewInfo request only prints the stack trace; the user sees nothing
                // and the launch step is skipped.
                it.exception?.printStackTrace()
            }
        }
    }
}
