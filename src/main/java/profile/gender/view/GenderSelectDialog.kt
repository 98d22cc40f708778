/*
 * Bottom sheet for picking a gender from three labelled options. A tap marks that option selected,
 * reports its label text to the listener and closes the sheet. The current choice is kept in
 * selectedGender and shown by toggling the selected state of each option's views.
 */
package profile.gender.view

import android.content.Context
import android.os.Bundle
import app.dialog.bottomsheet.BaseBottomSheetDialog
import kotlinx.android.synthetic.main.item_profile_gender_view.*
import space.garlario.x.R

class GenderSelectDialog(
    context: Context,
    private val initialGender: String?,
    val listener: OnGenderSelectedListener?
) : BaseBottomSheetDialog(context, R.style.BottomSheetDialog) {
    private var selectedGender: String = ""

    override fun getLayoutId(): Int = R.layout.item_profile_gender_view
    override fun onCreate(savedInstanceState: Bundle?) {
        // setupListeners runs after super.onCreate, once the base dialog has done its own setup.
        super.onCreate(savedInstanceState)
        setupListeners()
    }

    /**
     * An option counts as chosen when its label text equals gender. A value that matches no label
     * clears every option but is still stored.
     */
    fun updateSelection(gender: String) {
        layout_female.isSelected = text_female.text == gender
        img_female_avatar.isSelected = text_female.text == gender
        text_female.isSelected = text_female.text == gender

        layout_male.isSelected = text_male.text == gender
        img_male_avatar.isSelected = text_male.text == gender
        text_male.isSelected = text_male.text == gender

        text_none.isSelected = text_none.text == gender
        selectedGender = gender
    }

    fun setupListeners() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // A null initial gender leaves every option unselected.
        initialGender?.let { updateSelection(it) }

        layout_female.setOnClickListener {
            updateSelection(text_female.text.toString())
            listener?.onGenderSelected(selectedGender)
            dismiss()
        }

        layout_male.setOnClickListener {
            updateSelection(text_male.text.toString())
            listener?.onGenderSelected(selectedGender)
            dismiss()
        }

        text_none.setOnClickListener {
            updateSelection(text_none.text.toString())
            listener?.onGenderSelected(text_none.text.toString())
            dismiss()
        }

        // Cancel closes the sheet without calling the listener.
        btn_cancel.setOnClickListener {
            dismiss()
        }
    }

    fun interface OnGenderSelectedListener {
        fun onGenderSelected(gender: String)
    }
}
