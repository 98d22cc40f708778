/*
 * Fetches the Android app info, stores the guide area code and image URL in SessionState, and
 * preloads that image with Glide at 231 by 218 dp. It shows an update dialog when the server's
 * versionCode is greater than the installed one. A single lazily created Dialog is reused, and its
 * content view is rebuilt on each showUpdateDialog call. The update button tries the Play Store
 * app, then the Play Store web page, then shows a toast. When forceUpdate is set, the close button
 * is hidden, the dialog cannot be cancelled, and it stays open after the update button is tapped.
 */
package space.garlario.x.module.update

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.inject.LoadStateView
import app.util.DisplayUtils
import app.util.SystemUtils
import app.util.Toaster
import app.ui.ids.ViewIds
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import app.ui.showOrHide
import app.image.rounded.loadRound
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import space.garlario.x.R

/**
 * 应用升级管理类
 */
class AppUpdateTempManager(val context: Context) {

    /**
     * The Dialog is built on first use with the constructor context, so that context must be able
     * to show a window, such as an Activity.
     */
    private val dialog: Dialog by lazy {
        Dialog(context, R.style.TranslucentBackground)
    }

    fun checkForAppUpdate(loadStateView: LoadStateView) {
        val observable = RoomApiHolder.mUpdateApi.androidAppInfo

        // Status errors and request errors are ignored here, so a failed check shows nothing
        // beyond what loadStateView does.
        NetRequest.subscribeWithLoading(
            observer = observable,
            onHandleSuccessCustom = { data ->
                showUpdateIfNewer(data.data)
                SessionState.guideAreaCode = data.data.guideAreaCode
                SessionState.guideImageUrl = data.data.guideImageUrl
                // Preload the guide image into the cache
                Glide.with(context).load(SessionState.guideImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .preload(
                    DisplayUtils.dpToPx(231f),
                    DisplayUtils.dpToPx(218f)
                )
            },
            onHandleStatusError = {
            },
            onHandleError = {
            },
            baseView = loadStateView
        )
    }

    private fun showUpdateIfNewer(update: Update) {
        // For example, a server versionCode of 42 against an installed 41 shows the dialog, while
        // 41 or lower does nothing.
        if (update.versionCode > SystemUtils.getVersionCode()) {
            showUpdateDialog(update)
        }
    }


    fun showUpdateDialog(updateBean: Update) {
        // Because the dialog is shared, any copy already on screen is dismissed before its content
        // is replaced.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        val view = View.inflate(context, R.layout.dialog_update, null)
        view.findViewById<ImageView>(ViewIds.img_close).showOrHide(!updateBean.forceUpdate)
        view.findViewById<TextView>(ViewIds.update).setOnClickListener {
            openPlayStore()
            // With a forced update, the dialog stays open after the store opens, so returning to
            // the app still blocks it.
            if (!updateBean.forceUpdate) {
                dialog.dismiss()
            }
        }
        val bgImage = view.findViewById<ImageView>(ViewIds.bg_image)
        bgImage.loadRound(R.drawable.update_header_image, 14f)
        view.findViewById<ImageView>(ViewIds.img_close).setOnClickListener {
            dialog.dismiss()
        }
        if (updateBean.forceUpdate) {
            view.findViewById<TextView>(ViewIds.desc).setText(
                "To continue to use Crewparty App, " +
                        "you must update your app to the lastes version."
            )
        } else {
            view.findViewById<TextView>(ViewIds.desc).setText(
                "Crewparty v" + updateBean.versionName +
                        " is ready for you!"
            )
        }

        dialog.setContentView(view)
        // A forced dialog also ignores the back key, which leaves the update button as the only
        // control.
        dialog.setCancelable(!updateBean.forceUpdate)
        dialog.show()
    }

    private fun openPlayStore() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=" + context.packageName)
            // resolveActivity checks for a handler first, so the market scheme is used only when
            // an app can open it.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                if (webIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(webIntent)
                } else {
                    Toaster.showToast(context.getString(R.string.can_not_open_google_play))
                }
            }

        } catch (e: ActivityNotFoundException) {
            Toaster.showToast(context.getString(R.string.can_not_open_google_play))
        }
    }
}
