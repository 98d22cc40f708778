/*
 * Screen that lets the user search for a country and return one as the activity result. Typing in
 * the search box is debounced and passed to the presenter's searchCountry, and the results come
 * back through showItems into the adapter. Tapping a row stores its text in selectedCountry and
 * redraws the list so only that row shows its check image. Save returns selectedCountry under
 * "country_code" with RESULT_OK, and Cancel just finishes.
 */
package space.garlario.x.module.account.country

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import app.account.country.ErrorView
import app.account.country.ListView
import app.ui.decoration.initRecyclerView
import space.garlario.library.base.text.SimpleTextWatcher as TextWatcherAdapter

import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R
import space.garlario.x.widget.FeedbackTextView

@Route(path = "/account/country/choose")
class CountryChooseActivity : BaseInjectActivity<ErrorView>(), ListView {
    private val adapter by lazy { CountryAdapter() }
    /**
     * The adapter compares each row to this by string equality; empty means nothing is chosen, and
     * Save still returns it as is.
     */
    private var selectedCountry: String = ""

    override fun showItems(list: List<String>?) {
        // A null list, which the presenter sends when the request fails, leaves the current rows
        // unchanged.
        list?.let { adapter.setNewData(it) }
    }

    override fun initView() {
        // Starting from the caller's value means that country is already checked if a search
        // returns it; a missing extra becomes empty.
        selectedCountry = intent.getStringExtra("country_select_value") ?: ""
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        findViewById<FeedbackTextView>(R.id.cancel).setOnClickListener { finish() }
        findViewById<FeedbackTextView>(R.id.save).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("country_code", selectedCountry)
            })
            finish()
        }
        val choiceAdapter = adapter.apply {
            setOnItemClickListener { adapter, _, position ->
                selectedCountry = adapter.data[position].toString()
                // A full redraw is needed because both the previously checked row and the new one
                // change their check image.
                adapter.notifyDataSetChanged()
            }
        }
        findViewById<RecyclerView>(R.id.countryList).initRecyclerView(choiceAdapter)
        //监听搜索输入
        Observable.create(object : ObservableOnSubscribe<String> {
            override fun subscribe(it: ObservableEmitter<String>) {
                findViewById<EditText>(R.id.edit_search).addTextChangedListener(object : TextWatcherAdapter() {
                    override fun afterTextChanged(editable: Editable?) {
                        // Each edit emits the whole current text; the debounce below keeps only
                        // the last value after 400 ms without changes, so typing "chi" quickly
                        // triggers one search.
                        it.onNext(editable.toString())
                    }
                })
            }
        }).debounce(400, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<String> {
            override fun accept(s: String) {
                // Blank input, such as three spaces, clears the list and the selection instead of
                // searching.
                s.trimStart().trimEnd().let { trim ->
                    if (trim.isNotEmpty()) {
                        presenter?.searchCountry(trim)
                    } else {
                        adapter.setNewData(mutableListOf())
                        selectedCountry = ""
                    }
                }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_country_choose_layout
    }

    inner class CountryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_country_item_layout) {
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.getView<TextView>(R.id.countryName)?.text = item
            // Only the row whose text equals selectedCountry shows the check image; every other
            // row hides it.
            helper?.getView<ImageView>(R.id.img_selected)?.visibility = if (item == selectedCountry) View.VISIBLE else View.GONE
        }
    }
}
