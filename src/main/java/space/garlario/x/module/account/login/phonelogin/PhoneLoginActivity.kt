/*
 * Phone-number login screen. The PhoneVerifyView submit callback passes its key, phone number and
 * code, together with the register entry from the launching intent, to the presenter's login. When
 * onKeyboardChange fires, the focused field inside PhoneVerifyView is scrolled into view. Views
 * are looked up through getCachedView, which memoizes findViewById per id.
 */
package space.garlario.x.module.account.login.phonelogin

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.core.widget.NestedScrollView

import com.alibaba.android.arouter.facade.annotation.Route

import space.garlario.x.R
import space.garlario.x.module.account.login.BaseLoginActivity
import space.garlario.x.module.account.login.RegisterEntry
import space.garlario.x.widget.PhoneVerifyView

import app.ui.ids.ViewIds

/**
 *手机号登录
 */
@Route(path = "/account/phoneLogin/phone")
class PhoneLoginActivity : BaseLoginActivity() {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Read once on first use. When the intent has no "register_entry" extra, it falls back to
     * RegisterEntry.OTHER.code.
     */
    private val registerEntry: Int by lazy {
        intent.getIntExtra("register_entry", RegisterEntry.OTHER.code)
    }

    override fun initData() {
        setStatusBar(fitsSystemWindows = false, statusBarColor = R.color.gray_main, statusBarDarkFont = false)
        initPhoneVerifyView()
        (getCachedView(ViewIds.img_back) as ImageView).setOnClickListener {
            finish()
        }
    }

    private class ScrollToFocusTask(val view: View, val activity: PhoneLoginActivity): Runnable{
        override fun run() {
            (activity.getCachedView(ViewIds.layout_scroll) as NestedScrollView).smoothScrollTo(0, view.top)
        }
    }

    override fun onKeyboardChange(isNetworkConnect: Boolean, type: Int) {
        // Nothing is scrolled when isNetworkConnect is false.
        if(!isNetworkConnect)
            return
        val view = (getCachedView(ViewIds.phoneVerify) as PhoneVerifyView).getFocusView()
        // The scroll is posted to run later on the scroll view's message queue rather than inside
        // this callback.
        if (view != null)
            (getCachedView(ViewIds.layout_scroll) as NestedScrollView).post(view.let { ScrollToFocusTask(it, this) })
    }

    private fun initPhoneVerifyView(){
        (getCachedView(ViewIds.phoneVerify) as PhoneVerifyView).apply {
            setSubmitCallback { keyUuid, phoneNum, codeNum ->
                presenter?.login(keyUuid, phoneNum, codeNum, registerEntry)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLoginActivity(): BaseLoginActivity {
        return this
    }

    override fun getLayoutResId2(): Int = R.layout.activity_phone_login_layout

    // 缓存findViewById的结果
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        // A cached null counts as a miss, so an id that findViewById cannot find is looked up
        // again on every call.
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

}
