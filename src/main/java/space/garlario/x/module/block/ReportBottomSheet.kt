/*
 * A bottom-sheet dialog for reporting another user. On creation it fetches the report reasons for
 * the given ReportType and shows each one as a tappable row. Tapping a row submits a report
 * against userId with that reason. A failure while loading reasons closes the sheet. After a
 * submit, the callback gets true or false, and the sheet is dismissed in every outcome.
 */
package space.garlario.x.module.block

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AppContext
import app.util.DisplayUtils
import app.util.Toaster
import app.dialog.bottomsheet.BaseBottomSheetDialog
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import space.garlario.x.R
import space.garlario.x.module.block.bean.ReportItemBean

/**
 * callback may be null, in which case submit results are not passed on.
 */
class ReportBottomSheet(
    context: Context,
    private val userId: String,
    private val reportType: ReportType?,
    val callback: ReportCallback?
) : BaseBottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Receives only the outcome of submitting a report, never the outcome of loading reasons.
     */
    interface ReportCallback {
        fun onResult(success: Boolean)
    }

    override fun getLayoutId(): Int = R.layout.item_report_sheet_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // The sheet can be closed with the back button or by tapping outside it.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // 关闭按钮
        findViewById<ImageView>(R.id.btn_cancel)!!.setOnClickListener {
            dismiss()
        }

        loadReportReasons()
    }

    private fun loadReportReasons() {
        val reportItemBeans = mutableListOf<ReportItemBean>()

        // The enum constant's name is sent as the reason filter; a null reportType sends an empty
        // string instead.
        val params = mapOf("userReportReasonSelectType" to (reportType?.name ?: ""))
        NetRequest
            .subscribe(
                RoomApiHolder.mUserApi.listReports(NetRequest.createRequestBody(params)),
                { response ->
                    reportItemBeans.addAll(response.data)
                    // Clearing first leaves the container with exactly one row per fetched reason.
                    findViewById<LinearLayout>(R.id.layout_report_items)!!.removeAllViews()
                    // 添加举报选项
                    for (reportItemBean in reportItemBeans) {
                        val layout_report_items = findViewById<LinearLayout>(R.id.layout_report_items)!!
                        layout_report_items.addView(createReasonView(reportItemBean))
                    }
                },
                {
                    // Both failure handlers close the sheet rather than leave it without reasons.
                    dismiss()
                },
                {
                    dismiss()
                })
    }

    private fun createReasonView(reportItemBean: ReportItemBean): TextView = TextView(context).apply {
        // Each row fills the width and is 60dp tall, converted to pixels for the screen density.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(60f)
        )

        layoutParams = params
        setBackgroundResource(R.drawable.shape_15round_f2f3f7)
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(AppContext.getColor(R.color.gray_main))

        text = reportItemBean.displayReasonContent

        // Each row captures its own bean, so a tap reports the reason shown on that row.
        setOnClickListener {
            submitReport(reportItemBean)
        }
    }

    private fun submitReport(reportItemBean: ReportItemBean) {
        // All three result handlers call hideLoading, which balances this call.
        showLoading()
        // optedUuid is the reported user's id, and the operation type is fixed to Report for this
        // sheet.
        val params = mapOf(
            "optedUuid" to userId,
            "userReportOptType" to "Report",
            "userReportReasonType" to reportItemBean.userReportReasonType
        )

        NetRequest
            .subscribe(
                RoomApiHolder.mUserApi.operateReport(NetRequest.createRequestBody(params)),
                { response ->
                    hideLoading()
                    // The toast appears only on success, and the callback runs before the sheet is
                    // dismissed.
                    Toaster.showToast(AppContext.getString2(R.string.report_success))
                    callback?.onResult(true)
                    dismiss()
                },
                {
                    hideLoading()
                    callback?.onResult(false)
                    dismiss()
                },
                {
                    hideLoading()
                    callback?.onResult(false)
                    dismiss()
                })
    }
}
