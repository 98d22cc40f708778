/*
 * A profile-completion screen where the user may set a nickname, birthday, gender and avatar, all
 * of them optional. Tapping the login button runs validateName, then uploadAvatarThenSave, then
 * saveUserSettings, which builds its map in collectUserInfo and sends it through saveUser; when
 * the request succeeds, goToPhoneLogin runs. The birthday and avatarPath fields are filled by the
 * picker callbacks and are read only when saving. The back key is swallowed, so the login button
 * is the only way forward from this screen.
 */
package space.garlario.x.module.account.login.info

import android.graphics.Color
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.event.LiveEventBuses
import app.event.StatusMessage
import app.util.ActivityHelper
import app.util.AppContext
import space.garlario.library.base.text.SimpleTextWatcher
import app.ui.ids.ViewIds
import app.home.datepicker.DatePickerDialog.Builder as DatePickerBuilder
import app.home.datepicker.DatePickerDialog.OnDateSelectedListener
import profile.gender.view.GenderSelectDialog
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.account.nav.DateUtil
import app.account.nav.Validator
import app.ui.showOrHide
import app.ui.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.module.account.login.BaseLoginActivity
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo
import space.garlario.x.utils.AvatarUtil
import space.garlario.x.utils.UploadHelper
import space.garlario.x.utils.updateUserInfoWithResult

/**
 * Registered with ARouter under this path so other code can open the screen by its path string.
 */
@Route(path = "/account/login/perfectinfo")
class PerfectInfoActivity : BaseLoginActivity() {

    /**
     * Only stores the chosen local path and shows a preview; nothing is uploaded until the login
     * button runs uploadAvatarThenSave.
     */
    fun chooseAvatar() {
        ActivityHelper.hideSoftKeyboard(this)
        AvatarUtil
            .chooseLocalAvatar(this) { picturePath -> this.avatarPath = picturePath
                this.findViewById<de.hdodenhof.circleimageview.CircleImageView>(ViewIds.img_avatar).let { imageView ->
                    Glide.with(this).load(picturePath).into(imageView)
                }
                this.findViewById<View>(ViewIds.img_edit_avatar).showOrHide(true)
            }
    }

    /**
     * A failed upload does not stop the save: onError ignores the code and message and saves the
     * other fields without an avatar URL.
     */
    fun uploadAvatarThenSave() {
        val path = this.avatarPath
        if (!path.isNullOrEmpty()) {
            UploadHelper.uploadImageFile(this.avatarPath!!, object : UploadHelper.UploadListener {
                override fun onSuccess(imageUrl: String) {
                    this@PerfectInfoActivity.saveUserSettings(imageUrl)
                }

                override fun onError(errorCode: Int, message: String) {
                    this@PerfectInfoActivity.saveUserSettings(null)
                }
            }, this)
        } else {
            this.saveUserSettings(null)
        }
    }

    /**
     * With nothing filled in and no avatar URL the map is empty, so no request is sent and the
     * user goes straight to goToPhoneLogin. The error lambda is empty, so on a failed save the
     * user stays here and goToPhoneLogin is not called.
     */
    fun saveUserSettings(avatarUrl: String?) {
        val userInfo = collectUserInfo()
        if (avatarUrl != null) {
            userInfo.put("avatarUrl", avatarUrl)
        }
        if (userInfo.size == 0) {
            goToPhoneLogin()
            return
        }
        val requestBody = NetRequest.createRequestBody(userInfo)
        val subscribe = RoomApiHolder.mUserApi.saveUser(requestBody)
        NetRequest.subscribeWithLoading(
            subscribe,
            this,
            {
                // goToPhoneLogin runs only from this completion callback, after
                // updateUserInfoWithResult has finished.
                updateUserInfoWithResult {
                    goToPhoneLogin()
                }
            },
            {
            }
        )
    }

    /**
     * If presenter is null, the safe call skips the IM sign request, but the event is still
     * posted.
     */
    fun goToPhoneLogin() {
        LiveEventBuses.loginStatusEvents().post(StatusMessage("phoneLogin"))
        // The IM sign is asked for after the phone-login event is posted.
        this.presenter?.getImSign(true)
    }

    /**
     * Whether each key is added depends on the text shown in each view, not on the fields. The
     * birthday value, though, comes from the birthday field in year-month-day form, while the
     * label shows month/day/year.
     */
    fun collectUserInfo(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        if (this.findViewById<EditText>(ViewIds.edit_name).text.isNullOrEmpty().not()) {
            map["nickname"] = this.findViewById<EditText>(ViewIds.edit_name).text.toString()
        }
        if (this.findViewById<TextView>(ViewIds.text_birthday).text.isNullOrEmpty().not()) {
            map["birthday"] = this.birthday!!
        }
        if (this.findViewById<TextView>(ViewIds.text_gender).text.isNullOrEmpty().not()) {
            // The displayed gender label is converted to the server's sex code here.
            map["sex"] = UserInfo.toSexCode(this.findViewById<TextView>(ViewIds.text_gender).text.toString())
        }
        return map
    }

    /**
     * Set only in onDateSelected. For example, year "1999", month "03" and day "07" store
     * "1999-03-07" while the label shows "03/07/1999".
     */
    private var birthday: String? = null
    /**
     * Local file path from the avatar chooser; it stays null until an image is picked.
     */
    private var avatarPath: String? = null

    override fun getLayoutResId2(): Int {
        return R.layout.activity_perfect_info_layout
    }

    override fun initData() {
        setStatusBar(fitsSystemWindows = true,
            statusBarColor = R.color.gray_main, navigationBarDarkIcon = false)

        // Leaving the name field runs the check, so the tip and status icon show up without
        // tapping login.
        this.findViewById<EditText>(ViewIds.edit_name).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                this.validateName()
            }
        }
        // Any edit hides the tip and status icon, so an old check result is never shown for new
        // text before the next validateName.
        this.findViewById<EditText>(ViewIds.edit_name).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                if (this@PerfectInfoActivity.findViewById<View>(ViewIds.name_tip).isVisible()) {
                    this@PerfectInfoActivity.findViewById<View>(ViewIds.name_tip).showOrHide(false)
                }
                this@PerfectInfoActivity.findViewById<View>(ViewIds.img_name_status).showOrHide(false)
            }
        })

        this.findViewById<TextView>(ViewIds.text_birthday).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clearing focus fires the focus listener above, which validates the name before
                // the picker opens.
                this@PerfectInfoActivity.findViewById<EditText>(ViewIds.edit_name).clearFocus()
                ActivityHelper.hideSoftKeyboard(this@PerfectInfoActivity)
                this@PerfectInfoActivity.showBirthdayPicker()
            }
        })

        this.findViewById<TextView>(ViewIds.text_gender).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Same as the birthday click: clearing focus validates the name first.
                this@PerfectInfoActivity.findViewById<EditText>(ViewIds.edit_name).clearFocus()
                ActivityHelper.hideSoftKeyboard(this@PerfectInfoActivity)
                this@PerfectInfoActivity.showGenderPicker()
            }
        })

        this.findViewById<CircleImageView>(ViewIds.img_avatar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@PerfectInfoActivity.chooseAvatar()
            }
        })

        this.findViewById<ImageView>(ViewIds.img_edit_avatar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@PerfectInfoActivity.chooseAvatar()
            }
        })

        this.findViewById<TextView>(ViewIds.login).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only a non-empty, invalid name blocks the save; an empty name passes.
                if (!this@PerfectInfoActivity.validateName()) return
                this@PerfectInfoActivity.uploadAvatarThenSave()
                // Logged after the upload or save has started, not after it finishes.
                AnalysisApi.logEvent("profile_start_click")
            }
        })
        AnalysisApi.logEvent("profile_show")
    }

    override fun initView() {
    }

    // The back key is consumed on this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun showBirthdayPicker() {
        val builder = DatePickerBuilder(
            this,
            object : OnDateSelectedListener {
                override fun onDateSelected(year: String, month: String, day: String, displayText: String) {
                    birthday = "$year-$month-$day"
                    this@PerfectInfoActivity.findViewById<TextView>(ViewIds.text_birthday).text = "$month/$day/$year"
                }
            }
        )
        builder.setConfirmText(AppContext.getString2(R.string.sure))
        builder.setCancelText(AppContext.getString2(R.string.cancel))
        builder.setItemTextSize(15)
        builder.setButtonTextSize(25)
        builder.setCancelColor(Color.parseColor("#191A32"))
        builder.setConfirmColor(Color.parseColor("#6547F5"))
        // If the current year is Y, the birth year can range from Y-100 to Y-14.
        builder.setMinYear(DateUtil.getYear(System.currentTimeMillis()) - 100)
        builder.setMaxYear(DateUtil.getYear(System.currentTimeMillis()) - 14)
        // The preselected date is year Y-25 joined by a hyphen to today's date formatted with
        // DateUtil.shortDateFormat.
        builder.setDateChose(
            "${DateUtil.getYear(System.currentTimeMillis()) - 25}-${
                DateUtil.formatTime(
                    DateUtil.shortDateFormat,
                    System.currentTimeMillis()
                )
            }"
        )
        builder.build().show()
    }

    fun showGenderPicker() {
        // The current label is passed in as the dialog's starting value; it may be empty if
        // nothing has been chosen yet.
        val currentGender = this.findViewById<TextView>(ViewIds.text_gender).text.toString()
        val dialog = GenderSelectDialog(
            this,
            currentGender,
            object : GenderSelectDialog.OnGenderSelectedListener {
                override fun onGenderSelected(gender: String) {
                    // Only the label is set; collectUserInfo reads it back and converts it to a
                    // sex code when saving.
                    this@PerfectInfoActivity.findViewById<TextView>(ViewIds.text_gender).text = gender
                }
            }
        )
        dialog.show()
    }

    /**
     * An empty nickname counts as valid and leaves the tip and status icon as they are, since
     * collectUserInfo leaves it out of the request.
     */
    fun validateName(): Boolean {
        if (this.findViewById<EditText>(ViewIds.edit_name).text.toString().isEmpty()) {
            return true
        }
        val isValid = Validator.isNickNameValid(this.findViewById<EditText>(ViewIds.edit_name).text.toString())
        // The tip shows only for an invalid name, while the status icon below is shown in both
        // cases with the matching check image.
        this.findViewById<View>(ViewIds.name_tip).showOrHide(!isValid)
        this.findViewById<ImageView>(ViewIds.img_name_status).setImageResource(
            if (isValid) R.drawable.icon_check_right else R.drawable.icon_check_wrong
        )
        this.findViewById<View>(ViewIds.img_name_status).showOrHide(true)
        // The login click uses this result to decide whether to start the save.
        return isValid
    }
}
