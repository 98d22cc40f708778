/*
 * Runs in one of two modes, chosen by the "TAKE" extra. In camera mode, onCreate sends a capture
 * intent that writes into a cache file, and photoPath survives recreation through the saved state.
 * onActivityResult then checks that file, crops it if asked, and returns it. In grid mode, it
 * builds its view in code and reads image paths from MediaStore, newest first. onImageClick either
 * returns one image at once (cropped when isCrop is set) or toggles it in selected, which the Done
 * button returns; both modes end in finishWith, and finishing any other way leaves no result.
 */
package space.garlario.library.imagepicker.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.picker.PickerSettings
import space.garlario.library.imagepicker.bean.ImageItem
import space.garlario.library.imagepicker.view.CropImageView
import java.io.File
import java.io.FileOutputStream

/**
 * Picks images: with the extra "TAKE" it takes a photo with the camera, else it shows the device's
 * images in a grid (one tap picks in single mode; in multi mode taps mark up to the limit and
 * "Done" returns them). A single image is cropped when the settings ask for it. The result code is
 * RESULT_CODE_ITEMS with the images under "extra_result_items".
 */
class ImageGridActivity : AppCompatActivity() {

    /**
     * Read at each decision: multi mode, select limit, crop and its sizes, and the loader that
     * draws thumbnails.
     */
    private val settings = PickerSettings.getInstance()
    /**
     * Paths from the MediaStore query, in the grid's order.
     */
    private val images = ArrayList<String>()
    /**
     * Paths marked in multi mode, in the order they were tapped; onImageClick never lets this grow
     * past getSelectLimit.
     */
    private val selected = ArrayList<String>()
    private lateinit var doneButton: TextView
    /** The file that the camera writes the photo to; kept across a recreation. */
    private var photoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("TAKE", false)) {
            // After a recreation, the saved path is restored and no new capture is started, so the
            // earlier request's result is read from the same file.
            photoPath = savedInstanceState?.getString(KEY_PHOTO_PATH)
            if (savedInstanceState == null) {
                val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // With no camera app there is nothing to return, and the activity ends with no
                // result set.
                if (camera.resolveActivity(packageManager) != null) {
                    // Without an output the camera hands back only a small thumbnail.
                    val photo = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                    photoPath = photo.absolutePath
                    // The uri comes from a FileProvider with the authority
                    // "<packageName>.fileprovider", which must cover cacheDir; the write grant
                    // lets the camera app write to the file.
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.fileprovider", photo))
                    camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    startActivityForResult(camera, REQUEST_CAMERA)
                } else {
                    finish()
                }
            }
            // Camera mode never sets a content view.
            return
        }
        setContentView(buildGrid())
        loadImages()
    }

    private fun buildGrid(): ViewGroup {
        val density = resources.displayMetrics.density
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.BLACK)
        doneButton = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FA006E"))
            textSize = 16f
            // A copy is passed so the result does not hold the live selection list.
            setOnClickListener { finishWith(ArrayList(selected)) }
        }
        // Runs before any image is marked, so the button starts disabled and dimmed, for example
        // "Done (0/9)" for a limit of 9.
        updateDoneButton()
        // In single mode the button is built but never added, since a tap returns at once.
        if (settings.isMultiMode) {
            root.addView(doneButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt()))
        }
        val grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = GridAdapter()
        // Zero height with weight 1 makes the grid fill the space left below the button.
        root.addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    private fun updateDoneButton() {
        doneButton.text = "Done (${selected.size}/${settings.getSelectLimit()})"
        doneButton.isEnabled = selected.isNotEmpty()
        doneButton.alpha = if (selected.isNotEmpty()) 1f else 0.4f
    }

    @Suppress("DEPRECATION")
    private fun loadImages() {
        // A null cursor leaves the grid empty.
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA),
            null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        ) ?: return
        cursor.use {
            while (it.moveToNext()) {
                // Rows whose DATA column is null are skipped.
                it.getString(0)?.let { path -> images.add(path) }
            }
        }
    }

    private fun onImageClick(path: String) {
        if (!settings.isMultiMode) {
            // If the crop cannot be made, the uncropped path is returned. The camera branch
            // instead finishes with no result.
            val result = if (settings.isCrop) crop(decodeSampled(path)) ?: path else path
            finishWith(arrayListOf(result))
            return
        }
        if (selected.contains(path)) {
            selected.remove(path)
        } else if (selected.size < settings.getSelectLimit()) {
            selected.add(path)
        }
        updateDoneButton()
    }

    private fun decodeSampled(path: String): Bitmap? {
        val options = BitmapFactory.Options()
        // The first decode reads only the image size, so the sample factor can be picked without
        // loading any pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val metrics = resources.displayMetrics
        // The target is the larger of the crop output and the screen in each direction, so the
        // decoded image is never scaled up before cropping.
        val reqWidth = maxOf(settings.outPutX, metrics.widthPixels)
        val reqHeight = maxOf(settings.outPutY, metrics.heightPixels)
        var sample = 1
        // Doubles while half the image still covers both targets. For example, a 4000x3000 image
        // with targets 1000x700 goes 1 → 2 → 4, then stops at 8 because 500 < 1000, and decodes at
        // 1000x750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2
        }
        options.inSampleSize = sample
        options.inJustDecodeBounds = false
        // Returns null when the file cannot be decoded, which crop then turns into a null path.
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * Writes the cropped image to the cache as JPEG and gives its path, or null when the image
     * could not be read or written.
     */
    private fun crop(source: Bitmap?): String? {
        source ?: return null
        val cropped = CropImageView.crop(
            source, settings.focusWidth, settings.focusHeight, settings.outPutX, settings.outPutY
        )
        val file = File(cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        return try {
            // Written as JPEG at quality 90. Any exception while opening or writing the file makes
            // crop return null.
            FileOutputStream(file).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests get only the base class handling.
        if (requestCode != REQUEST_CAMERA) return
        val photo = photoPath?.let { File(it) }
        // A cancel, a lost path or an empty file all end the activity with no result.
        if (resultCode != Activity.RESULT_OK || photo == null || photo.length() == 0L) {
            finish()
            return
        }
        val path = if (settings.isCrop) crop(decodeSampled(photo.path)) else photo.path
        if (path == null) finish() else finishWith(arrayListOf(path))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreation while the camera is open still knows which file to read.
        outState.putString(KEY_PHOTO_PATH, photoPath)
    }

    private fun finishWith(paths: ArrayList<String>) {
        val items = ArrayList<ImageItem>()
        paths.forEach { items.add(ImageItem(it)) }
        setResult(RESULT_CODE_ITEMS, Intent().putExtra(EXTRA_RESULT_ITEMS, items))
        finish()
    }

    private inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // A third of the parent's width gives square cells. Before the first layout that width
            // is zero, so 300 px is used.
            val size = parent.width / 3
            val cell = FrameLayout(parent.context)
            cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else 300)
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val mark = TextView(parent.context)
            mark.setTextColor(Color.WHITE)
            mark.setBackgroundColor(Color.parseColor("#FA006E"))
            mark.text = "✓"
            mark.setPadding(12, 0, 12, 0)
            // The tick mark sits in the top end corner, over the image.
            cell.addView(mark, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun getItemCount(): Int = images.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as FrameLayout
            val image = cell.getChildAt(0) as ImageView
            // Children are read by the index at which onCreateViewHolder added them: the image
            // first, the mark second.
            val mark = cell.getChildAt(1)
            val path = images[position]
            // Width and height are the view's size at bind time, which is zero if it has not been
            // laid out yet.
            settings.imageLoader?.displayImage(this@ImageGridActivity, path, image, image.width, image.height)
            mark.visibility = if (selected.contains(path)) android.view.View.VISIBLE else android.view.View.GONE
            cell.setOnClickListener {
                onImageClick(path)
                // Rebinding the tapped cell shows or hides its mark; the Done button has already
                // been updated in onImageClick.
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    companion object {
        /**
         * Callers match this result code rather than RESULT_OK.
         */
        const val RESULT_CODE_ITEMS = 1004
        const val EXTRA_RESULT_ITEMS = "extra_result_items"
        private const val REQUEST_CAMERA = 1001
        private const val KEY_PHOTO_PATH = "photo_path"
    }
}
