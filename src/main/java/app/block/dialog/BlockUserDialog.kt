/*
 * Bottom sheet offering report, block or unblock, and cancel for one user. Report hands off to
 * ReportBottomSheet and closes the sheet. Block first asks for confirmation in a
 * CommonAlertDialog, while unblock runs at once. Both server actions show loading and, on success,
 * tell the BlockListener the new state (true for blocked, false for unblocked); the sheet closes
 * whether the call succeeded or not.
 */
package app.block.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.dialog.bottomsheet.BaseBottomSheetDialog
import app.ui.ids.ViewIds
import app.usercenter.report.ActionListener as UserActionCallback
import app.util.AppContext
import space.garlario.library.widget.CommonAlertDialog
import space.garlario.x.R
import space.garlario.x.module.block.ReportBottomSheet
import space.garlario.x.module.block.ReportType
import space.garlario.x.module.usercenter.report.actionBlack as blockUser
import space.garlario.x.module.usercenter.report.actionRemoveBlack as unblockUser

class BlockUserDialog constructor(context: Context, userId: String, userName: String, blocked: Boolean, containerId : ReportType?, listener: BlockUserDialog.BlockListener?) :
    BaseBottomSheetDialog(context,R.style.BottomSheetDialog) {

    override fun getLayoutId(): Int = R.layout.item_user_action_sheet_view

    val mUserId: String = userId
    private val mUsername: String = userName
    /**
     * Picks the middle action: true labels it unblock and runs it directly; false labels it block
     * and puts it behind a confirmation.
     */
    val mIsBlocked: Boolean = blocked


    val mReportType = containerId
    val mListener: BlockListener? = listener


    interface BlockListener {
        fun onBlockResult(isBlocked: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The `!!` makes a missing view in the layout fail at once with a NullPointerException.
        findViewById<TextView>(ViewIds.text_report)!!.setOnClickListener {
            ReportBottomSheet(context,mUserId,mReportType, null).show()
            dismiss()
        }
        findViewById<TextView>(ViewIds.text_block)!!.run {
            text = if (mIsBlocked) AppContext.getString2(R.string.unblock) else  AppContext.getString2(R.string.block)
            setOnClickListener {
                if (!mIsBlocked) {
                    showBlockConfirmDialog()
                } else {
                    unblockUser()
                }
            }
        }
        findViewById<TextView>(ViewIds.text_cancel)!!.setOnClickListener {
            dismiss()
        }
    }

    private fun unblockUser() {
        showLoading()
        // The two-argument call resolves to the imported top-level unblock action, not to this
        // no-argument method, so it does not recurse.
        unblockUser(mUserId, object : UserActionCallback() {
            override fun onResult(success: Boolean) {
                hideLoading()
                // On failure the listener is not called, so the caller keeps its old state.
                if (success) {
                    mListener?.onBlockResult(false)
                }
                dismiss()
            }
        })
    }

    private fun blockUser() {
        showLoading()
        // Like the unblock path, this resolves to the imported block action; success reports true.
        blockUser(mUserId, object : UserActionCallback() {

            override fun onResult(success: Boolean) {
                hideLoading()
                if (success) {
                    mListener?.onBlockResult(true)
                }
                dismiss()
            }
        })
    }


    /**
     * Reached only when mIsBlocked is false; the sheet stays open underneath, and blockUser runs
     * only from the positive button.
     */
    private fun showBlockConfirmDialog() {
        val builder: CommonAlertDialog.Builder = CommonAlertDialog.Builder(context)
        builder.setButtonOrientation(CommonAlertDialog.ButtonOrientation.BUTTON_HORIZONTAL)
        builder.setTitle(AppContext.getFormattedString(R.string.block_someone,mUsername))
        builder.setMessage(AppContext.getFormattedString(R.string.block_someone_tip,mUsername))
        builder.setNegativeButtonText("Cancel")
        builder.setPositiveButton(CommonAlertDialog.ButtonStyle(
            AppContext.getString2(R.string.block),
            R.color.status_error,
            R.drawable.shape_50round_fdefef_bg
        ))
        builder.setPositiveListener(object : CommonAlertDialog.OnButtonClickListener {
            override fun onClick(dialog: CommonAlertDialog, action: CommonAlertDialog.Action) {
                blockUser()
            }
        })
        builder.create().show()
    }

}
