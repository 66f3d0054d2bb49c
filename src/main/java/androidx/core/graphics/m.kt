package androidx.core.graphics

import android.os.Bundle
import android.util.Log

/**
 * Analytics logger. There is no analytics service here: each event is written to the log and the
 * last few are kept in [events].
 */
object m {
    private const val TAG = "Analytics"
    private const val MAX_EVENTS = 50

    /** The latest events, oldest first. */
    @JvmField
    val events = ArrayList<String>()

    @JvmStatic
    fun a(): m = this

    @JvmStatic
    fun a(event: String) {
        record(event)
    }

    @JvmStatic
    fun a(event: String, key: String, value: String) {
        record("$event $key=$value")
    }

    @JvmStatic
    fun a(event: String, bundle: Bundle) {
        record("$event $bundle")
    }

    fun b(event: String) {
        record(event)
    }

    private fun record(event: String) {
        synchronized(events) {
            events.add(event)
            if (events.size > MAX_EVENTS) events.removeAt(0)
        }
        Log.i(TAG, event)
    }
}
