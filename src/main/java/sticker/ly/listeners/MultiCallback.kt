/*
 * Routes several unrelated callback interfaces through one object, and each override casts target
 * to the single type it expects. kind is read only in b, where it picks one of two result
 * handlers. A caller must pair target with the interface it invokes, because a mismatched target
 * fails at the cast with ClassCastException. No state is shared between the handlers apart from
 * target and kind.
 */
package sticker.ly.listeners

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import bc.t0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.ExecutorService
import sticker.ly.listeners.s_2
import eventloop.k0_2
import sticker.ly.R
import sticker.ly.frg.AddToWhatsAppFragment
import sticker.ly.frg.FilesFragment
import sticker.ly.maker.frg.EditorFragment
import sticker.ly.maker.models.StickersCollection
import sticker.ly.wrk.DownloadBrushWorker

// Shared callback; the target's type and kind select which handler runs.
class MultiCallback(val target: Any, val kind: Int) : s_2.a_2<Any?, Any?>, ac.b_2, Continuation<Any?, Any?>,
        androidx.activity.result.b_2<Any?>, com.google.android.material.tabs.d_2.b_2, u.b_2.c_2<Any?> {
    override fun a(event: ac.a_2?) {
        val proxy = target as xb.a_2
        // Locking on the proxy makes storing the event and passing it to proxy.b one step with
        // respect to other code that holds the same lock.
        synchronized(proxy) {
            // The event is kept in proxy.c only while proxy.b is an ac.c_2; any other delegate
            // gets the event without it being stored.
            if (proxy.b is ac.c_2) {
                proxy.c.add(event)
            }
            proxy.b.a(event)
        }
    }

    /**
     * Works on the given SQLiteDatabase: it deletes every row of log_event_dropped, sets
     * last_metrics_upload_ms to store.d.a(), and returns null because the result is unused.
     */
    override fun apply(o: Any?): Any? {
        val store = target as s_2
        val db = o as SQLiteDatabase
        db.compileStatement("DELETE FROM log_event_dropped").execute()
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.d.a())
                .execute()
        return null
    }

    override fun b(o: Any?) {
        val receiver = target
        // kind 3 expects an AddToWhatsAppFragment that receives an activity result; any other kind
        // expects a FilesFragment that receives a picked Uri.
        when (kind) {
            3 -> {
                val fragment = receiver as AddToWhatsAppFragment
                val result: androidx.activity.result.a_2? = o as androidx.activity.result.a_2?
                try {
                    xb.f_2.a().b("addToWhatsAppContent: result")
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        return
                    }
                }
                try {
                    // Result code 0: the request was cancelled
                    if (result != null && result.c == 0) {
                        if (result.d != null) {
                            val bundle: Bundle? = result.d!!.getExtras()
                            if (bundle != null) {
                                for (key in bundle.keySet()) {
                                    bundle.get(key)?.toString()
                                }
                            }
                            result.d?.getStringExtra("validation_error")
                        }
                        // After a cancel, q() is called only when origin is non-null, and the
                        // method returns either way without reaching the share step.
                        if (fragment.origin != null) {
                            androidx.activity.p.m(fragment).q()
                        }
                        return
                    }
                    // Any publisherOwner other than "-" opens the pack share destination with the
                    // pack under "pack". An owner of exactly "-" falls through to the same origin
                    // check used on cancel.
                    if (fragment.packArgs().stickerPack.publisherOwner != "-") {
                        val args = m0.d_2.a(pf.i_2("pack", fragment.packArgs().stickerPack))
                        androidx.activity.p.m(fragment).m(R.id.action_global_packShareFragment, args, null)
                        return
                    }
                    if (fragment.origin != null) {
                        androidx.activity.p.m(fragment).q()
                    }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val fragment = receiver as FilesFragment
                val uri: Uri? = o as Uri?
                if (uri != null) {
                    com.facebook.drawee.a_2.A(n6.y_2.p(fragment), k0_2.b, 0, FilesFragment.SaveSelectedImageCoroutine(uri, null, fragment), 2)
                }
            }
        }
    }

    override fun c(completer: u.b_2.a_2<Any?>?): Any? {
        val worker = target as DownloadBrushWorker
        // The callback wraps the completer before the coroutine starts, so the download reports
        // through it, and the same object is returned to the caller.
        val callback = DownloadBrushWorker.BrushDownloadCallback(completer, worker)
        com.facebook.drawee.a_2.A(n6.n_2.d(df.w_2.b()), null, 0, DownloadBrushWorker.BrushDownloadCoroutine(worker, callback, null), 3)
        return callback
    }

    override fun d(tab: TabLayout.f_2, i: Int) {
        val editorFragment = target as EditorFragment
        val inflater = editorFragment.getLayoutInflater()
        val fontPagerAdapter = editorFragment.fontPagerAdapter
        var collection: StickersCollection? = null
        if (fontPagerAdapter != null) {
            // Tab position i indexes the adapter's collections. With no adapter or no collections,
            // collection stays null and the iconURL branch below is skipped.
            collection = fontPagerAdapter.collections?.get(i)
        }
        val constraintLayout = inflater.inflate(R.layout.tab_item, null) as ConstraintLayout
        tab.c(R.string.app_name)
        // A packageID matching "0" gets a button tab instead. The button is tagged with i, wired
        // to TabClickListener and added to tabButtonContainer, and the method returns before any
        // icon load. binding must be non-null here.
        if (ri.j_2.C(collection?.packageID, "0", false)) {
            val materialButton = inflater.inflate(R.layout.tab_item2, null) as MaterialButton
            materialButton.setOnClickListener(app.editor.TabClickListener(editorFragment, i))
            materialButton.setIconResource(R.drawable.people_emoji_001)
            materialButton.setTag(Integer.valueOf(i))
            val binding = editorFragment.binding
            binding!!.tabButtonContainer.addView(materialButton, -1)
            return
        }
        // The URL is rootUrl joined directly to iconURL, so "a/" and "b.png" give "a/b.png".
        // TabIconLoadCallback receives the load outcome, and any exception is dropped.
        if (collection?.iconURL != null) {
            try {
                com.bumptech.glide.c_2.i(editorFragment).asDrawable().addListener(app.editor.TabIconLoadCallback(editorFragment, inflater, i)).load(collection.rootUrl + collection.iconURL).placeholder(android.R.drawable.progress_indeterminate_horizontal).error(
                        android.R.drawable.stat_notify_error).submit().get()
            } catch (e: Exception) {
            }
        }
        constraintLayout.findViewById<View>(R.id.pro_icon).setVisibility(4)
    }

    override fun then(task: Task<Any?>?): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = target as TaskCompletionSource<Any?>
        val executor: ExecutorService = t0_2.a
        // Copies the outcome into the source: the result on success, the exception otherwise. The
        // trySet calls leave an already completed source unchanged instead of throwing.
        if (task!!.isSuccessful()) {
            source.trySetResult(task.getResult())
        } else {
            source.trySetException(task.exception!!)
        }
        return null
    }
}
