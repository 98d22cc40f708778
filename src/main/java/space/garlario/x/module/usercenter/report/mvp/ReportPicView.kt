/*
 * RecyclerView that doubles as an MvpView for the report picture list; the three constructors pass
 * straight to RecyclerView.
 */
package space.garlario.x.module.usercenter.report.mvp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.mvp.MvpView

/**
 * Report Album picture view
 *
 */
class ReportPicView : RecyclerView, MvpView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The widget itself is the MVP view.
     */
    override val view: View
        get() = this
}
