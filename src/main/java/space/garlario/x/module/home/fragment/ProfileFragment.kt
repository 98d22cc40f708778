/*
 * Shows the signed-in user's profile and lets the user edit avatar, nickname, gender and birthday,
 * sending each edit as a one-field request body through the activity-scoped MainContentViewModel's
 * uploadUserInfo. The on-screen values come from SessionState.userInfo via refreshUserInfo. That
 * method runs on first layout, when the view model reports an update, when a game-nickname event
 * fires and each time the page becomes visible. initData must obtain the view model first; until
 * then every upload call is skipped by the safe call. The visible flag from onVisibilityChanged
 * decides whether losing focus on the nickname field uploads it. Guest accounts get a sign-in
 * button in place of the editable items.
 */
package space.garlario.x.module.home.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.KeyboardUtils
import space.garlario.library.analysis.AnalysisApi
import app.inject.BaseFragment
import space.garlario.library.base.text.SimpleTextWatcher
import app.core.common.host.ConverterProvider
import app.event.LiveEventBuses
import app.util.AppContext
import app.util.SystemUtils
import app.util.Toaster
import app.ui.aware.VisibilityAware
import space.garlario.x.R
import app.account.nav.AccountRouter
import app.account.nav.DateUtil
import app.account.nav.Validator
import app.session.SessionState
import app.ui.showOrHide
import app.image.rounded.loadImage
import space.garlario.x.module.block.bean.UserFollowData
import space.garlario.x.module.home.MainContentViewModel
import space.garlario.x.module.home.bean.ProfileGameCardBean
import space.garlario.x.module.home.bean.RedDot
import space.garlario.x.module.home.view.ProfileGameCardView
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo
import space.garlario.x.module.usercenter.userinfo.view.ProfileEditItemView
import app.network.di.NetRequest
import profile.gender.view.GenderSelectDialog
import app.home.datepicker.DatePickerDialog.Builder as DatePickerBuilder
import space.garlario.x.utils.AvatarUtil
import space.garlario.x.utils.UploadHelper
import space.garlario.x.utils.isGuestAccount

/**
 * Views are looked up through requireView() on each use rather than cached, so each method and
 * listener that touches them must run while the fragment's view exists.
 */
class ProfileFragment : BaseFragment(), VisibilityAware {
    /**
     * Null until initData runs with an attached activity; it is shared with whatever else uses the
     * same activity's provider.
     */
    private var viewModel: MainContentViewModel? = null
    /**
     * Mirrors the last onVisibilityChanged argument and starts false, so the nickname focus
     * listener uploads nothing before the page has first been reported visible.
     */
    private var visible = false

    /**
     * Uses the fragment as lifecycle owner, so events are delivered only while it is at least
     * started.
     */
    private fun observeUserInfoChanges() {
        LiveEventBuses.gameNickNameEvents().observe(this, Observer { refreshUserInfo() })
    }

    /**
     * The picked local image is shown at once and then uploaded. Only a non-empty returned URL is
     * sent as avatarUrl, and on error only the message is toasted, so the shown avatar can differ
     * from the stored one until the next refresh.
     */
    private fun openGallery() {
        AvatarUtil.chooseLocalAvatarFromFragment(this@ProfileFragment) { localPath ->
            val avatarView = requireView().findViewById<ImageView>(R.id.img_avatar)
            avatarView.loadImage(localPath)
            UploadHelper.uploadImageFile(localPath, object : UploadHelper.UploadListener {
                override fun onSuccess(url: String) {
                    if (!TextUtils.isEmpty(url)) {
                        viewModel?.uploadUserInfo(NetRequest.createRequestBody(mapOf("avatarUrl" to url)))
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Toaster.showToast(msg)
                }
            }, this@ProfileFragment)
        }
    }

    /**
     * Returns with nothing changed when no user is in session. Birthday is parsed as a millisecond
     * count and formatted with slashDateFormat; an empty value leaves the birthday row's earlier
     * text in place.
     */
    private fun refreshUserInfo() {
        val userInfo = SessionState.userInfo ?: return
        val avatarView = requireView().findViewById<ImageView>(R.id.img_avatar)
        avatarView.loadImage(userInfo.avatarUrl)
        requireView().findViewById<TextView>(R.id.text_name).text = userInfo.nickname
        requireView().findViewById<TextView>(R.id.text_uuid).text = "ID:${userInfo.uuid}"
        requireView().findViewById<ProfileEditItemView>(R.id.layout_name).setValueText(userInfo.nickname)
        requireView().findViewById<ProfileEditItemView>(R.id.layout_account).setValueText(userInfo.phoneNumber)
        requireView().findViewById<ProfileEditItemView>(R.id.layout_gender).setValueText(UserInfo.toSexLabel(userInfo.sex))
        // The game card always uses the AmongUs room type name together with the user's game
        // nickname.
        requireView().findViewById<ProfileGameCardView>(R.id.game_card).setData(ProfileGameCardBean(LantaRenActivity.RoomType.AmongUs.name, userInfo.gameNickname))
        if (!TextUtils.isEmpty(userInfo.birthday)) {
            val formatYear = DateUtil.formatTime(
                DateUtil.slashDateFormat, userInfo.birthday!!.toLong()
            )
            requireView().findViewById<ProfileEditItemView>(R.id.layout_birthday).setValueText(formatYear)
        }
    }

    private fun showBirthdayPicker() {
        // The callback first updates the birthday row and then uploads. The row therefore shows
        // the new date even if the upload later fails.
        val builder = DatePickerBuilder(
            context!!
        ) { year, month, day, birthday ->
            // 将选中的日期拼接为 年-月-日 格式，用于上传
            val selectedDate = "$year-$month-$day"
            // 将选中的日期拼接为 月/日/年 格式，用于在页面上展示
            val displayDate = "$month/$day/$year"
            // 更新 UI 上的出生日期显示
            requireView().findViewById<ProfileEditItemView>(R.id.layout_birthday).setValueText(displayDate)
            // 上传用户信息
            viewModel?.uploadUserInfo(NetRequest.createRequestBody(mapOf("birthday" to selectedDate)))
        }
        builder.setConfirmText(AppContext.getString2(R.string.sure))
        builder.setCancelText(AppContext.getString2(R.string.cancel))
        builder.setItemTextSize(15)
        builder.setButtonTextSize(25)
        builder.setCancelColor(Color.parseColor("#191A32"))
        builder.setConfirmColor(Color.parseColor("#6547F5"))
        // For a current year Y the selectable years run from Y-100 up to Y-14, so users under 14
        // cannot pick their own birth year.
        builder.setMinYear(DateUtil.getYear(System.currentTimeMillis()) - 100)
        builder.setMaxYear(DateUtil.getYear(System.currentTimeMillis()) - 14)
        // Preselects Y-25 followed by today's month and day in shortDateFormat. With Y = 2000 the
        // picker opens on 1975 and today's month and day.
        builder.setDateChose(
            (DateUtil.getYear(System.currentTimeMillis()) - 25).toString() + "-" + DateUtil.formatTime(
                DateUtil.shortDateFormat, System.currentTimeMillis()
            )
        )
        builder.build().show()
    }

    private fun showGenderPicker() {
        // The row's current text is passed as the dialog's initial choice, so the dialog opens on
        // the gender already shown.
        val context = context!!
        val currentGender = requireView().findViewById<ProfileEditItemView>(R.id.layout_gender).text
        val dialog = GenderSelectDialog(context, currentGender) { gender ->
            requireView().findViewById<ProfileEditItemView>(R.id.layout_gender).setValueText(gender)
            if (gender != SessionState.userInfo?.sex) {
                // The picked label is turned into the server's code with toSexCode before it goes
                // into the request body.
                val sexValue = UserInfo.toSexCode(gender)
                viewModel?.uploadUserInfo(NetRequest.createRequestBody(mapOf("sex" to sexValue)))
            }
        }
        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        refreshUserInfo()
        requireView().findViewById<TextView>(R.id.btn_sign_in).showOrHide(isGuestAccount())
        requireView().findViewById<LinearLayout>(R.id.layout_items).showOrHide(!isGuestAccount())
        requireView().findViewById<TextView>(R.id.text_version).text = "${AppContext.getString2(R.string.app_name)} v1.3.3"
        // Guests are sent to login instead. Other users first clear focus on the name field, so a
        // pending nickname edit is handled by its focus listener before the gallery opens.
        requireView().findViewById<ImageView>(R.id.img_edit_avatar).setOnClickListener {
            if (isGuestAccount()) {
                AccountRouter.navigateToLogin()
            } else {
                requireView().findViewById<ProfileEditItemView>(R.id.layout_name)
                    .editValue?.clearFocus()
                openGallery()
            }
        }
        // Clearing the name focus first commits or rejects any pending nickname edit before the
        // dialog appears.
        requireView().findViewById<ProfileEditItemView>(R.id.layout_gender).setOnClickListener {
            requireView().findViewById<ProfileEditItemView>(R.id.layout_name)
                .editValue?.clearFocus()
            showGenderPicker()
        }
        requireView().findViewById<ProfileEditItemView>(R.id.layout_birthday).setOnClickListener {
            requireView().findViewById<ProfileEditItemView>(R.id.layout_name)
                .editValue?.clearFocus()
            showBirthdayPicker()
        }
        // Copies an empty string when no user is in session.
        requireView().findViewById<TextView>(R.id.text_uuid).setOnClickListener {
            SystemUtils.copyToClipboard(
                context!!, "user", SessionState.userInfo?.uuid ?: ""
            )
            Toaster.showToast("Copied to pasteboard")
        }
        // Uploads only when the page is visible, the field has just lost focus and its text
        // differs from the session nickname. An invalid name shows an error toast and sends
        // nothing.
        requireView().findViewById<ProfileEditItemView>(R.id.layout_name)
            .editValue?.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (visible && !hasFocus && requireView().findViewById<ProfileEditItemView>(R.id.layout_name)
                        .text != SessionState.userInfo?.nickname
                ) {
                    if (Validator.isNickNameValid(
                            requireView().findViewById<ProfileEditItemView>(R.id.layout_name).text
                        )
                    ) {
                        viewModel?.uploadUserInfo(
                            NetRequest.createRequestBody(
                                mapOf(
                                    "nickname" to requireView().findViewById<ProfileEditItemView>(
                                        R.id.layout_name
                                    ).text
                                )
                            )
                        )
                    } else {
                        Toaster.showToast(AppContext.getString2(R.string.nickname_error))
                    }
                }
            }
        // Runs after every edit, so each keystroke that leaves the name invalid shows another
        // toast. The upload itself waits for focus loss.
        requireView().findViewById<ProfileEditItemView>(R.id.layout_name)
            .editValue?.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    if (!Validator.isNickNameValid(requireView().findViewById<ProfileEditItemView>(R.id.layout_name).text)) {
                        Toaster.showToast(AppContext.getString2(R.string.nickname_error))
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.img_setting).setOnClickListener(SettingClickListener)
        // The follower and following count areas open web pages through the listener objects
        // below.
        requireView().findViewById<View>(R.id.follower_click_area).setOnClickListener(
            UserAgreementClickListener)
        requireView().findViewById<View>(R.id.following_click_area).setOnClickListener(
            PrivacyPolicyClickListener)
        observeUserInfoChanges()
        // Clearing focus here triggers the nickname focus listener, so closing the keyboard is
        // what commits an edited name. The callback reads the nullable view because it is
        // registered on the activity and may fire when this fragment has no view.
        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(it, object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(keyboardHeight: Int) {
                    // 软键盘高度低于 100 视为已收起，清除昵称输入框焦点
                    if (keyboardHeight < 100) {
                        this@ProfileFragment.view?.findViewById<ProfileEditItemView>(R.id.layout_name)
                            ?.editValue?.clearFocus()
                    }
                }
            })
        }
        requireView().findViewById<TextView>(R.id.btn_sign_in).setOnClickListener(SignInClickListener)
    }

    override fun initData() {
        // Scoped to the activity, so the state it holds outlives this fragment's view. Each
        // observer below uses the fragment as owner.
        activity?.let { viewModel = ViewModelProviders.of(it)[MainContentViewModel::class.java] }
        viewModel?.getUserInfoUpdated()?.observe(this, Observer<Boolean> { refreshUserInfo() })
        viewModel?.getRedDot()?.observe(this, RedDotObserver)
        // Any emitted value, true or false, hides the loading indicator.
        viewModel?.getLoading()?.observe(this, Observer<Boolean> { hideLoading() })
        viewModel?.getFollowData()?.observe(this, Observer<UserFollowData> { followData ->
            requireView().findViewById<TextView>(R.id.text_followers_count)
                .text = followData.follower.toString()
            requireView().findViewById<TextView>(R.id.text_following_count)
                .text = followData.following.toString()
        })
        // Loads counts once at start; onVisibilityChanged reloads them each time the page is
        // shown.
        SessionState.userInfo?.let { viewModel?.loadFollowData(it.uuid!!) }
    }

    /**
     * When shown, the page logs an analytics event, reloads follow counts, refreshes the fields
     * and reapplies the guest toggles. The flag is stored last, and hiding only clears the flag,
     * which stops nickname uploads on focus loss.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            AnalysisApi.logEvent("personalcenter_show")
            SessionState.userInfo?.let { viewModel?.loadFollowData(it.uuid!!) }
            refreshUserInfo()
            requireView().findViewById<TextView>(R.id.btn_sign_in).showOrHide(isGuestAccount())
            requireView().findViewById<LinearLayout>(R.id.layout_items).showOrHide(!isGuestAccount())
        }
        this.visible = visible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the keyboard listener registered in initView, which would otherwise keep firing
        // after the view is gone.
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile
    }

    /**
     * Stateless singletons that hold no fragment reference, so each view creation reuses the same
     * instance.
     */
    private object SettingClickListener : View.OnClickListener { // 点击事件：打开设置页面
        override fun onClick(v: View) {
            AccountRouter.navigate("/user/center/setting")
        }
    }

    private object SignInClickListener : View.OnClickListener { // 点击事件：导航到用户登录页面
        override fun onClick(v: View) {
            AccountRouter.navigateToLogin()
        }
    }

    /**
     * Opens the shared web-view route with the terms-of-service URL; both title flags are set to
     * true.
     */
    private object UserAgreementClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            AccountRouter.navigateWithParams(
                "/web/view", mapOf(
                    "url" to ConverterProvider.termsOfServiceUrl(),
                    "title_use" to true,
                    "title_need" to true
                )
            )
        }
    }

    /**
     * Same route and flags as the terms page, with the privacy-policy URL.
     */
    private object PrivacyPolicyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            AccountRouter.navigateWithParams(
                "/web/view", mapOf(
                    "url" to ConverterProvider.privacyPolicyUrl(),
                    "title_use" to true,
                    "title_need" to true
                )
            )
        }
    }

    private object RedDotObserver : Observer<RedDot> {
        override fun onChanged(redDot: RedDot) {}
    }
}
