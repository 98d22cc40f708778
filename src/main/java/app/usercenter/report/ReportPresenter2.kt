package app.usercenter.report

import android.widget.RadioGroup
import app.inject.provider.Component as Component2

/**
 * Loads the report reasons and turns them into the screen's radio buttons.
 */
interface ReportPresenter2 : Component2 {
    fun requestReportIssuesList()

    fun populateReasonButtons(radioGroup: RadioGroup, data: List<String>)
}
