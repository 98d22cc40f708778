package app.usercenter.report

import app.inject.LoadStateView

/**
 * The report screen: shows the reasons the user can pick from.
 */
interface ReportView : LoadStateView {
    fun showReportReasons(data: List<String>)
}
