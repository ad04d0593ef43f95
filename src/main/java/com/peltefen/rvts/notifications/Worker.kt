package com.peltefen.rvts.notifications

import android.content.Context
import androidx.work.WorkerParameters
import com.peltefen.rvts.utils.LoggingUtil

/**
 * Background task scheduled when a data message arrives; it only logs and succeeds.
 */
class Worker(appContext: Context, workerParams: WorkerParameters)
    : androidx.work.Worker(appContext, workerParams) {

    override fun doWork(): Result {
        LoggingUtil.i(TAG, "Performing long running task in scheduled job")

        // Always succeeds, so WorkManager never retries or marks this work failed.
        return Result.success()
    }

    companion object {
        private const val TAG = "MyWorker"
    }
}
