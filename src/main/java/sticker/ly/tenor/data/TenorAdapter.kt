/*
 * Binds paged Tenor media into TenorGifHolder views inflated from tenor_image. Pages are diffed
 * with the injected callback, and each holder receives the shared click listener and fragment.
 */
package sticker.ly.tenor.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import listeners.ItemClickListener
import app.holder.sticker.TenorGifHolder
import sticker.ly.R
import sticker.ly.data.TenorMediaContainer

class TenorAdapter(diffCallback: DiffUtil.ItemCallback<TenorMediaContainer>,var f: Fragment) :
    PagingDataAdapter<TenorMediaContainer, TenorGifHolder>(diffCallback) {

    /**
     * Must be set through setOnItemClick before the first onCreateViewHolder, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener : ItemClickListener

    /**
     * Gives callers access to the protected getItem. Like getItem, it counts as an access to that
     * position and may start loading nearby pages.
     */
    fun getListItem(position: Int) : TenorMediaContainer? {
        return getItem(position)
    }

    override fun onBindViewHolder(holder: TenorGifHolder, position: Int) {
        val gif = getItem(position)
        holder.bindGif(gif as TenorMediaContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenorGifHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.tenor_image, parent, false)
        return TenorGifHolder(view,onItemClickListener,f)
    }
    fun setOnItemClick(ponItemClickListener: ItemClickListener) {
        this.onItemClickListener = ponItemClickListener
    }

}
