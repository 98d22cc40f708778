package app.base.main.ui.lantaren.dialog

import android.content.Context
import android.view.View
import app.dialog.BaseBindingBottomSheetDialog
import app.ui.binding.FaqBinding
import space.garlario.x.R

/**
 * How to join the game of the room and take a seat; close and done dismiss it.
 */
class SeatRequestDialog(context: Context) : BaseBindingBottomSheetDialog<FaqBinding>(context, false) {

    override fun getLayoutId(): Int = R.layout.dialog_voice_room_faq

    override fun initBinding(binding: FaqBinding?) {
        val root = binding?.root ?: return
        root.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        root.findViewById<View>(R.id.btn_done).setOnClickListener { dismiss() }
    }
}
