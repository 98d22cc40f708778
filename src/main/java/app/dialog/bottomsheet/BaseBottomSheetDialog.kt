package app.dialog.bottomsheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.util.AnimationUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import space.garlario.x.R

/**
 * A bottom sheet whose content is the layout of getLayoutId(), set in onCreate; subclasses look up
 * their views after super.onCreate.
 */
abstract class BaseBottomSheetDialog(context: Context, themeResId: Int) : BottomSheetDialog(context, themeResId) {

    private var loadingView: View? = null

    private lateinit var contentView: View

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null)
        setContentView(contentView)
    }

    /**
     * The root of the getLayoutId() layout; set in onCreate.
     */
    fun getContentView(): View = contentView

    /**
     * Covers the sheet with the loading view; a second call while it shows does nothing.
     */
    fun showLoading() {
        val sheet = findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val loading = loadingView
            ?: LayoutInflater.from(context).inflate(R.layout.dialog_loading, sheet, false).also { loadingView = it }
        if (sheet.indexOfChild(loading) == -1) {
            loading.findViewById<ImageView>(R.id.iv_dialogloading_img)?.startAnimation(AnimationUtils.getLoadingAnimation())
            sheet.addView(loading, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun hideLoading() {
        val loading = loadingView ?: return
        loading.findViewById<ImageView>(R.id.iv_dialogloading_img)?.clearAnimation()
        (loading.parent as? ViewGroup)?.removeView(loading)
    }

    /**
     * Gives the sheet a white background with these corner radii (dp): bottom start, bottom end,
     * and both top corners.
     */
    fun setCornerRadius(bottomStart: Float, bottomEnd: Float, top: Float) {
        val sheet = findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val density = context.resources.displayMetrics.density
        sheet.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadii = floatArrayOf(top, top, top, top, bottomEnd, bottomEnd, bottomStart, bottomStart)
                .map { it * density }.toFloatArray()
        }
    }
}
