/*
 * Final page of the connect flow: it shows a check message built from the session's game nickname
 * and lets the user confirm or back out. Confirming sends getGameNicknameSet(true) with loading
 * shown. A successful response sets connectGameStatus on the session user and calls onSuccess on
 * the dialog's Callback, while every outcome clears loading. The callback is null until
 * setCallback runs, so earlier clicks still send the request but get no loading or success
 * handling.
 */
package space.garlario.x.module.lantaren.dialog.connect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AppContext
import app.ui.ids.ViewIds
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import space.garlario.library.network.base.StringResponseBean
import space.garlario.x.R

class FinishTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var callback: ConnectAmongUsDialogNew.Callback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_connect_among_us_finish_tip, this)
        orientation = VERTICAL

        setupViews()
    }

    private fun setupViews() {
        // A null user or nickname puts an empty string into the message.
        findViewById<TextView>(ViewIds.text_check_title).text = AppContext.getFormattedString(
            R.string.connect_among_us_check_tip,
            SessionState.userInfo?.gameNickname ?: ""
        )

        findViewById<TextView>(ViewIds.btn_finished).setOnClickListener {
            saveConnectNickNameStatus()
        }

        findViewById<TextView>(ViewIds.text_not_finished).setOnClickListener {
            callback?.close()
        }
    }

    fun setCallback(callback: ConnectAmongUsDialogNew.Callback) {
        this.callback = callback
    }

    private fun saveConnectNickNameStatus() {
        callback?.setLoading(true)
        NetRequest.subscribe(
            RoomApiHolder.mUserApi.getGameNicknameSet(true),
            { data: StringResponseBean ->
                callback?.setLoading(false)
                if (data.success) {
                    SessionState.userInfo?.connectGameStatus = true
                    callback?.onSuccess()
                }
            },
            {
                callback?.setLoading(false)
            },
            {
                callback?.setLoading(false)
            }
        )
    }

    /**
     * Sets the same text as setupViews; the dialog calls this when page 2 opens, since the
     * nickname may be saved after this view was built.
     */
    fun refreshCheckTitle() {
        findViewById<TextView>(ViewIds.text_check_title).text = AppContext.getFormattedString(
            R.string.connect_among_us_check_tip,
            SessionState.userInfo?.gameNickname ?: ""
        )
    }
}
