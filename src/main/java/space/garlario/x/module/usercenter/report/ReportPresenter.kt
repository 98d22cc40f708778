/*
 * Loads report reasons from the user API and passes them to the view. If the request fails, it
 * passes a fixed local list instead. Separately, it turns a list of reason strings into one styled
 * radio button per reason inside a RadioGroup. Each button's id equals its position in that list.
 */
package space.garlario.x.module.usercenter.report

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.util.AppContext
import app.util.DisplayUtils
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.usercenter.report.ReportPresenter2
import app.usercenter.report.ReportView
import javax.inject.Inject
import space.garlario.library.network.base.BaseErrorBean
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.x.R
import space.garlario.x.module.usercenter.report.mvp.ReportReasonModel

class ReportPresenter @Inject constructor(
    val view: ReportView
) : ReportPresenter2 {

    override fun requestReportIssuesList() {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.mUserApi.reportReasons,
            view,
            { response: ReportReasonModel ->
                view.showReportReasons(response.data)
            },
            // On a failed request the built-in reasons are shown instead
            { error: BaseStatusBean ->
                view.showReportReasons(getReportReasons())
            },
            { throwable: BaseErrorBean ->
                view.showReportReasons(getReportReasons())
            }
        )
    }


    override fun populateReasonButtons(radioGroup: RadioGroup, data: List<String>) {
        // Buttons are only appended and existing children are never removed, so calling this twice
        // on the same group adds a second full set.
        data.forEachIndexed { index, reason ->
            val radioButton = RadioButton(radioGroup.context).apply {
                // The id is the list index, so a checked id maps straight back to data[id]; for
                // example, checking the third reason gives id 2.
                id = index
                text = reason
                setTextColor(Color.parseColor("#222222"))
                textSize = 14f
                setBackgroundColor(AppContext.getColor(android.R.color.transparent))

                // The default radio circle is removed so the selector drawable on the right end
                // acts as the checked indicator.
                buttonDrawable = null

                val drawable = AppContext.getDrawable(R.drawable.selector_report_radiobutton)
                // setCompoundDrawables draws with whatever bounds the drawable already has, so
                // they must be set here to a 24dp square. If the drawable lookup returns null, the
                // row shows no indicator.
                drawable?.setBounds(
                    0,
                    0,
                    DisplayUtils.dpToPx(24F),
                    DisplayUtils.dpToPx(24F)
                )
                setCompoundDrawables(null, null, drawable, null)
            }


            // Each row spans the group's full width and has a fixed height of 58dp.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(58F)
            )

            radioGroup.addView(radioButton, params)
        }
    }

    /**
     * Returns the four built-in reasons in a fixed order. Both failure callbacks of
     * requestReportIssuesList use this list.
     */
    fun getReportReasons(): List<String> {
        return listOf(
            AppContext.getString2(R.string.report_harass),
            AppContext.getString2(R.string.report_false_profile),
            AppContext.getString2(R.string.report_violation),
            AppContext.getString2(R.string.report_other)
        )
    }
}
