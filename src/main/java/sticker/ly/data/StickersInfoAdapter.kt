/*
 * Shows a list of StickerInfo entries, each as a StickerImageViewHolder inflated from the
 * sticker_item layout. StickerInfoDiffCallback drives the diffing, and binding is handed to the
 * holder together with the adapter's listType. onItemClickListener must be assigned before the
 * first holder is created, and setMem must run before creation for its options to reach a holder.
 */
package sticker.ly.data

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.holder.sticker.StickerImageViewHolder
import app.util2.ListType

import listeners.ItemClickListener

import com.bumptech.glide.request.RequestOptions

import sticker.ly.R
import sticker.ly.net.StickerInfo

class StickersInfoAdapter(frg: Fragment) : ListAdapter<StickerInfo, RecyclerView.ViewHolder>(StickerInfoDiffCallback()) {
    lateinit var onItemClickListener:ItemClickListener
    var f: Fragment = frg
    var requestOptions = RequestOptions()
    var listType=ListType.CAT



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        val  view = LayoutInflater.from(parent.context).inflate(R.layout.sticker_item,parent,false)


        val holder = StickerImageViewHolder(view,onItemClickListener,f)
        // The holder keeps the options object that is current at creation; setMem assigns a new
        // object to the adapter's field, so only holders created afterwards see it.
        holder.requestOptions=requestOptions
        return holder
    }

    public override fun getItem(position: Int): StickerInfo {
        return super.getItem(position)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Every row uses the same holder type, so this cast always matches what onCreateViewHolder
        // built.
        holder as StickerImageViewHolder
        holder.bind(item,listType)
    }

    /**
     * Same tiering as in StickersAdapter: for example, l = 3000 gives quality 6.0. The fixed
     * decode size of 0.25 is below every tier's quality, so the result is plain RequestOptions
     * with no override.
     */
    fun setMem(l: Long){
        var quality = 0.0
        if (l <= 1024) quality = 2.0 else if (l <= 2548) quality = 3.0 else if (l <= 4096) quality = 6.0 else if (l <= 6144) quality = 8.0 else quality = 12.0
        val bytesPerPixel = 4.0
        val reqHeight = 256
        val reqWidth = 256
        val decodeWidth: Double = (reqWidth * reqHeight * bytesPerPixel) / (1024 * 1024)
        requestOptions = if (decodeWidth < quality) RequestOptions()
        else if (decodeWidth < quality * 2) RequestOptions().override(256, 256)
        else if (decodeWidth < quality * 4) RequestOptions().override(128, 128)
        else if (decodeWidth < quality * 6) RequestOptions().override(85, 85)
        else if (decodeWidth < quality * 8) RequestOptions().override(64, 64)
        else if (decodeWidth < quality * 10) RequestOptions().override(51, 51)
        else if (decodeWidth < quality * 12) RequestOptions().override(42, 42)
        else RequestOptions().override(32, 32)
    }
}
