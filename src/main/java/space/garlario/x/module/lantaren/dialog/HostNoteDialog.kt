/*
 * Bottom sheet for editing a room's host note that pre-fills the input, shows a live "n/80" count
 * and posts roomUid plus content to the change-notes call on confirm. Only the first result
 * callback hides the keyboard and dismisses. The other two just stop the button animation, so the
 * dialog stays open for another try.
 */
package space.garlario.x.module.lantaren.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import app.dialog.BaseBindingBottomSheetDialog
import app.network.api.RoomApiHolder
import app.network.di.NetRequest
import app.ui.binding.HostNoteDialogBinding
import space.garlario.x.R

class HostNoteDialog(context: Context,private val roomId:String,private val hostNote:String) : BaseBindingBottomSheetDialog<HostNoteDialogBinding>(context, false) {


    /**
     * Implemented inline in initBinding and handed to the binding through setListener, so the
     * layout triggers cancel and confirm.
     */
    interface NoteActionListener {

        fun onCancel()

        fun onConfirm()
    }


    /**
     * The text is sent as entered, with no trimming or length check here.
     */
    private fun changeNote(content:String){
        binding?.submitButton?.startAnimation()
        // Every outcome callback calls revertAnimation(), pairing with the startAnimation() call
        // made just before the request.
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.changeNotes( NetRequest.createRequestBody(hashMapOf(
                "roomUid" to roomId,
                "content" to content
            )
            )), null,{
                binding?.submitButton?.revertAnimation()
                // The keyboard is hidden before dismiss while the input's window token is still
                // attached.
                hideKeyboard()
                dismiss()
            },{
                binding?.submitButton?.revertAnimation()
            },{
                binding?.submitButton?.revertAnimation()
            })
    }

    override fun getLayoutId(): Int = R.layout.dialog_host_note



    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding?.noteInput?.windowToken, 0)
        binding?.noteInput?.clearFocus()
    }

    override fun initBinding(dialogBinding: HostNoteDialogBinding?) {
        dialogBinding?.setListener(object : NoteActionListener {
            override fun onCancel() {
                hideKeyboard()

                dismiss()
            }

            override fun onConfirm() {
                changeNote(dialogBinding?.noteInput?.text.toString())
            }

        })
        dialogBinding?.noteInput?.let { noteInput ->
            noteInput.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable?) {
                    // The counter is recomputed after every edit, so typing 12 characters shows
                    // "12/80". The 80 is only displayed, not enforced here.
                    dialogBinding?.hintText?.text = "${s?.length?:0}/80"
                }

            })
            // The watcher is registered first, so setText also updates the counter. With a
            // 5-character note, the cursor lands at position 5 and the hint reads "5/80".
            if(hostNote.isNotEmpty()){
                noteInput.setText(hostNote)
                noteInput.setSelection(hostNote.length)
                dialogBinding?.hintText?.text = "${hostNote.length}/80"
            }else{
                // An empty note skips setText, so the watcher never fires and the counter has to
                // be set directly.
                dialogBinding?.hintText?.text = "0/80"
            }
        }
    }
}
