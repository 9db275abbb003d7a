/*
 * Wraps the database lookup as a zero-argument function that calls StickersAppDatabase.getInstance
 * with the stored context on each invocation.
 */
package app.util2

import android.content.Context
import sticker.ly.db.StickersAppDatabase

class DatabaseProvider(private val context: Context) : () -> StickersAppDatabase {
    override fun invoke(): StickersAppDatabase = StickersAppDatabase.getInstance(context)
}
