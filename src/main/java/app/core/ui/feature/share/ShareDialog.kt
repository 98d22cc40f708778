/*
 * Offers three buttons. Share sends title, description and link through the system chooser. Copy
 * puts the link on the clipboard and shows a toast. Cancel only closes. Every path ends in
 * dismiss, and the dismiss listener then notifies the optional listener.
 */
package app.core.ui.feature.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.SystemUtils
import app.util.Toaster
import com.google.android.material.bottomsheet.BottomSheetDialog
import space.garlario.x.R
import space.garlario.x.module.share.ShareBean

/**
 * Shares a link: through the apps of the device, or by copying it. listener hears when the sheet
 * goes away.
 */
class ShareDialog(
    private val activity: Activity,
    private val shareBean: ShareBean,
    private val listener: OnDismissListener?
) : BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    interface OnDismissListener {
        fun onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        findViewById<View>(R.id.share)?.setOnClickListener {
            // Null fields are dropped before joining, so a bean with only a link shares just the
            // link, with no blank lines.
            val text = listOfNotNull(shareBean.title, shareBean.desc, shareBean.link).joinToString("\n")
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareBean.title)
                .putExtra(Intent.EXTRA_TEXT, text)
            activity.startActivity(Intent.createChooser(intent, shareBean.title))
            dismiss()
        }
        findViewById<View>(R.id.copy)?.setOnClickListener {
            // A null link copies an empty string.
            SystemUtils.copyToClipboard(activity, "share link", shareBean.link ?: "")
            Toaster.showToast(activity.getString(R.string.share_link_copied))
            dismiss()
        }
        findViewById<View>(R.id.cancel)?.setOnClickListener { dismiss() }
        // A dismiss listener runs on every dismissal, including back press or a tap outside the
        // sheet, not only the three buttons.
        setOnDismissListener { listener?.onDismiss() }
    }
}
