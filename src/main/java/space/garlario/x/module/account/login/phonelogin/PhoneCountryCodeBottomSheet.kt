/*
 * Shows a bottom-sheet wheel picker of countries with their dialing codes and reports the
 * confirmed choice to OnCountrySelectedListener. onCreate sets up the views first. It then fetches
 * the area-code list from the config API unless countries is already filled, and falls back to
 * CountryUtil's local list when the request fails. updateCountryList fills countries, gives the
 * LoopView its labels and preselects the entry whose code equals initialCode. Scroll events and
 * that preselection both write selectedCountry, which the confirm button reads before dismissing.
 */
package space.garlario.x.module.account.login.phonelogin

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import space.garlario.library.pickerview.LoopView
import space.garlario.x.R
import space.garlario.x.utils.CountryUtil
import space.garlario.x.utils.CountryUtil.Country

import app.ui.ids.ViewIds
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.dialog.bottomsheet.BaseBottomSheetDialog
import app.callback.IntCallback

class PhoneCountryCodeBottomSheet(context: Context, private val initialCode: String?, val callback: OnCountrySelectedListener?) :
    BaseBottomSheetDialog(context, R.style.BottomSheetDialog) {
    interface OnCountrySelectedListener {
        fun onCountryConfirmed(countryName: String, countryCode: String)
    }
    /**
     * Indexes line up with the picker rows, because the labels are built from this list in the
     * same order. Since the list is public, it can be filled before onCreate, which then skips the
     * network request.
     */
    val countries = mutableListOf<Country>()
    private var selectedCountry: Country? = null
    override fun getLayoutId() = R.layout.layout_phone_country_code_selector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        // 加载国家列表
        if (countries.isEmpty()) {
            getCountryData()
        }
    }

    private fun getCountryData() {
        // The dialog shows its own loading state and hides it on both the success path and the
        // failure path.
        showLoading()
        val observable = RoomApiHolder.mConfigApi.areaCodeList
        NetRequest.subscribeWithLoading(observable, null, {
                hideLoading()
                val countries1 = it.data
                updateCountryList(countries1)
            }, { it1 ->
            hideLoading()
            // 请求失败时使用CountryUtil提供的国家列表
            val countries = CountryUtil.loadCountries(context)
            updateCountryList(countries)
        }, loading = false)
    }

    private fun setupViews() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // design_bottom_sheet is the Material container of the sheet. With dragging off, the sheet
        // closes through confirm, cancel, back or a touch outside rather than a swipe.
        val behavior = BottomSheetBehavior.from<View>(findViewById(R.id.design_bottom_sheet)!!)
        behavior.isDraggable = false

        // 初始化LoopView
        val loopView = findViewById<LoopView>(ViewIds.country_picker)!!
        loopView.setLoopListener(object : IntCallback {
            override fun onResult(item: Int) {
                // Negative positions are ignored, so the previous selection stays in place.
                if (item >= 0) {
                    selectedCountry = countries[item]
                }
            }
        })
        // 确定按钮点击事件
        val tvConfirm = findViewById<TextView>(ViewIds.btn_confirm)!!
        tvConfirm.setOnClickListener {
            // selectedCountry is the row shown once the list is in, then the row scrolled to;
            // before the list arrives confirm sends "US" and "1".
            val countryName = selectedCountry?.name ?: "US"
            val countryCode = selectedCountry?.code ?: "1"
            callback?.onCountryConfirmed(countryName, countryCode)
            dismiss()
        }

        // 取消按钮点击事件
        val tvCancel = findViewById<TextView>(ViewIds.btn_cancel)!!
        tvCancel.setOnClickListener {
            dismiss()
        }
        if (countries.isNotEmpty()){
            val index = countries.indexOfFirst { it.code == initialCode }
            loopView.setInitPosition(index)
            selectedCountry = countries[index]
        }
    }

    private fun updateCountryList(newCountries: List<Country>) {
        countries.clear()
        countries.addAll(newCountries)

        val loopView = findViewById<LoopView>(ViewIds.country_picker)!!
        // 加载国家数据
        loopView.setDataList(countries.map {"${it.name}  +${it.code}"})
        val index = countries.indexOfFirst { it.code == initialCode }
        loopView.setInitPosition(index)
        // Reading back initPosition through getOrNull leaves selectedCountry null, rather than
        // throwing, when the position is outside the list.
        selectedCountry = countries.getOrNull(loopView.initPosition)
        loopView.requestLayout()
    }
}
