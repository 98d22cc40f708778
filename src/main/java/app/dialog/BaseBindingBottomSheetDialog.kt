/*
 * Shows a bottom sheet dialog whose content comes from a data-binding layout chosen by the
 * subclass. onCreate inflates getLayoutId() into binding and installs it as content. With
 * fullScreen set, the content gets margins and the sheet opens expanded. onCreate then sizes the
 * window to the screen and calls initBinding. showLoading and hideLoading add and remove a lazily
 * created overlay on the binding root's parent, so both need onCreate to have run first.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util.AnimationUtils
import app.util.AppContext
import app.util.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import space.garlario.x.R

abstract class BaseBindingBottomSheetDialog<T : ViewDataBinding>(
    context: Context,
    private val fullScreen: Boolean = true
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {
    /**
     * Null until onCreate inflates the layout; subclasses get it in initBinding and may keep using
     * it afterward.
     */
    var binding: T? = null
    /**
     * Created on the first showLoading and reused by every later show.
     */
    private var loadingView: View? = null

    fun showLoading() {
        if (loadingView == null) {
            loadingView = createLoadingView()
        }
        (binding?.root?.parent as ViewGroup).run {
            // Skips adding when the overlay is already attached, so repeated calls neither stack
            // overlays nor restart the animation.
            if (indexOfChild(loadingView!!) == -1) {
                loadingView!!.run {
                    findViewById<ImageView>(R.id.iv_dialogloading_img).startAnimation(
                        AnimationUtils.getLoadingAnimation()
                    )
                    addView(this, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                }
            }
        }
    }

    fun hideLoading() {
        // Like showLoading, this casts the root's parent and so also needs onCreate to have run.
        binding?.root?.parent.run {
            loadingView?.run {
                findViewById<ImageView>(R.id.iv_dialogloading_img)?.clearAnimation()
            }
            (this as ViewGroup).removeView(loadingView)
        }
    } 

    /**
     * Open so subclasses can supply their own overlay, but showLoading still looks up the loading
     * image id inside it.
     */
    open fun createLoadingView(): View {
        val loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null).apply {
            findViewById<TextView>(R.id.text_loading_tip).text = AppContext.getString2(R.string.loading)
        }
        return loadingView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false)

        if (fullScreen) {
            binding?.root?.let { root ->
                setContentView(root,
                    ViewGroup.MarginLayoutParams(MATCH_PARENT, MATCH_PARENT).also {
                        it.bottomMargin = DisplayUtils.dpToPx(32f)
                        it.leftMargin = DisplayUtils.dpToPx(12f)
                        it.rightMargin = DisplayUtils.dpToPx(12f)
                    })
            }
            // Forces the sheet fully open instead of its collapsed peek height.
            BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.design_bottom_sheet)!!).state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            binding?.root?.let { setContentView(it) }
        }

        window?.run {
            addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )

            this.setLayout(
                DisplayUtils.getScreenWidth(context),
                DisplayUtils.getRealScreenHeight(windowManager)
            )

            //底部虚拟按键颜色
            navigationBarColor =
                AppContext.getColor(R.color.transparent)
        }

        // Runs last, so subclasses see a binding that is already set as content in a configured
        // window.
        initBinding(binding)
    }

    abstract fun initBinding(binding: T?)

    @LayoutRes
    abstract fun getLayoutId(): Int
}
