/*
 * Wraps a list of report reason items in a status-carrying response bean.
 */
package space.garlario.x.module.block.bean

import space.garlario.library.network.base.BaseStatusBean

class ReportEntity(val data: List<ReportItemBean>) : BaseStatusBean()
