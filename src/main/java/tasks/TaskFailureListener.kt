/*
 * Only kind 1 does anything, and it needs target to be a TrendingFragment; the exception itself is
 * not read.
 */
package tasks

import com.google.android.gms.tasks.OnFailureListener
import sticker.ly.frg.TrendingFragment

/** A task's failure, by kind. 1: the trending feed's query failed: its screen shows the error state. */
class TaskFailureListener(private val target: Any, private val kind: Int) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (kind == 1) (target as TrendingFragment).showErrorState()
    }
}
