/*
 * Shows a dialog where the user types review text and sends it as feedback. Tapping submit with
 * non-empty text logs an analytics event and sends the text through NetRequest. The button shows
 * loading until the success, status-error or error callback stops it. A text watcher keeps a
 * character counter and the button's opacity in step with the input.
 */
package space.garlario.x.module.common

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.ui.ids.ViewIds
import app.session.SessionState
import app.dialog.ThemedDialog
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.network.base.BaseErrorBean
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.library.network.base.StringResponseBean
import space.garlario.library.widget.loadingbutton.LoadingButton
import space.garlario.x.R

class WriteReviewDialog(context: Context) : ThemedDialog(context, R.style.AlphaDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_write_review_layout)
        setCanceledOnTouchOutside(false)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start and clears the window background, so only the layout's own background
        // shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun initViews() {
        findViewById<ImageView>(ViewIds.cancel).setOnClickListener { dismiss() }

        findViewById<LoadingButton>(ViewIds.submit).setOnClickListener {
            val content = findViewById<EditText>(ViewIds.content).text
            // Empty input does nothing here, with no event and no request; the button is only
            // dimmed, not disabled.
            if (content.isNotEmpty()) {
                AnalysisApi.logFirebaseEvent(
                    "tutorial_review_submit_click",
                    mapOf("device_id" to SessionState.deviceId)
                )
                submitFeedback(findViewById<EditText>(ViewIds.content).text.toString())
            }
        }

        findViewById<EditText>(ViewIds.content).addTextChangedListener(object :  TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length over 200, so 37 typed characters give
                // 37/200; this listener only displays the figure and does not cap input.
                findViewById<TextView>(ViewIds.length).text = if (s != null) {
                    "${s.length}/200"
                } else {
                    "0/200"
                }
                // Full opacity when text is present and 0.3 when empty, matching the empty check
                // in the submit listener.
                findViewById<LoadingButton>(ViewIds.submit).alpha = if (s != null && s.isNotEmpty()) 1.0f else 0.3f
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {  }
        })
    }

    private fun submitFeedback(content: String) {
        // The loading state starts before the request, and each of the three callbacks below stops
        // it.
        findViewById<LoadingButton>(ViewIds.submit).startLoading()

        // Success hides the soft keyboard using the input's window token, clears focus, then
        // dismisses. Both failure paths only stop loading, so the dialog stays open with the text
        // kept for another try.
        NetRequest.subscribeWithLoading(RoomApiHolder.mUserApi.sendFeedback(content),
            null,
            onHandleSuccessCustom = { _: StringResponseBean ->
                findViewById<LoadingButton>(ViewIds.submit).stopLoading()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(ViewIds.content).windowToken, 0)
                findViewById<EditText>(ViewIds.content).clearFocus()
                dismiss()
            },
            onHandleStatusError = { _: BaseStatusBean ->
                findViewById<LoadingButton>(ViewIds.submit).stopLoading()
            },
            onHandleError = { _: BaseErrorBean ->
                findViewById<LoadingButton>(ViewIds.submit).stopLoading()
            }
        )
    }
}
