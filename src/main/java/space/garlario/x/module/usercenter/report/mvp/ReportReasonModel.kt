/*
 * Status response carrying the list of report reason strings.
 */
package space.garlario.x.module.usercenter.report.mvp

import space.garlario.library.network.base.BaseStatusBean

data class ReportReasonModel(
    val data: List<String>
) : BaseStatusBean()
