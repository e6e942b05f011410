/*
 * Work that MyFirebaseMessagingService schedules for each data message.
 */
package com.telsanex.ui.firebasenotification;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    private static final String TAG = "MyWorker";

    public MyWorker(
            Context appContext,
            WorkerParameters params)
    {
        super(appContext, params);
    }

    @Override
    public Result doWork() {
        // Only logs a debug line and returns success, so WorkManager records the request as
        // finished and never retries it.
        Log.d(TAG, "Performing long running task in scheduled job");

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
