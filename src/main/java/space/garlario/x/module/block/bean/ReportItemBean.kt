/*
 * Pairs a report reason's display text with its reason type string.
 */
package space.garlario.x.module.block.bean

import space.garlario.library.network.base.BaseBean

class ReportItemBean(
    val displayReasonContent: String,
    val userReportReasonType: String,
) : BaseBean
