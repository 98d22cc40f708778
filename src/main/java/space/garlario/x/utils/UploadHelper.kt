/*
 * Uploads a local image as a multipart form field named file and reports the outcome through
 * UploadListener. NetRequest.subscribeWithLoading runs the request against an optional load-state
 * view. On success it passes the server's data string, or an empty string when that is null. Both
 * failure lambdas end in onError.
 */
package space.garlario.x.utils

import app.inject.LoadStateView
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.x.R
import space.garlario.x.application.FunPlusApplication
import space.garlario.x.module.usercenter.bean.UploadBean
import java.io.File

object UploadHelper {
    interface UploadListener{
        fun onSuccess(data: String)

        fun onError(code: Int, msg: String)
    }

    fun uploadImageFile(path: String, listener: UploadListener, view: LoadStateView?) {
        val f = File(path)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f)
        val multipartBody = MultipartBody.Part.createFormData(
            "file", f.name,
            requestBody
        )
        NetRequest
            .subscribeWithLoading(
                RoomApiHolder.userAccountApi.uploadImage(multipartBody), view,
                { t: UploadBean -> listener.onSuccess(t.data ?: "") },
                    { e: BaseStatusBean ->
                        // 图片涉黄
                        if(e.code == 400){
                            // A 400 status first shows a content-rejection dialog when a view is
                            // present. onError still runs afterward for every status.
                            if(view != null){
                                view.showErrorDialog(
                                    e.code, FunPlusApplication.context.getString(
                                        R.string.indecent_content
                                    ), FunPlusApplication.context.getString(
                                        R.string.picture_content_should_not_be_displayed
                                    ),
                                )
                            }
                        }

                        listener.onError(e.code, e.msg)
                    },
                {
                    // This lambda handles failures that carry no status bean and passes their code
                    // and message to the same onError.
                    listener.onError(it.code, it.message)

                }
            )
    }
}
