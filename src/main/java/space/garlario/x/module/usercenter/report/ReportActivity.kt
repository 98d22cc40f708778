/*
 * Lets the user report another user, whose uuid comes in the intent. The presenter loads the
 * reasons, which arrive in showReportReasons and fill the radio group. Picked or shot pictures
 * come back through onActivityResult and are uploaded one at a time, and each returned URL joins
 * the grid just in front of the trailing add slot. Submit sends the checked reason, the uuid and
 * the non-empty picture URLs through actionReport, and the screen closes only on success. initView
 * has to seed the add slot before any upload can finish, because onSuccess inserts at size - 1.
 */
package space.garlario.x.module.usercenter.report

import android.content.Intent
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.usercenter.report.ActionListener
import app.usercenter.report.ReportPresenter2
import app.usercenter.report.ReportView
import app.util.Toaster
import com.alibaba.android.arouter.facade.annotation.Route
import profile.avatar.listener.AvatarListener
import profile.avatar.model.AvatarInfo
import space.garlario.library.base.BaseInjectActivity
import space.garlario.library.imagepicker.bean.ImageItem
import space.garlario.x.R
import space.garlario.x.extention.choosePic
import space.garlario.x.module.usercenter.report.adapter.ReportPicAdapter
import space.garlario.x.module.usercenter.report.mvp.ReportPicView
import space.garlario.x.utils.UploadHelper

/**
 * Reports the user whose uuid comes in the "uuid" extra: one reason from the list, optional
 * pictures, then submit.
 */
@Route(path = "/user/report")
class ReportActivity : BaseInjectActivity<ReportPresenter2>(), ReportView {

    /**
     * Holds the reasons from the last showReportReasons call. It is empty until then, so submit
     * returns early, because no id falls in an empty indices range.
     */
    private var reasons: List<String> = emptyList()

    /**
     * The last item is always the empty add slot.
     */
    private val picAdapter: ReportPicAdapter by lazy {
        // onSelected drops the picture at the given position. onCleared opens the picker with both
        // request codes, and its results come back in onActivityResult.
        ReportPicAdapter(object : AvatarListener {
            override fun onSelected(posotion: Int, serial: Long) {
                picAdapter.data.removeAt(posotion)
                picAdapter.notifyItemRemoved(posotion)
            }

            override fun onCleared() {
                choosePic(true, IMAGE_CODE, CAMERA_CODE)
            }
        })
    }

    override fun getLayoutResId(): Int = R.layout.activity_report_layout

    override fun initView() {
        setTitleCommon(getString(R.string.report))
        findViewById<ReportPicView>(R.id.report_pic_list).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = picAdapter
        }
        // The one empty AvatarInfo is the add slot. Without it the list would be empty, onSuccess
        // would insert at index -1, and add would throw.
        picAdapter.setNewData(mutableListOf(AvatarInfo()))
        findViewById<TextView>(R.id.btn_submit).setOnClickListener { submit() }
    }

    override fun initData() {
        // The reasons come back later through showReportReasons.
        presenter.requestReportIssuesList()
    }

    override fun showReportReasons(data: List<String>) {
        reasons = data
        val group = findViewById<RadioGroup>(R.id.report_reasons)
        // The old buttons are removed first, so a second delivery of reasons does not add a
        // duplicate set.
        group.removeAllViews()
        presenter.populateReasonButtons(group, data)
    }

    private fun submit() {
        // A button's id is its reason's index in reasons.
        val checked = findViewById<RadioGroup>(R.id.report_reasons).checkedRadioButtonId
        val uuid = intent.getStringExtra("uuid")
        // RadioGroup reports -1 when nothing is checked. With three reasons, ids 0 to 2 pass,
        // while -1 or a missing uuid returns without any message.
        if (checked !in reasons.indices || uuid.isNullOrEmpty()) {
            return
        }
        // Only non-empty URLs are sent.
        val images = picAdapter.data.map { it.imageUrl }.filter { it.isNotEmpty() }
        actionReport(uuid, reasons[checked], images, object : ActionListener() {
            override fun onStart() {
                showLoading()
            }

            // On failure the loading view hides and the screen stays open, so the user can submit
            // again.
            override fun onResult(success: Boolean) {
                hideLoading()
                if (success) {
                    Toaster.showToast(getString(R.string.report_success))
                    finish()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that carry the picker's result code and one of the two request codes are
        // handled.
        if (resultCode != RESULT_CODE_ITEMS || data == null ||
            (requestCode != IMAGE_CODE && requestCode != CAMERA_CODE)
        ) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val images = data.getSerializableExtra("extra_result_items") as? ArrayList<ImageItem> ?: return
        for (image in images) {
            val path = image.path ?: continue
            // Each picture is uploaded on its own, and its tile appears only after its own upload
            // succeeds.
            UploadHelper.uploadImageFile(path, object : UploadHelper.UploadListener {
                override fun onSuccess(data: String) {
                    // New pictures go in front of the add slot.
                    picAdapter.data.add(picAdapter.data.size - 1, AvatarInfo(imageUrl = data))
                    picAdapter.notifyDataSetChanged()
                }

                override fun onError(code: Int, msg: String) {
                    // A failed upload only shows the message and adds no tile.
                    Toaster.showToast(msg)
                }
            }, this)
        }
    }

    companion object {
        /**
         * Both request codes lead to the same handling in onActivityResult.
         */
        private const val IMAGE_CODE = 101
        private const val CAMERA_CODE = 102
        private const val RESULT_CODE_ITEMS = 1004
    }
}
