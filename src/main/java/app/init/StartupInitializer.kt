package app.init

import android.content.Context
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer

/**
 * Runs the library initializers that the merged manifest's startup provider would run: WorkManager,
 * which the push worker is enqueued on.
 */
object StartupInitializer {
    fun init(context: Context) {
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
    }
}
