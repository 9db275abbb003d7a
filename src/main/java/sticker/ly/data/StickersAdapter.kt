/*
 * Shows a mixed list of RecyclerItem rows: stickers, titles, blank spacers and an add-sticker
 * tile. getItemViewType picks a type for each row, and onCreateViewHolder builds the matching
 * holder. Full binds wire the click and favourite handlers, then load the sticker image with
 * Glide, retrying from the other host on failure. Binds that carry payloads only refresh the
 * favourite state. setMem sets the Glide RequestOptions, and onItemClickListener must be assigned
 * before the first sticker or add-sticker holder is created.
 */
package sticker.ly.data

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.holder.sticker.BlankViewHolder
import app.holder.sticker.PackClickHolder
import app.holder.sticker.StickerItemViewHolder
import app.holder.sticker.TitleViewHolder
import holders.FavoriteClickListener
import holders.ImageClickListener
import app.util2.ListType

import listeners.ItemClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions


import sticker.ly.R

import com.bumptech.glide.integration.webp.decoder.WebpDrawable as k_2
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation as m_2
import sticker.ly.util.Actions

class StickersAdapter(frg: Fragment) : ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(StickerDiffCallback()) {
    /**
     * lateinit, so reading it before assignment throws; type 1 and type 4 holders receive it when
     * they are created.
     */
    lateinit var onItemClickListener:ItemClickListener
    var f: Fragment = frg
    var requestOptions = RequestOptions()
    /**
     * Read on each full bind; MY_MAIN hides the favourite button on sticker rows.
     */
    var listType=ListType.CAT



    /**
     * viewType comes from getItemViewType: 1 sticker, 2 title, 3 blank, 4 add-sticker tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
                val holder=StickerItemViewHolder(view,onItemClickListener,f)

                holder
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.title_item, parent, false)
                TitleViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.blank_view, parent, false)
                BlankViewHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.add_sticker, parent, false)
                PackClickHolder(view,onItemClickListener)
            }
            else -> {
                null!!

            }

        }
    }

    /**
     * Partial bind. With no payloads it falls back to the full bind. Otherwise a sticker row only
     * gets a new FavoriteClickListener and heart icon, and its loaded image is left untouched,
     * while title and blank rows rebind as usual.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            return onBindViewHolder(holder, position)
        }
        // -1 is RecyclerView.NO_POSITION, which getItem cannot take.
        if (position == -1) {
            return
        }
        val item = getItem(position)
        when (getItemViewType(position)) {
            1 -> {
                val holder = holder as StickerItemViewHolder
                val stickerItem = item as Sticker
                holder.apply {

                    try {
                        addToFavImage.setOnClickListener(
                            FavoriteClickListener(stickerItem, holder)
                        )
                        // Both branches set an icon, so a recycled view never keeps the previous
                        // row's heart: filled for a favourite, outline otherwise.
                        if (stickerItem.isFavorite) {
                            holder.addToFavImage.setImageResource(R.drawable.heart)
                        } else {
                            holder.addToFavImage.setImageResource(R.drawable.cards_heart_outline)
                        }

                    } catch (e: Exception) {

                    }
                }
            }
            2->{
                val holder=holder as TitleViewHolder
                val  title=item as TitleModel
                holder.bind(title)
            }
            3->{
                val holder1=holder as BlankViewHolder
                val  blank=item as BlankModel
                holder1.bind(blank)
            }



        }

    }

    /**
     * Made public so callers outside the adapter can read the row at a position.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }
    /**
     * Full bind; type 4 rows get no binding here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {

          1 -> {
                val holder = holder as StickerItemViewHolder
                val stickerItem = item as Sticker
                holder.apply {
                  // Qualified with this@StickersAdapter so the adapter's listType is read inside
                  // the holder's apply scope.
                  val listType=this@StickersAdapter.listType

                    // The click reports bindingAdapterPosition at click time, so the position
                    // stays correct after rows move without a rebind.
                    try {
                        // (ActionClickListener2's kind 6, which stays out of the build with the other screens it serves.)
                        this.itemView.setOnClickListener { listener!!.onItemClick(bindingAdapterPosition, Actions.SELECT) }
                        if(listType == ListType.MY_MAIN){
                            addToFavImage.visibility = View.INVISIBLE

                        }
                        // The full bind installs ImageClickListener while the payload bind
                        // installs FavoriteClickListener, so the heart's handler changes after a
                        // partial update.
                        addToFavImage.setOnClickListener(
                            ImageClickListener(stickerItem, holder,0)

                        )

                        if (stickerItem.isFavorite) {
                            holder.addToFavImage.setImageResource(R.drawable.heart)
                        } else {
                            holder.addToFavImage.setImageResource(R.drawable.cards_heart_outline)
                        }

                        val appName: String =
                            itemView.context.applicationInfo.processName

                        val packageName: String = itemView.context.applicationInfo.packageName

                        val release = Build.VERSION.RELEASE

                        val model = Build.MODEL

                        val url: String = stickerItem.fileUri
                        var sUrl = stickerItem.fileUri

                        // The fallback request loads the same file from the other host
                        sUrl=if(sUrl.contains("primary.example")){
                            sUrl.replace("https://files.primary.example", "https://cdn.mirror.example")

                        }else if (sUrl.contains("cdn.mirror.example")){
                            sUrl.replace("https://cdn.mirror.example", "https://files.primary.example")
                        }else{
                            sUrl

                        }


                        val animated = stickerItem.animated
                        try {

                            // Either branch builds the chain load url, then on error load sUrl
                            // with the same options, and show load_error only if that also fails.
                            // optionalTransform applies m_2 only when the result is a k_2, so
                            // other images pass through untransformed.
                            if(animated){
                                GlideApp.with(fragment)

                                    .load(url)
                                    .error(
                                        Glide.with(fragment)
                                            .load(sUrl)
                                            .apply(requestOptions)
                                            .optionalTransform(
                                                k_2::class.java,
                                                m_2(multiTransformation)
                                            )
                                            .error(R.drawable.load_error)
                                    )
                                    .apply(requestOptions)
                                    .optionalTransform(
                                        k_2::class.java,
                                        m_2(multiTransformation)
                                    )
                                    .into(stickerImage)
                            }
                            else{

                                val animatedUrl = stickerItem.fileUri.replace(
                                    "/s/",
                                    "/p/"
                                )
                                // Only builds the request; into further down starts it.
                                val animatedGlideUrl = GlideApp.with(fragment)

                                    .load(url)
                                    .error(
                                         Glide.with(fragment)
                                            .load(sUrl)
                                            .apply(requestOptions)
                                            .optionalTransform(
                                                k_2::class.java,
                                                m_2(multiTransformation)
                                            )
                                            .error(R.drawable.load_error)
                                    )
                                    .apply(requestOptions)
                                    .optionalTransform(
                                        k_2::class.java,
                                        m_2(multiTransformation)
                                    )

                                stickerItem.fileUri.contains(
                                    itemView.context.getString(R.string.host2)
                                )

                                animatedGlideUrl.into(stickerImage)

                            }
                        } catch (e: Exception) {

                        }

                    } catch (e: Exception) {

                    }
                    // The scale animation plays on the first full bind only; clearing the flag
                    // stops rebinds and recycled views from replaying it.
                    if(stickerItem.showWithAnimation){
                        val anim = AnimationUtils.loadAnimation(itemView.context, R.anim.smooth_scale)
                        itemView.startAnimation(anim)
                        stickerItem.showWithAnimation=false
                    }
                }
            }
            2->{
                val holder=holder as TitleViewHolder
                val  title=item as TitleModel
                holder.bind(title)
            }
            3->{
                val holder1=holder as BlankViewHolder
                val  blank=item as BlankModel
                holder1.bind(blank)
            }



        }

    }

    /**
     * Picks a quality tier from l, then compares a fixed decode size against multiples of that
     * tier to choose a Glide size override.
     */
    fun setMem(l: Long){
        var quality = 0.0
        // Example: l = 5000 passes the 4096 check and falls under 6144, giving quality 8.0.
        if (l <= 1024) quality = 2.0 else if (l <= 2548) quality = 3.0 else if (l <= 4096) quality = 6.0 else if (l <= 6144) quality = 8.0 else quality = 12.0
        val bytesPerPixel = 4.0
        val reqHeight = 256
        val reqWidth = 256
        // 65536 × 4.0 = 262144.0, and 262144.0 / 1048576 = 0.25, the size in MiB of a 256×256
        // bitmap at 4 bytes per pixel; multiplying by the Double bytesPerPixel avoids integer
        // division.
        val decodeWidth: Double = (reqWidth * reqHeight * bytesPerPixel) / (1024 * 1024)
        // 0.25 is below the smallest quality, 2.0, so this first branch is taken for every l,
        // giving options with no size override.
        requestOptions = if (decodeWidth < quality) RequestOptions()
        else if (decodeWidth < quality * 2) RequestOptions().override(256, 256)
        else if (decodeWidth < quality * 4) RequestOptions().override(128, 128)
        else if (decodeWidth < quality * 6) RequestOptions().override(85, 85)
        else if (decodeWidth < quality * 8) RequestOptions().override(64, 64)
        else if (decodeWidth < quality * 10) RequestOptions().override(51, 51)
        else if (decodeWidth < quality * 12) RequestOptions().override(42, 42)
        else RequestOptions().override(32, 32)
    }
    /**
     * An add-sticker entry is a Sticker with id 0 and isAddSticker set; a Sticker with only one of
     * these is shown as a normal sticker row.
     */
    override fun getItemViewType(position: Int): Int {
        val item: RecyclerItem = getItem(position)
        return when {
            item is Sticker -> {
                if (item.id==0&& item.isAddSticker) {
                    4
                } else {
                    1

                }
            }
            item is TitleModel -> 2
            item is BlankModel -> 3

            else -> 0


        }
    }
}
