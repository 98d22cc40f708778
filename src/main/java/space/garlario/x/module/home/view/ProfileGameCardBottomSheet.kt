/*
 * A bottom-sheet dialog for editing a game nickname. The text field is prefilled from the bean,
 * and Done checks that it isn't empty. Then either the listener gets the name straight away
 * (saveToServer false) or the name is sent with saveGameName. A successful save notifies the
 * listener, refreshes the user info and only then dismisses. A failed save keeps the sheet open
 * with an error hint. The dialog is its own dismiss listener, so every way of closing it reaches
 * the listener's onDismiss.
 */
package space.garlario.x.module.home.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.event.ItemDetails
import app.event.LiveEventBuses
import app.util.Toaster
import app.ui.ids.ViewIds
import app.ui.showOrHide
import app.account.nav.EditTextFilters
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.dialog.bottomsheet.BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.blankj.utilcode.util.KeyboardUtils
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.module.home.bean.ProfileGameCardBean
import space.garlario.x.utils.updateUserInfoWithResult

/**
 * A null bean leaves the field empty, and a null listener means no callbacks are made.
 */
class ProfileGameCardBottomSheet(
    context: Context,
    val bean: ProfileGameCardBean?,
    val listener: OnNickNameListener?,
    val saveToServer: Boolean = true
) : BaseBottomSheetDialog(context, R.style.BottomSheetDialog),
    DialogInterface.OnDismissListener {

    /**
     * onNickNameSaved gets the trimmed-free text exactly as typed, and onDismiss is called
     * whenever the sheet closes, whether it was saved, cancelled or tapped outside.
     */
    interface OnNickNameListener {
        fun onNickNameSaved(nick: String)
        fun onDismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_profile_game_card_sheet_view
    }

    private fun setupViews() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        bean?.gameNickName?.let {
            findViewById<EditText>(ViewIds.edit_nick_name)!!.setText(it)
        }

        findViewById<TextView>(ViewIds.btn_done)!!.setOnClickListener {
            saveNickName()

            AnalysisApi.logEvent("personalcenter_aucard_done_click")
        }

        findViewById<ImageView>(ViewIds.btn_cancel)!!.setOnClickListener {
            KeyboardUtils.hideSoftInput(findViewById<EditText>(ViewIds.edit_nick_name)!!)
            dismiss()
        }

        // The input filters go on the same field that saveNickName reads from, so only filtered
        // text is ever sent.
        EditTextFilters.applyInputFilters(findViewById<EditText>(ViewIds.edit_nick_name)!!)

        // Expand the sheet once the soft keyboard is shown
        KeyboardUtils.registerSoftInputChangedListener(window!!, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(keyboardHeight: Int) {
                // Keyboard heights of 100 or less are ignored. This listener only expands the
                // sheet and never collapses it.
                if (keyboardHeight > 100) {
                    val bottomSheet = findViewById<FrameLayout>(
                        R.id.design_bottom_sheet
                    )!!
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

        setOnDismissListener(this)

        AnalysisApi.logEvent("personalcenter_aucard_show")
    }

    /**
     * Only a zero-length string is rejected, so a name made only of spaces still passes.
     */
    private fun saveNickName() {
        if (findViewById<EditText>(ViewIds.edit_nick_name)!!.text.toString().isEmpty()) {
            Toaster.showToast("nickName can not be empty")
            return
        }
        // The request body is built before the saveToServer check, but only the server path uses
        // it.
        val params = HashMap<String, Any>()
        params["gameName"] = findViewById<EditText>(ViewIds.edit_nick_name)!!.text.toString()
        val request = NetRequest.createRequestBody(params)

        if (!saveToServer) {
            listener?.onNickNameSaved(findViewById<EditText>(ViewIds.edit_nick_name)!!.text.toString())
            dismiss()
            return
        }

        showLoading()
        NetRequest.subscribe(
            RoomApiHolder.mUserApi.saveGameName(request),
            {
                // The listener is told before the user-info refresh finishes. The loading view,
                // the event and the dismiss wait for that refresh's callback.
                listener?.onNickNameSaved(findViewById<EditText>(ViewIds.edit_nick_name)!!.text.toString())
                updateUserInfoWithResult {
                    hideLoading()
                    LiveEventBuses.gameNickNameEvents().post(ItemDetails())
                    dismiss()
                }
            },
            { errBean ->
                hideLoading()

                // With code 30001 the error text and warning icon are shown. Any other code hides
                // them, which clears a hint left by an earlier failed attempt.
                findViewById<TextView>(ViewIds.nickname_error)!!.showOrHide(errBean.code == 30001)
                findViewById<ImageView>(ViewIds.img_warning)!!.showOrHide(errBean.code == 30001)
            },
            { errBean ->
                hideLoading()

                findViewById<TextView>(ViewIds.nickname_error)!!.showOrHide(errBean.code == 30001)
                findViewById<ImageView>(ViewIds.img_warning)!!.showOrHide(errBean.code == 30001)
            }
        )
    }

    /**
     * Forwards every dismissal, including after a successful save, so the caller can do cleanup
     * such as hiding the keyboard.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        listener?.onDismiss()
    }
}
