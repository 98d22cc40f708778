/*
 * Shows the legal and terms screen. initData sets the page title and wires two rows that open the
 * terms of service and the privacy policy through the web view route. It also shows the app
 * version and adds a help icon that leads to the device info screen.
 */
package space.garlario.x.module.setting.legal

import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route

import app.core.common.host.ConverterProvider
import app.util.SystemUtils
import app.ui.ids.ViewIds
import app.core.client.feature.status.helper.ChangeEmailHelper
import app.account.nav.AccountRouter

import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R

@Route(path = "/user/center/setting/legal")
class LegalActivity : BaseInjectActivity<ChangeEmailHelper>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_legal_layout
    }

    override fun initView() {
    }

    override fun initData() {
        //legal title
        val legalTitleStr = getString(R.string.legal_and_terms)
        val titleBar = setTitleCommon(legalTitleStr)

        //help
        titleBar.showRightIcon(R.drawable.help)
        // Opens DeviceInfoActivity, which is registered under this route.
        titleBar.setRightClickListener {
            AccountRouter.navigate("/setting/about/device")
        }

        //terms
        findViewById<LinearLayout>(ViewIds.terms).setOnClickListener {
            // Both rows pass the same keys to the web view route, and only the url and title
            // differ. title_use is set to true alongside the title string.
            AccountRouter.navigateWithParams(
                "/web/view", hashMapOf(
                    "url" to ConverterProvider.termsOfServiceUrl(),
                    "title_use" to true,
                    "title" to getString(R.string.service_agreement_privacy_terms)
                )
            )
        }

        //policy
        findViewById<LinearLayout>(ViewIds.policy).setOnClickListener {
            AccountRouter.navigateWithParams(
                "/web/view", hashMapOf(
                    "url" to ConverterProvider.privacyPolicyUrl(),
                    "title_use" to true,
                    "title" to getString(R.string.privacy_policy)
                )
            )
        }

        //设置app版本号
        findViewById<TextView>(ViewIds.versionName).apply {
            // The version label gets a fixed Chinese prefix here rather than a string resource,
            // while the device screen uses a "V" prefix.
            text = "版本" + SystemUtils.getVersionName()
        }
    }

}
