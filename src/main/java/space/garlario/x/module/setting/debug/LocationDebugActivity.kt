/*
 * Lets the user either enter a latitude and longitude by hand or, when either field is empty, ask
 * the device for its current position; both paths end in showLocation, which calls showAddress.
 * showAddress reverse-geocodes the location through AsyncUtils and fills the ProfileEditItemView
 * rows from the first Address returned, or writes only the coordinates when there is none. The
 * lazily created LocationHelper is shared by the locating request and the geocode call, and the
 * companion reaches it through helperOf. initView must run after setContentView because every step
 * looks views up by id.
 */
package space.garlario.x.module.setting.debug

import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.ids.ViewIds
import app.util.AsyncUtils
import app.util.LocationHelper
import app.util.Toaster
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import space.garlario.x.R
import space.garlario.x.module.usercenter.userinfo.view.ProfileEditItemView
import space.garlario.x.widget.CustomTitleBarItem
import java.util.concurrent.Callable

@Route(path = "/user/center/setting/location_debug")
class LocationDebugActivity : AppCompatActivity() {
    /**
     * Created on first use and then reused by startLocating and by the geocode callable in
     * showAddress.
     */
    private val locationHelper: LocationHelper by lazy {
        LocationHelper()
    }

    private fun initView() {
        // Gives the status and navigation bars a white color with dark icons and text, and fits
        // the content below the status bar.
        ImmersionBar.with(this@LocationDebugActivity).apply {
            statusBarColor(R.color.white_color)
            fitsSystemWindows(true)
            navigationBarColor(R.color.white_color)
            navigationBarDarkIcon(true)
            keyboardEnable(false)
            statusBarDarkFont(true)
            init()
        }

        val item = findViewById<CustomTitleBarItem>(ViewIds.layout_title)
        item.findViewById<ImageView>(ViewIds.img_left_first)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@LocationDebugActivity.finish()
                }
            })

        // Tapping the location text picks the manual path when both fields have text and the
        // device-location path otherwise.
        this.findViewById<TextView>(ViewIds.text_location)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // 只有手动有值才生成location对象
                    if (this@LocationDebugActivity.findViewById<EditText>(ViewIds.edit_lat).text.toString().length > 0
                        && this@LocationDebugActivity.findViewById<EditText>(ViewIds.edit_lon).text.toString().length > 0
                    ) {
                        // The "GPS" string is only the provider label on the Location. The return
                        // inside this inline apply leaves onClick, so non-numeric input such as
                        // "abc" in either field does nothing at all: no lookup and no request.
                        val location = Location("GPS").apply {
                            latitude =
                                this@LocationDebugActivity.findViewById<EditText>(ViewIds.edit_lat).text.toString()
                                    .toDoubleOrNull() ?: return
                            longitude =
                                this@LocationDebugActivity.findViewById<EditText>(ViewIds.edit_lon).text.toString()
                                    .toDoubleOrNull() ?: return
                        }
                        showLocation(this@LocationDebugActivity, location)
                    } else {
                        // 清空的情况下，触发获取自身位置
                        requestLocationUpdate(this@LocationDebugActivity)
                    }
                }
            })
    }

    /**
     * A null location does nothing; otherwise the geocode runs in the Callable and its result is
     * handled in onResult.
     */
    fun showAddress(location: Location?) {
        location?.run {
            AsyncUtils.runAsyncWithCallback(
                Callable {
                    helperOf(this@LocationDebugActivity).geocode(
                        this@LocationDebugActivity,
                        this
                    )
                },
                object : AsyncUtils.ResultCallback<List<Address>> {
                    override fun onResult(result: List<Address>?) {
                        // Only the first Address is used; a null or empty result leaves address
                        // null.
                        val address = if (result.isNullOrEmpty()) null else result[0]
                        // When address is null, the elvis branch writes only the input Location's
                        // coordinates, since this@run refers to that Location. Otherwise the
                        // coordinate row shows the Address's own latitude and longitude, and the
                        // other rows show its country, admin area, locality, postal code and first
                        // address line.
                        address?.run {
                            findViewById<ProfileEditItemView>(ViewIds.layout_lan_lon).setValueText("${this.latitude}, ${this.longitude}")
                            findViewById<ProfileEditItemView>(ViewIds.layout_country_code).setValueText(
                                countryCode
                            )
                            findViewById<ProfileEditItemView>(ViewIds.layout_country_name).setValueText(countryName)
                            findViewById<ProfileEditItemView>(ViewIds.layout_city).setValueText(adminArea)
                            findViewById<ProfileEditItemView>(ViewIds.layout_direct).setValueText(locality)
                            findViewById<ProfileEditItemView>(ViewIds.layout_postal_code).setValueText(postalCode)
                            findViewById<ProfileEditItemView>(ViewIds.layout_address).setValueText(
                                getAddressLine(
                                    0
                                )
                            )
                        } ?: findViewById<ProfileEditItemView>(ViewIds.layout_lan_lon)
                            .setValueText("${this@run.latitude}, ${this@run.longitude}")
                    }
                })

        }
    }

    private fun startLocating() {
        // A successful fix is shown exactly like a manual entry; an error only surfaces as the
        // message passed to Toaster.showSilently.
        locationHelper.requestLocation(this, object : LocationHelper.LocationCallback {
            override fun onLocation(location: Location) {
                showLocation(this@LocationDebugActivity, location)
            }

            override fun onError(msg: String) {
                Toaster.showSilently(msg)
            }
        })
    }

    companion object {
        /**
         * Gives companion functions access to the private lazy helper.
         */
        private fun helperOf(page: LocationDebugActivity): LocationHelper = page.locationHelper

        /**
         * Both companion functions only forward to the instance methods of the given activity.
         */
        fun showLocation(self: LocationDebugActivity, location: Location) {
            self.showAddress(location)
        }

        fun requestLocationUpdate(self: LocationDebugActivity) {
            self.startLocating()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initView, which looks up the title bar, text and edit
        // fields by id.
        setContentView(R.layout.activity_location_debug)

        initView()
    }
}
