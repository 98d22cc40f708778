/*
 * Name-entry page of the connect flow: it takes a game nickname, saves it, reloads the user info
 * and then marks the nickname as connected, ending in the dialog's onSuccess. The continue button
 * follows buttonAction, either saving the typed name or copying it and moving to page 1.
 * btn_finish skips straight to marking the nickname as connected. Loading stays on through the
 * Callback from the first request until the last one answers, so saveConnectNickNameStatus takes a
 * flag telling it whether to turn loading on.
 */
package space.garlario.x.module.lantaren.dialog.connect

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.event.ItemDetails
import app.event.LiveEventBuses
import space.garlario.library.base.text.SimpleTextWatcher as TextWatcherAdapter
import app.util.SystemUtils
import app.util.Toaster
import app.ui.ids.ViewIds
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import space.garlario.library.network.base.StringResponseBean
import space.garlario.x.R
import space.garlario.x.utils.updateUserInfoWithResult

class InputNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class ButtonAction {
        Save, Copy
    }

    private var callback: ConnectAmongUsDialogNew.Callback? = null
    /**
     * Starts as Save; the continue handler reads it on each click.
     */
    private var buttonAction: ButtonAction = ButtonAction.Save

    init {
        LayoutInflater.from(context).inflate(R.layout.item_connect_among_us_input_name, this)
        orientation = VERTICAL
        initListeners()
    }


    private fun initListeners() {
        findViewById<TextView>(ViewIds.btn_continue).setOnClickListener {
            if (buttonAction == ButtonAction.Save) {
                // Ignores an empty field even though the text watcher also disables the button; a
                // single space still counts as text.
                if (findViewById<EditText>(ViewIds.edit_nick_name).text.isNullOrEmpty()) {
                    return@setOnClickListener
                }

                saveAmongUsNickName()
            } else if (buttonAction == ButtonAction.Copy) {
                // Copies with an empty clip label, then moves the dialog to page 1.
                SystemUtils.copyToClipboard(
                    context,
                    "",
                    findViewById<EditText>(ViewIds.edit_nick_name).text.toString()
                )
                Toaster.showToast("Name copied")

                callback?.setPage(1)
            }
        }

        findViewById<TextView>(ViewIds.btn_finish).setOnClickListener {
            // Passes true because no loading is shown yet on this path.
            saveConnectNickNameStatus(true)
        }

        findViewById<EditText>(ViewIds.edit_nick_name).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(ViewIds.btn_continue).apply {
                    // For example, typing "a" enables the button at full alpha, and clearing the
                    // field disables it at 0.3 alpha; the state before the first edit comes from
                    // the layout.
                    val canClick = s.toString().isNotEmpty()

                    isEnabled = canClick
                    alpha = if (canClick) {
                        1f
                    } else {
                        0.3f
                    }
                }
            }
        })
    }

    fun setCallback(callback: ConnectAmongUsDialogNew.Callback) {
        this.callback = callback
    }

    private fun saveAmongUsNickName() {
        val body = NetRequest.createRequestBody(
            hashMapOf(
                "gameName" to findViewById<EditText>(ViewIds.edit_nick_name).text.toString()
            )
        )

        // Loading is turned on here and stays on through the user info reload until the status
        // request ends.
        callback?.setLoading(true)

        NetRequest.subscribe(
            RoomApiHolder.mUserApi.saveGameName(body),
            { data ->
                if (data.success) {
                    // Reload the user info first, then mark the game name as connected
                    updateUserInfoWithResult {
                        LiveEventBuses.gameNickNameEvents().post(ItemDetails())
                        Toaster.showToast("Done")
                        // Passes false because loading has stayed on since saveAmongUsNickName
                        // started.
                        saveConnectNickNameStatus(false)
                    }
                } else {
                    // An unsuccessful response clears loading without any toast.
                    callback?.setLoading(false)
                }
            },
            {
                Toaster.showErrorToast("Save game name error")

                callback?.setLoading(false)
            },
            {
                Toaster.showErrorToast("Save game name error")

                callback?.setLoading(false)
            }
        )
    }

    /**
     * On data.success, connectGameStatus is set on the session user before onSuccess runs the
     * dialog's action.
     */
    private fun saveConnectNickNameStatus(isLoading: Boolean) {
        if (isLoading) callback?.setLoading(true)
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
}
