/*
 * Gates logcat output behind a shared, mutable level and forwards throwables to an optional remote
 * logger. Each call logs only when the level's numeric value reaches its threshold, so INTERNAL
 * also enables debug output. Internal messages are prefixed with the caller's file and method,
 * read from a fresh stack trace.
 */
package com.ixvevel.colombia.android.internal

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object Log {
    @JvmField
    var logLevel: INTERNAL_LOG_LEVEL = INTERNAL_LOG_LEVEL.NOT_SET
    @JvmField
    var remoteLogger: RemoteLogger? = null

    /**
     * NOT_SET and NONE share value 0, so both silence every logcat call here.
     */
    enum class INTERNAL_LOG_LEVEL(val value: Int) {
        NOT_SET(0),
        NONE(0),
        DEBUG(1),
        INTERNAL(2)
    }

    @JvmStatic
    fun internal(tag: String?, msg: String) {
        verbose(tag, msg)
    }

    @JvmStatic
    fun internal(msg: String) {
        verbose("com.ixvevel.colombia.android.internal.Log", msg)
    }

    private fun verbose(tag: String?, msg: String) {
        if (logLevel.value >= INTERNAL_LOG_LEVEL.INTERNAL.value) {
            // Frame 1 is the internal method, so frame 2 is the code that called it.
            val calledFrom = Throwable().stackTrace[2]
            android.util.Log.v(tag, calledFrom.fileName + ": " + calledFrom.methodName + " " + msg)
        }
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        if (logLevel.value >= INTERNAL_LOG_LEVEL.DEBUG.value) {
            android.util.Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun debug(tag: String?, msg: String, tr: Throwable?) {
        // Matches the exact level: at DEBUG the throwable is dropped, and at NONE or NOT_SET
        // nothing is logged or sent remotely.
        when (logLevel) {
            INTERNAL_LOG_LEVEL.DEBUG -> {
                debug(tag, msg)
            }
            INTERNAL_LOG_LEVEL.INTERNAL -> {
                internal(tag, msg, tr)
            }
            else -> {
            }
        }
    }

    @JvmStatic
    fun internal(tag: String?, msg: String, tr: Throwable?) {
        if (logLevel.value >= INTERNAL_LOG_LEVEL.INTERNAL.value) {
            // Frame 0 is this method, so frame 1 is its caller, which is debug when routed from
            // there.
            val calledFrom = Throwable().stackTrace[1]
            android.util.Log.e(tag, calledFrom.fileName + ": " + calledFrom.methodName + " " + msg, tr)
        }
        // Forwarding happens at any level, whenever both a throwable and a remote logger are set.
        tr?.let{
            remoteLogger ?. logException(it)
        }
    }

    @JvmStatic
    fun setInternalLogLevel(ill: INTERNAL_LOG_LEVEL) {
        this.logLevel = ill
    }

    @JvmStatic
    fun setRemoteLogger(remoteLogger: RemoteLogger?) {
        Log.remoteLogger = remoteLogger
    }
}
