/*
 * Builds the editor's sticker picker and turns a picked sticker into a movable view on the canvas.
 * The suspend entry reads tab collections from the database and puts a synthetic color collection
 * first. It then wires two pick callbacks into a pager adapter and hands tab setup to the main
 * thread. A tab mediator makes one button per collection in a second tab strip. Emoji buttons are
 * added at once, while other buttons wait for an icon load through a Glide target that adds them
 * on the fragment's view lifecycle scope.
 */
package app.editor

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.EmojiSelectionCallback
import listeners.StickerSelectionCallback
import app.editor2.ControlsToggleListener
import app.editor2.PhotoRemoveClickListener
import app.editor2.FlipClickListener
import app.editor2.SimpleFlipClickListener
import app.editor2.TransformStateHandler
import app.editor2.ViewBringFrontListener
import app.editor2.ViewInvalidator
import app.editor2.ViewTransformListener
import app.editor.adapter.StickerPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import sticker.ly.maker.frg.EditorFragment
import sticker.ly.maker.models.StickersCollection
import sticker.ly.maker.models.ViewType
import sticker.ly.maker.views.DrawImageDraweeView
import sticker.ly.R
import java.util.Date

/**
 * Initializes sticker tabs from database.
 */
suspend fun EditorFragment.initStickers() {
    try {
        val theList: MutableList<StickersCollection> = mutableListOf()
        // Placeholder collection for the first tab; its packageID of "0" later gives it the emoji
        // button.
        val colorCollection = StickersCollection(
            1L, 1L, 1L, 3L,
            1L, 1L, 1L, 1L,
            1.0, true, true, false,
            0L, "", "0",
            "", "", "", "", "", "", "",
            emptyList(),
            emptyList(),
            emptyList(),
            "", Date()
        )
        val db = database
        // A null DAO throws here, and the catch below takes it, so no tabs are built.
        db.getDao()!!.incrementDownloads("pride")
        db.getDao()!!.incrementDownloads("photo.editor.photoeditor.photoeditorpro.love_wins")
        // If this is null, the adapter is still created and stored below, but it gets no
        // collections and no tabs are set up.
        val allCollections = db.getDao()?.getTabCollections()
        val adapt = StickerPagerAdapter(this)
        stickerAdapter = adapt
        adapt.editorListener = PhotoStickerCallback(this)
        adapt.stickerListener = EmojiStickerCallback(this)
        if (allCollections != null) {
            theList.addAll(allCollections)
            // Inserted after the database rows, so it lands at index 0 and every database
            // collection shifts by one. For example, 4 rows give 5 tabs, and row k sits at tab
            // k+1.
            theList.add(0, colorCollection)
            stickerAdapter!!.collections = theList
            // setupTabs touches views, so it must run on the main thread.
            withContext(Dispatchers.Main) {
                // Setup tabs on main thread
                setupTabs()
            }
        }
    } catch (e: Exception) {
        // Any failure is only printed, and the pager is left as it was.
        e.printStackTrace()
    }
}

private fun EditorFragment.setupTabs() {
    val b = binding!!
    b.stickersPager.adapter = stickerAdapter
    // The old tabs are cleared and the previous mediator is detached before a new one is attached,
    // so repeated calls don't leave two mediators driving the same pager.
    b.stickersTabLayout.removeAllTabs()
    bgTabMediator?.detach()
    // (MultiCallback's kind 5, out of the build with its other kinds' library internals:) each
    // collection gets a button above the pages; a tap on it selects the collection's tab.
    val tabConfigurator = TabLayoutMediator.TabConfigurationStrategy { tab, i ->
        val inflater = layoutInflater
        // A null adapter or null collections leaves this null; then both checks below fail and no
        // button is added for the tab.
        val collection = stickerAdapter?.collections?.get(i)
        // Every tab gets the same text; the per-collection look lives in the buttons of
        // stickersTabLayout2.
        tab.setText(R.string.app_name)
        // When packageID matches "0", the button shows the emoji icon; its tag holds the tab index.
        if (collection?.packageID.equals("0", false)) {
            val materialButton = inflater.inflate(R.layout.tab_item2, null) as MaterialButton
            materialButton.setOnClickListener(TabSelectListener(this, i))
            materialButton.setIconResource(R.drawable.people_emoji_001)
            materialButton.tag = Integer.valueOf(i)
            b.stickersTabLayout2.addView(materialButton, -1)
            return@TabConfigurationStrategy
        }
        // Buttons are appended whenever their load completes, so the button order can differ from
        // tab order; the tag and the click listener carry the real index.
        if (collection?.iconURL != null) {
            // The button is added once the collection's icon has loaded.
            Glide.with(this).asDrawable().load(collection.rootUrl + collection.iconURL)
                .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                .error(android.R.drawable.stat_notify_error).into(TabIconLoadCallback(this, inflater, i))
        }
    }
    // On attach, the mediator calls the strategy once for each page to build its tab.
    bgTabMediator = TabLayoutMediator(b.stickersTabLayout, b.stickersPager, tabConfigurator)
    bgTabMediator?.attach()
}

class PhotoStickerCallback(private val fragment: EditorFragment) : StickerSelectionCallback {
    /**
     * Hides all controls first, then does nothing more if there is no editor.
     */
    override fun onSelected(imageUrl: String) {
        fragment.stickerEditor?.hideAllControls()
        val context = fragment.context
        val editor = fragment.stickerEditor ?: return
        val uri = Uri.parse(imageUrl)
        val rootView = editor.inflater.inflate(R.layout.editor_photo_view, null)
        val imgPhotoEditorSticker = rootView.findViewById<DrawImageDraweeView>(R.id.imgPhotoEditorSticker)
        val imgPhotoEditorClose = rootView.findViewById<ImageView>(R.id.imgPhotoEditorClose)
        val imgPhotoEditorEdit = rootView.findViewById<ImageView>(R.id.imgPhotoEditorEdit)
        val imgPhotoEditorDrag = rootView.findViewById<ImageView>(R.id.imgPhotoEditorDrag)
        rootView.findViewById<View>(R.id.frmBorder)
        imgPhotoEditorSticker.setLoadImageListener(ViewInvalidator(rootView))
        // A zero fade makes the sticker appear as soon as it loads.
        imgPhotoEditorSticker.hierarchy.setFadeDuration(0)
        val editorContext = editor.context
        imgPhotoEditorSticker.setImageURI(uri, editorContext)
        // 30 dp in pixels, plus 0.5. At density 2.0 this passes 60.5.
        val touchListener = ViewTransformListener(editorContext.resources.displayMetrics.density * 30.0f + 0.5f)
        touchListener.context = editorContext
        ViewConfiguration.get(editorContext).scaledTouchSlop
        touchListener.tapListener = ControlsToggleListener(editor, rootView)
        // Photo stickers get TransformStateHandler for state changes; emoji stickers use
        // ViewBringFrontListener instead.
        touchListener.stateListener = TransformStateHandler(editor, rootView)
        touchListener.transformCallback = editor.centerImageListener
        rootView.setOnTouchListener(touchListener)
        imgPhotoEditorEdit.setOnClickListener(FlipClickListener(imgPhotoEditorSticker))
        // Unlike the emoji path, adding and layout are left to the editor's addSticker.
        editor.addSticker(rootView, ViewType.STICKER)
    }
}

class EmojiStickerCallback(private val fragment: EditorFragment) : EmojiSelectionCallback {
    override fun onSelected(imageUrl: String) {
        fragment.stickerEditor?.hideAllControls()
        val editor = fragment.stickerEditor ?: return
        // The string must be an integer resource id; anything else throws NumberFormatException,
        // and nothing in this method catches it.
        val parsedId = imageUrl.toInt()
        val rootView = editor.inflater.inflate(R.layout.editor_emoji_image_view, null)
        val imgPhotoEditorSticker = rootView.findViewById<SimpleDraweeView>(R.id.imgPhotoEditorSticker)
        imgPhotoEditorSticker.hierarchy.setFadeDuration(0)
        // Fresco's res scheme loads the local resource with that id.
        imgPhotoEditorSticker.setImageRequest(
            ImageRequestBuilder.newBuilderWithSource(Uri.Builder().scheme("res").path(parsedId.toString()).build()).build()
        )
        val editorContext = editor.context
        val touchListener = ViewTransformListener(editorContext.resources.displayMetrics.density * 30.0f + 0.5f)
        touchListener.context = editorContext
        ViewConfiguration.get(editorContext).scaledTouchSlop
        touchListener.tapListener = ControlsToggleListener(editor, rootView)
        touchListener.stateListener = ViewBringFrontListener()
        touchListener.transformCallback = editor.centerImageListener
        rootView.setOnTouchListener(touchListener)
        val imgPhotoEditorClose = rootView.findViewById<ImageView>(R.id.imgPhotoEditorClose)
        rootView.findViewById<ImageView>(R.id.imgPhotoEditorEdit).setOnClickListener(SimpleFlipClickListener(imgPhotoEditorSticker))
        // The close button removes this view from the editor.
        imgPhotoEditorClose.setOnClickListener(PhotoRemoveClickListener(editor, rootView))
        val viewType = ViewType.BRUSH_DRAWING
        val layoutParams = RelativeLayout.LayoutParams(-2, -2)
        layoutParams.addRule(13, -1)
        // The view is added to the container directly here, so registering it in views and
        // notifying the listener are done by hand below.
        editor.container.addView(rootView, layoutParams)
        val addedViews = editor.views
        addedViews.add(rootView)
        val changeListener = editor.mOnPhotoEditorListener
        if (changeListener != null) {
            addedViews.size
            changeListener.onViewAdd()
        }
    }
}

/**
 * Appends a collection's tab button once Glide has delivered its icon; position is the tab index
 * the button selects.
 */
class TabIconLoadCallback(private val fragment: EditorFragment, private val inflater: LayoutInflater, private val position: Int) : CustomTarget<Drawable>() {
    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        try {
            // A null binding means the fragment's view is gone, so no button is added.
            if (fragment.binding != null) {
                // The view lifecycle scope cancels the launch if the view is destroyed before it
                // runs.
                val lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
                lifecycleScope.launch(Dispatchers.Main) {
                    val tabView = inflater.inflate(sticker.ly.R.layout.tab_item2, null) as MaterialButton
                    tabView.setOnClickListener(TabSelectListener(fragment, position))
                    tabView.icon = drawable
                    tabView.tag = Integer(position)
                    fragment.binding!!.stickersTabLayout2.addView(tabView, -1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The drawable was already given to the button, so nothing here needs releasing.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
