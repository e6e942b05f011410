/*
 * Runs a Runnable on the UI thread: directly when the caller is already on the main looper,
 * otherwise posted through one shared main-looper Handler.
 */
package app.media

import android.os.Handler
import android.os.Looper

class MainThread {

    companion object {
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        fun getMainHandler(): Handler {
            return mainHandler
        }

        @JvmStatic
        fun runOnUiThread(runnable: Runnable) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run()
            } else {
                getMainHandler().post(runnable)
            }
        }
    }
}
