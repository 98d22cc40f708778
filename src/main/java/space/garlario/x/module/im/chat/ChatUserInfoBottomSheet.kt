/*
 * Shows a cancelable bottom sheet with one user's ID, nickname, age and sex line and a round
 * avatar, all fetched by uuid. onCreate sets the sheet's corners and cancel behaviour, then starts
 * the detail request. Every callback hides the loading state, but only the success path fills the
 * views through showUserInfo, which expects each looked-up view to exist in the layout.
 */
package space.garlario.x.module.im.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.ui.ids.ViewIds
import app.image.rounded.loadCircle
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.dialog.bottomsheet.BaseBottomSheetDialog
import space.garlario.x.R
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo

class ChatUserInfoBottomSheet(context: Context, private val uuid: String) :
    BaseBottomSheetDialog(context, R.style.BottomSheetDialogDimEnabled) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_chat_user_info_layout
    }

    /**
     * The sheet closes on back or on an outside touch. The corner values passed to the base dialog
     * are two zeros and 12.
     */
    private fun setupDialog() {
        val zero: Float = 0.0f
        val dialog: BaseBottomSheetDialog = this
        val dimension: Float = 12.0f
        dialog.setCornerRadius(zero, zero, dimension)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupDialog()

        loadData()
    }

    private fun loadData() {

        val req = RoomApiHolder.mUserApi.getUserDetail(uuid)
        NetRequest.subscribe(req, {
            hideLoading()
            showUserInfo(it.data)
        }, {
            hideLoading()
        }, {
            hideLoading()
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showUserInfo(userInfo: UserInfo) {
        findViewById<TextView>(ViewIds.text_id)!!.text = "ID:${userInfo.uuid}"

        findViewById<TextView>(ViewIds.text_name)!!.text = userInfo.nickname

        val sb = StringBuilder()
        // A null or zero age is skipped. Age 25 writes "25," before the sex label.
        if ((userInfo.age ?: 0) > 0) {
            sb.append(userInfo.age!!.toInt().toString())
            sb.append(",")
        }
        // A null, empty or "NobodyKnow" sex adds nothing, so the line can end in a trailing comma,
        // such as "25,", or be empty.
        if (!userInfo.sex.isNullOrEmpty() && userInfo.sex != "NobodyKnow") {
            sb.append(UserInfo.toSexLabel(userInfo.sex))
        }

        findViewById<TextView>(ViewIds.text_desc)!!.text = sb.toString()

        val headerImage: ImageView = findViewById(ViewIds.img_avatar)!!
        headerImage.loadCircle(userInfo.avatarUrl)
    }
}
