/*
 * Shows a read-only device info screen. After the base activity inflates the layout returned here,
 * initData sets the title and fills three text views with the app version, OS version and device
 * model read from SystemUtils.
 */
package space.garlario.x.module.setting.device

import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route

import app.inject.provider.DefaultPresenter
import app.util.SystemUtils
import app.ui.ids.ViewIds

import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R

/**
 * This route is also the target of the help icon in the title bar of LegalActivity.
 */
@Route(path = "/setting/about/device")
class DeviceInfoActivity : BaseInjectActivity<DefaultPresenter>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_device_info_layout
    }

    override fun initView() {
    }

    override fun initData() {
        val titleStr = getString(R.string.device_info)
        setTitleCommon(titleStr)



        //version
        findViewById<TextView>(ViewIds.versionName).run {
            text = "V" + SystemUtils.getVersionName()
        }

        //system version
        findViewById<TextView>(ViewIds.systemVersionName).run {
            text = SystemUtils.getOsVersion()
        }

        //device
        findViewById<TextView>(ViewIds.deviceModelName).run {
            text = SystemUtils.getDeviceModel()
        }
    }
}
