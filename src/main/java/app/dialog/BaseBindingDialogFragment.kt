/*
 * Shows a DialogFragment whose view comes from a subclass-chosen data-binding layout. onCreateView
 * clears the window background, inflates the layout and passes the binding to initBinding, then
 * returns its root as the fragment view.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseBindingDialogFragment<T : ViewDataBinding> : DialogFragment() {
    protected var binding: T? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding =
            DataBindingUtil.inflate(LayoutInflater.from(requireContext()), getLayoutId(), container, false)
        // Called before the root is returned, so the view is not attached yet when subclasses set
        // it up.
        initBinding(binding);
        return binding?.root
    }
    abstract fun initBinding(binding: T?)

    @LayoutRes
    abstract fun getLayoutId(): Int


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
