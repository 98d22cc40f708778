/*
 * Adds choosePic to AppCompatActivity, passing showCameraDialog three lambdas. The first sets up
 * the shared PickerSettings instance, the second opens ImageGridActivity with the TAKE extra under
 * cameraCode, and the third opens it plainly under imageCode. Results arrive through the
 * activity's onActivityResult under those request codes. The defaults allow 9 images, 800 by 800
 * output and cropping.
 */
package space.garlario.x.extention

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.core.common.picker.PickerSettings
import app.ui.showCameraDialog
import app.image.rounded.loadImage
import space.garlario.library.imagepicker.loader.ImageLoader
import space.garlario.library.imagepicker.ui.ImageGridActivity
import space.garlario.library.imagepicker.view.CropImageView

fun AppCompatActivity.choosePic(
    multiMode: Boolean,
    imageCode: Int,
    cameraCode: Int,
    limit: Int = 9,
    width: Int = 800,
    height: Int = 800,
    isCrop: Boolean = true
) {
    showCameraDialog(
        {
            PickerSettings.getInstance().apply {
                // The loader uses only path and imageView, ignoring the activity and the size
                // hints, and loads nothing when the view is null.
                imageLoader = object : ImageLoader {
                    override fun displayImage(
                        activity: Activity?,
                        path: String?,
                        imageView: ImageView?,
                        width: Int,
                        height: Int
                    ) {
                        imageView?.let {
                            imageView.loadImage(path)
                        }
                    }

                    override fun displayImagePreview(
                        activity: Activity?,
                        path: String?,
                        imageView: ImageView?,
                        width: Int,
                        height: Int
                    ) {
                        imageView?.let {
                            imageView.loadImage(path)
                        }
                    }

                    override fun clearMemoryCache() {

                    }
                }
                isShowCamera = true
                this.isCrop = isCrop
                isSaveRectangle = true
                setSelectLimit(limit)
                isMultiMode = multiMode
                // The focus box matches the output size, so with the defaults both the crop frame
                // and the saved image are 800 by 800.
                style = CropImageView.Style.RECTANGLE
                outPutX = width
                outPutY = height

                focusWidth = width
                focusHeight = height

            }
        },
        {
            // The separate request code lets the caller tell a camera capture apart from a gallery
            // pick made under imageCode.
            val intent = Intent(this, ImageGridActivity::class.java)
            intent.putExtra("TAKE", true)  // 展示照相功能
            startActivityForResult(intent, cameraCode)
        },
        {
            val intent = Intent(this, ImageGridActivity::class.java)
            startActivityForResult(intent, imageCode)
        })

}
