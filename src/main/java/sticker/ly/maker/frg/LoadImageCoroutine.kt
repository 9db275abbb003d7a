package sticker.ly.maker.frg

import android.net.Uri
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import app.util2.AppHelper
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.editor2.ControlsVisibilityListener
import app.editor2.FlipClickListener2
import app.editor2.PhotoRemoveClickListener
import app.editor2.ViewFocusListener
import app.editor2.ViewRedrawer
import app.editor2.ViewTransformListener
import sticker.ly.R
import sticker.ly.maker.models.ViewType
import sticker.ly.maker.views.DrawImageDraweeView

/**
 * Saves the picked image as a bitmap and adds it to the editor as a photo sticker;
 * shows a toast when the image could not be saved.
 */
internal suspend fun EditorFragment.loadImage(uri: Uri) {
    val savedUri = try { uri.toString(); saveBitmapToUri(MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)) } catch (e: Exception) { null }
    // Toasts and views are touched only here, on the main thread.
    withContext(Dispatchers.Main) {
        if (savedUri == null) {
            context?.let { AppHelper.showShortToast(it, R.string.toast_failed) }
            if (binding != null) return@withContext
        } else {
            stickerEditor?.let { editor ->
                val photoView = editor.inflater.inflate(R.layout.editor_photo_view, null)
                val photoEditImageView = photoView.findViewById<DrawImageDraweeView>(R.id.imgPhotoEditorSticker)
                photoEditImageView.setLoadImageListener(ViewRedrawer(photoView))

                // A zero fade makes the image appear without the drawee's fade-in animation.
                photoEditImageView.hierarchy.setFadeDuration(0)

                photoEditImageView.setImageURI(savedUri, editor.context)
                // The constructor receives 30 dp in pixels plus 0.5 as a float, not rounded; at
                // density 2.0 that is 60.5f.
                ViewTransformListener((30 * editor.context.resources.displayMetrics.density + 0.5f)).apply {
                    context = editor.context
                    ViewConfiguration.get(editor.context).scaledTouchSlop
                    tapListener = ControlsVisibilityListener(editor, photoView)
                    stateListener = ViewFocusListener()
                    // The editor's centerImageListener becomes this listener's transform callback.
                    val viewToCanvasMat = editor.centerImageListener
                    transformCallback = viewToCanvasMat
                }.let(photoView::setOnTouchListener)

                val removeImageView = photoView.findViewById<ImageView>(R.id.imgPhotoEditorClose)
                val editImageView = photoView.findViewById<ImageView>(R.id.imgPhotoEditorEdit)

                photoView.findViewById<View>(R.id.frmBorder)

                // The edit icon's click goes to FlipClickListener2 over the image view.
                editImageView.setOnClickListener(FlipClickListener2(photoEditImageView))
                // PhotoRemoveClickListener gets both the editor and this sticker view.
                removeImageView.setOnClickListener(PhotoRemoveClickListener(editor, photoView))

                // Added only after the image, touch listener and both buttons are set up.
                editor.addSticker(photoView, ViewType.PHOTO)
            }
        }
    }
}
