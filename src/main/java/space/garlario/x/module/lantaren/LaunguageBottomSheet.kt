/*
 * Shows a bottom sheet that cannot be dragged, with a wheel picker over the string array
 * R.array.language. The picker starts on currentLanguage, or on the first entry when that value is
 * absent. The language field takes that starting value in setupPicker and is overwritten by the
 * picker's scroll callback. Confirm passes the current value to the listener and closes the sheet,
 * while cancel only closes it.
 */
package space.garlario.x.module.lantaren

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import app.dialog.bottomsheet.BaseBottomSheetDialog
import app.callback.IntCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import space.garlario.library.pickerview.LoopView
import space.garlario.x.R

class LaunguageBottomSheet(
    context: Context,
    private val currentLanguage: String?,
    val listener: OnLanguageSelectedListener?
) : BaseBottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Loaded on first use in onCreate; the same list backs both the picker rows and the index
     * lookup in the scroll callback.
     */
    private val languageList: List<String> by lazy {
        val array = context.resources.getStringArray(R.array.language)
        array.toList()
    }

    private lateinit var language: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupPicker must run here in onCreate, before any button can be tapped, because it is
        // what first assigns the lateinit language field that confirm reads.
        setupViews()
        setupPicker(languageList)
    }

    private fun setupViews() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isDraggable = false

        findViewById<LoopView>(ViewIds.country_picker)!!.setLoopListener(object : IntCallback {
            override fun onResult(index: Int) {
                // A negative index is ignored and the previous selection is kept.
                if (index >= 0) {
                    language = languageList[index]
                }
            }
        })

        findViewById<TextView>(ViewIds.btn_confirm)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.onLanguageSelected(language)
                dismiss()
            }
        })

        findViewById<TextView>(ViewIds.btn_cancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
    }

    private fun setupPicker(list: List<String>) {
        findViewById<LoopView>(ViewIds.country_picker)!!.setDataList(list)
        // Example: a null currentLanguage, or one not in the list, gives -1 here, so index 0 is
        // used. An empty array would make list[0] throw.
        val index = list.indexOfFirst { it == currentLanguage }
        val defaultIndex = if (index >= 0) index else 0
        language = list[defaultIndex]
        findViewById<LoopView>(ViewIds.country_picker)!!.setInitPosition(defaultIndex)
        findViewById<LoopView>(ViewIds.country_picker)!!.requestLayout()
    }

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(language: String)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_phone_country_code_selector
    }

}
