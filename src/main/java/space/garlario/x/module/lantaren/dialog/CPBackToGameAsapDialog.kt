/*
 * Full-screen fragment dialog that binds the activity-scoped LantaRenViewModel into its layout and
 * updates the views through CompanionInfoObserver whenever companion info changes. Tapping the
 * name text launches a fixed external package and then dismisses, while tapping the time text only
 * dismisses.
 */
package space.garlario.x.module.lantaren.dialog

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.dialog.BaseBindingDialogFragment
import app.ui.binding.LantaRenBinding
import app.util.SystemUtils
import space.garlario.x.R
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel

/**
 * Full-screen dialog that shows the companion's state and offers to switch back to the game.
 */
class CPBackToGameAsapDialog : BaseBindingDialogFragment<LantaRenBinding>() {

    /**
     * activityViewModels shares one instance with the host activity, so companion updates posted
     * from elsewhere reach this dialog.
     */
    private val viewModel:LantaRenViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is only sized once the dialog exists, so MATCH_PARENT here replaces the
        // default wrapped size.
        val window = dialog!!.window!!
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // An already visible instance is not shown a second time.
        if (dialog?.isShowing == true) return
        super.show(manager, tag)
    }

    override fun getLayoutId(): Int = R.layout.alert_cp_back_to_game_asap


    override fun initBinding(lantaRenBinding: LantaRenBinding?) {


        lantaRenBinding?.nameText?.setOnClickListener {
            // With no context, the launch is skipped but dismiss still runs.
            context?.let { it1 -> SystemUtils.launchPackage(it1, "com.innersloth.spacemafia") }
            dismiss()
        }
        lantaRenBinding?.timeText?.setOnClickListener {
            dismiss()
        }
        lantaRenBinding?.setViewModel(viewModel)
        // Tying the observer to viewLifecycleOwner stops updates once the dialog's view is
        // destroyed.
        viewModel.companionInfoLive.observe(viewLifecycleOwner, CompanionInfoObserver(lantaRenBinding))
    }

}
