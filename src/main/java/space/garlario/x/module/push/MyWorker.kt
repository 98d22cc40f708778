/*
 * A WorkManager worker that the messaging service enqueues once for each handled message; doWork
 * reports success at once without doing other work.
 */
package space.garlario.x.module.push

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object {
        const val TAG = "MyWorker"
    }

    override fun doWork(): Result {
        return Result.success()
    }
}
