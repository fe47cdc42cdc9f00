// Stand-in for the analytics library's EventTracker (analytics.lib.events): events are only logged.
package analytics.lib.events

import android.util.Log

object EventTracker {
    @JvmStatic
    fun track(event: Any) {
        Log.i("EventTracker", event.toString())
    }
}
