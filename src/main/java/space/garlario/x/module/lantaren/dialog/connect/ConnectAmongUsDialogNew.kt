/*
 * Bottom-sheet dialog that walks the user through a paged flow and, once a page reports success,
 * runs one follow-up chosen by ResultAction. The page views hold a Callback; through it they
 * toggle loading, switch pages, close the sheet or signal success. The dialog answers by resizing
 * the pager, refreshing the finish page, launching a room screen and logging an analytics event.
 * The pager starts 400dp tall in initBinding, and setPage later changes that height.
 */
package space.garlario.x.module.lantaren.dialog.connect

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.DisplayUtils
import app.util.Toaster
import app.ui.binding.ConnectDialogBinding
import app.dialog.BaseBindingBottomSheetDialog
import app.lantaren.dialog.pager.ConnectDialogPagerAdapter
import lib.view.util.helper.ViewHelper
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.create.CreateRoomActivity
import space.garlario.x.module.lantaren.create.CreateRoomType
import space.garlario.x.module.lantaren.match.MatchingRoomActivity

class ConnectAmongUsDialogNew(
    context: Context,
    private val action: ResultAction,
    private val roomId: String? = null
) : BaseBindingBottomSheetDialog<ConnectDialogBinding>(context) {

    interface Callback {
        fun setLoading(isLoading: Boolean)
        fun setPage(page: Int)
        fun onSuccess()
        fun close()
    }

    enum class ResultAction {
        Save, OpenRoom, CreateRoom, QuickMatchAURoom, QuickMatchChatRoom
    }

    /**
     * One Callback instance is handed to both the layout handler and the pager adapter, so both
     * reach this same dialog.
     */
    private val callback = object : Callback {
        override fun setLoading(isLoading: Boolean) {
            if (isLoading) showLoading() else hideLoading()
        }

        override fun setPage(page: Int) {
            // Switches without animation. Pages 1 and 2 get their own heights, and any other index
            // keeps the current height.
            binding?.viewPager?.setCurrentItem(page, false)

            if (page == 1) {
                setHeight(DisplayUtils.dpToPx(566f))
            } else if (page == 2) {
                setHeight(DisplayUtils.dpToPx(408f))
                // The cast below assumes index 2 of the adapter's views is a FinishTipView; any
                // other view type there throws ClassCastException.
                val view = adapter.views[page]

                // The finish page shows the current game nickname, so refresh it on entry
                (view as FinishTipView).refreshCheckTitle()
            }
        }

        override fun onSuccess() {
            performAction()
        }

        override fun close() {
            // If binding is already null, nothing happens and the dialog is not dismissed.
            binding?.root?.let {
                ViewHelper.removeSelfFromParent(it)
                dismiss()
            }
        }

        private fun setHeight(height: Int) {
            binding?.viewPager?.layoutParams?.height = height
        }
    }

    /**
     * Every branch dismisses, and Save has no branch of its own, so it only dismisses. The
     * analytics event is logged afterwards for all actions.
     */
    private fun performAction() {
        when (action) {
            ResultAction.CreateRoom -> {
                CreateRoomActivity.openWithType(CreateRoomType.Create.ordinal)
                dismiss()
            }

            ResultAction.OpenRoom -> {
                openRoom()
                dismiss()
            }

            ResultAction.QuickMatchChatRoom -> {
                MatchingRoomActivity.launch(LantaRenActivity.RoomType.Common.name)
                dismiss()
            }

            ResultAction.QuickMatchAURoom -> {
                MatchingRoomActivity.launch(LantaRenActivity.RoomType.AmongUs.name)
                dismiss()
            }

            else -> {
                dismiss()
            }
        }

        AnalysisApi.logFirebaseEvent("gamecard_btn_click", hashMapOf("type" to "done"))
    }

    /**
     * Built on first access, normally from initBinding, and given the shared callback.
     */
    private val adapter: ConnectDialogPagerAdapter by lazy {
        ConnectDialogPagerAdapter(context, callback)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_connect_among_us_new
    }

    override fun initBinding(binding: ConnectDialogBinding?) {
        binding?.setHandler(callback)
        binding?.viewPager?.canScroll = false
        binding?.viewPager?.adapter = adapter
        // Replaces the pager's params with a 400dp height; setHeight later edits the height field
        // of this same object.
        binding?.viewPager?.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(400f)
            )
    }

    private fun openRoom() {
        // Only null is rejected, so an empty roomId is passed on. Either way performAction still
        // dismisses the dialog.
        if (roomId != null) {
            LantaRenActivity.openEnterRoom(LantaRenActivity.RoomType.AmongUs, roomId)
        } else {
            Toaster.showToast("roomId cannot be empty")
        }
    }
}
