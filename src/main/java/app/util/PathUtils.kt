package app.util

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object PathUtils {

    /**
     * The app's files directory of that name, created when missing.
     */
    @JvmStatic
    fun getDirPath(context: Context, dirName: String): String {
        val dir = File(context.filesDir, dirName)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**
     * Writes the bitmap as a PNG into the cache directory and returns the file's path.
     */
    @JvmStatic
    fun bitmapToPath(context: Context, bitmap: Bitmap): String {
        val dir = File(context.cacheDir, "images")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, "${System.currentTimeMillis()}_${bitmap.hashCode()}.png")
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return file.absolutePath
    }
}
