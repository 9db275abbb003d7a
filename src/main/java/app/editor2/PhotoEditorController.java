/*
 * Manages the views layered over a PhotoEditorView. Images, stickers, emoji and text stickers are
 * inflated, given touch listeners, centered in the container and tracked in views. deleteView
 * moves a view from views to deletedViews, and redoBrushStroke drops the newest deletedViews entry
 * and appends the brush view to views. Each add or delete reports to mOnPhotoEditorListener when
 * it is set. Selection UI (close, edit and drag buttons and the border frame) is cleared across
 * every container child either by hideAllControls, which then notifies the listener, or by
 * hideControlsSilently, which does not.
 */
package app.editor2;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.emoji.widget.EmojiTextView;

import listeners.EditPackCloseClickListener;
import sticker.ly.R;
import sticker.ly.maker.models.ColorModel;
import sticker.ly.maker.models.EditorTextStyle;
import sticker.ly.maker.models.ViewType;
import sticker.ly.maker.photoeditor.BrushDrawingView;
import sticker.ly.maker.photoeditor.PhotoEditorView;
import sticker.ly.maker.views.DrawImageDraweeView;
import sticker.ly.maker.views.EditorTextView;

public final class PhotoEditorController implements BrushListener {
    public final android.content.Context context;
    public final BrushDrawingView brushDrawingView;
    public final LayoutInflater inflater;
    /**
     * Optional callback; every notification checks it for null. createDragListener passes the
     * value held at that moment into each new MultiTouchListener.
     */
    public EditorActionListener mOnPhotoEditorListener;
    public final boolean isTextPinchZoomable;
    public final PhotoEditorView container;
    public ColorModel color = null;
    /**
     * One instance is shared as the transform callback of every text sticker's
     * ViewTransformListener, so all text stickers drive the same guide images.
     */
    public final CenterImageListener centerImageListener = new CenterImageListener(this);
    /**
     * Views currently added and tracked, in insertion order. deleteView and updateTextSticker
     * check membership here before acting.
     */
    public final java.util.ArrayList views;
    /**
     * Views removed by deleteView, newest last; redoBrushStroke discards the last entry.
     */
    public final java.util.ArrayList deletedViews;
    /**
     * String form of every URI passed to addImage or addImageSized. Nothing in this class removes
     * entries.
     */
    public final java.util.ArrayList imageUris;
    public final java.util.ArrayList pendingViews;
    /**
     * The image most recently added; setViewsEnabled leaves the child with its id untouched.
     */
    public DrawImageDraweeView currentImage;


    public PhotoEditorController(Builder builder) {
        imageUris = new java.util.ArrayList();
        pendingViews = new java.util.ArrayList();
        context = builder.context;
        container = builder.photoEditorView;
        ImageView imgSource = builder.source;
        brushDrawingView = builder.brushView;
        isTextPinchZoomable = builder.multiTouch;
        inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        // Registers this controller for brush view changes. builder.brushView must be non-null, or
        // construction throws here.
        brushDrawingView.setBrushViewChangeListener(this);
        views = new java.util.ArrayList();
        deletedViews = new java.util.ArrayList();
        container.setOnClickListener(new EditPackCloseClickListener(this, 14));
    }

    /**
     * Builds a MultiTouchListener from the pinch-zoom flag and the current editor listener. The
     * touch slop value read below is not used.
     */
    public final MultiTouchListener createDragListener() {
        final MultiTouchListener touchListener = new MultiTouchListener(
                isTextPinchZoomable, mOnPhotoEditorListener
        );
        android.view.ViewConfiguration vc = android.view.ViewConfiguration.get(context);
        vc.getScaledTouchSlop();
        return touchListener;
    }

    /**
     * Chooses layout params from the size. When w >= h the view matches the parent width and wraps
     * its height; otherwise it wraps its width and matches the height. For example, 800x600 and
     * 512x512 fill the width, while 600x800 fills the height. viewType is not used.
     */
    public final void addViewCentered(DrawImageDraweeView view, ViewType viewType, int w, int h) {
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
		-1, -1);
		// Since the first branch takes every w >= h, the second runs exactly when w < h, so the
		// initial match-parent params are always replaced.
		int imageWidth = w;
		int imageHeight = h;
		if (imageWidth >= imageHeight) {
			params = new android.widget.RelativeLayout.LayoutParams(
			android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
            android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		} else if (imageWidth <= imageHeight) {
			params = new android.widget.RelativeLayout.LayoutParams(
			android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
			android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		}
        // Rule 13 with -1 is CENTER_IN_PARENT set to TRUE, which centers the view in the
        // container.
        params.addRule(13, -1);
        container.addView(view, params);
        views.add(view);
        if (mOnPhotoEditorListener != null) {
            views.size();
            mOnPhotoEditorListener.onViewAdd();
        }
    }

    /**
     * Follows the same steps as addImage, but lays out with the caller's width and height and
     * settles at 95% scale over 500 ms. The touch listener is attached before the view is added,
     * and currentImage is set only after the view is in the container.
     */
    public final void addImageSized(final android.net.Uri imageUri, final int width, final int height) {
        final DrawImageDraweeView imageView = (DrawImageDraweeView)
                createView(ViewType.IMAGE);
        imageView.setImageURI(imageUri, context);
        imageUris.add(imageUri.toString());
        final MultiTouchListener towTouchListener = createDragListener();
        towTouchListener.isImage = true;
        towTouchListener.listener = new HideControlsListener(this);
        imageView.setOnTouchListener(towTouchListener);
        addViewCentered(imageView, ViewType.IMAGE, width, height);
        currentImage = imageView;
        imageView.setZ(0f);
        imageView.animate()
                	.scaleX(0.95f)
                	.scaleY(0.95f)
                	.setDuration(2 * 250L)
                	.start();
    }

    /**
     * Treats the image as 512x512, so it always fills the width. Taps go to HideControlsListener,
     * and the image settles at 90% scale over 800 ms.
     */
    public final void addImage(final android.net.Uri imageUri) {
        final DrawImageDraweeView imageView = (DrawImageDraweeView)
                createView(ViewType.IMAGE);
        imageUri.toString();
        imageView.setImageURI(imageUri, context);
        imageUris.add(imageUri.toString());
        final MultiTouchListener towTouchListener = createDragListener();
        towTouchListener.isImage = true;
        towTouchListener.listener = new HideControlsListener(this);
        imageView.setOnTouchListener(towTouchListener);
        addViewCentered(imageView, ViewType.IMAGE, 512, 512);
        currentImage = imageView;
        imageView.setZ(0f);
        imageView.animate()
                	.scaleX(0.9f)
                	.scaleY(0.9f)
                	.setDuration(4 * 200L)
                	.start();
    }

    /**
     * Adds a sticker with its width fixed to the sss2 dimension and wrap-content height, centered.
     * No touch listener is attached here, and viewType is unused.
     */
    public final void addSticker(final android.view.View sticker, ViewType viewType) {
        int maxWidth = (int) context.getResources().getDimension(R.dimen.sss2);
        android.widget.RelativeLayout.LayoutParams params =
        		new android.widget.RelativeLayout.LayoutParams(
        		maxWidth, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(13, -1);
        container.addView(sticker, params);
        views.add(sticker);
        if (mOnPhotoEditorListener != null) {
            views.size();
            mOnPhotoEditorListener.onViewAdd();
        }
    }

    /**
     * Turns brush mode off, then inflates an EditorTextView and tags it with the style id so
     * updateTextSticker can find it with findViewWithTag. It wires a ViewTransformListener sized
     * from editor_icon_circle, using the shared guide callback and tap and state listeners bound
     * to this view. Finally it centers and records the sticker, activates it and reports the
     * style.
     */
    public final void addTextSticker(final EditorTextStyle style) {
        brushDrawingView.setBrushDrawingMode(false);
        final EditorTextView layoutTextStickerRoot =
                (EditorTextView) inflater.inflate(R.layout.view_editor_text, null);
        // A fresh generated id keeps each text sticker's id distinct from currentImage's, which
        // setViewsEnabled compares against.
        layoutTextStickerRoot.setId(android.view.View.generateViewId());
        layoutTextStickerRoot.setTextStyle(style);
        layoutTextStickerRoot.setTag(style.getId());
        float iconSize = context.getResources().getDimensionPixelSize(R.dimen.editor_icon_circle);
        final ViewTransformListener textMultiTouchListener = new ViewTransformListener(iconSize);
        textMultiTouchListener.context = context;
        android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        textMultiTouchListener.transformCallback = centerImageListener;
        textMultiTouchListener.tapListener = new TextStickerTapListener(
                this, layoutTextStickerRoot);
        textMultiTouchListener.stateListener = new TextStickerStateListener(
                this, layoutTextStickerRoot);
        layoutTextStickerRoot.setOnTouchListener(textMultiTouchListener);
        final ViewType viewType = ViewType.BRUSH_DRAWING;
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
        		android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
        		android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(13, -1);
        container.addView(layoutTextStickerRoot, params);
        views.add(layoutTextStickerRoot);
        if (mOnPhotoEditorListener != null) {
            views.size();
            mOnPhotoEditorListener.onViewAdd();
        }
        // Activation and onStyleSelected come after the view is added and onViewAdd has fired.
        layoutTextStickerRoot.setActive(true);
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onStyleSelected(style);
        }
    }

    /**
     * Looks the sticker up by its style id tag. If it is in the container and in views, it is
     * restyled and relaid out in place; otherwise a new sticker is created. Reactivation and
     * onStyleSelected happen only when a listener is set and the sticker is inactive, so with no
     * listener an inactive sticker stays inactive.
     */
    public final void updateTextSticker(final EditorTextStyle style) {
        String tag = style.getId();
        final EditorTextView stickerView =
                (EditorTextView) container.findViewWithTag(tag);
        if (stickerView != null && views.contains(stickerView)) {
            stickerView.setTextStyle(style);
            android.view.ViewGroup.LayoutParams layoutParams = stickerView.getLayoutParams();
            container.updateViewLayout(stickerView, layoutParams);
            final int i = views.indexOf(stickerView);
            if (i > -1) {
                views.set(i, stickerView);
            }
            if (mOnPhotoEditorListener != null) {
                if (!stickerView.active) {
                    stickerView.setActive(true);
                    mOnPhotoEditorListener.onStyleSelected(style);
                }
            }
        } else {
            addTextSticker(style);
        }
    }

    /**
     * Drops the newest deletedViews entry, if there is one, without checking which view it is. It
     * then appends the brush view to views and reports onViewAdd. The container itself is not
     * changed.
     */
    public final void redoBrushStroke(final BrushDrawingView brushDrawingView) {
        if (deletedViews.size() > 0) {
            deletedViews.remove(deletedViews.size() - 1);
        }
        views.add(brushDrawingView);
        if (mOnPhotoEditorListener != null) {
            final ViewType viewType = ViewType.BRUSH_DRAWING;
            views.size();
            mOnPhotoEditorListener.onViewAdd();
        }
    }

    /**
     * flag true disables every child and false enables them. The child whose id equals
     * currentImage's is skipped, and when currentImage is null every child is toggled.
     */
    public final void setViewsEnabled(boolean flag) {
        int i = 0;
        while (i < container.getChildCount()) {
            final android.view.View view = container.getChildAt(i);
            if ( currentImage == null ||
	        		currentImage.getId() != view.getId()) {
                view.setEnabled(!flag);
	        }
            i++;
        }
    }

    /**
     * Inflates the layout for the given type and tags the view with that ViewType. For any type
     * without a case it returns null.
     */
    public final android.view.View createView(final ViewType viewType) {
        final int mGravity = Gravity.CENTER;
        final android.view.View view;
        switch (viewType) {
            case IMAGE:
                view = inflater.inflate(R.layout
			                    .view_photo_editor_image2, null);
                break;
            case TEXT_STICKER:
                view = inflater.inflate(R.layout
			                    .view_photo_editor_text_sticker, null);
                break;
            case PHOTO:
                view = inflater.inflate(R.layout
			                    .view_photo_editor_photo, null);
                break;
            case STICKER:
                view = inflater.inflate(R.layout
			                    .view_photo_editor_sticker2, null);
	            break;
            case EMOJI:
                view = inflater
                        .inflate(R.layout.view_photo_editor_emoji2, null);
                final EmojiTextView imgEmoji =
                        view.findViewById(R.id.emoji_text);
                if (imgEmoji != null) {
                    imgEmoji.setGravity(mGravity);
                    imgEmoji.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
                }
        	break;
            default:
                view = null;
                break;
        }
        if (view != null) {
            view.setTag(viewType);
	        final ImageView imgClose = view.findViewById(R.id.imgPhotoEditorClose);
	        if (imgClose != null) {
	            // The close click deletes the captured view with the type it was created for.
	            // deleteView ignores views missing from views, so a view that was never added
	            // stays put.
	            imgClose.setOnClickListener(new android.view.View.OnClickListener() {
	                @Override
	                public void onClick(final android.view.View v) {
	                    deleteView(PhotoEditorController.this, view, viewType);
	                }
	            });
	        }
        }
        return view;
    }

    /**
     * Walks every container child, hiding the close, edit and drag buttons, clearing the border
     * and deactivating text stickers. Children lacking an id are skipped for that id only.
     * onTextEdited fires once at the end if a listener is set.
     */
    public final void hideAllControls() {
        for (int i = 0; i < container.getChildCount(); i++) {
            final android.view.View view = container.getChildAt(i);
            final ImageView imgClose = view.findViewById(R.id.imgPhotoEditorClose);
            if (imgClose != null) {
                imgClose.setVisibility(android.view.View.INVISIBLE);
            }
            final android.view.View border = view.findViewById(R.id.frmBorder);
            if (border != null) {
                border.setBackgroundResource(0);
            }
            final ImageView imgEdit = view.findViewById(R.id.imgPhotoEditorEdit);
            if (imgEdit != null) {
                imgEdit.setVisibility(android.view.View.INVISIBLE);
            }
            final ImageView imgDrag = view.findViewById(R.id.imgPhotoEditorDrag);
            if (imgDrag != null) {
                imgDrag.setVisibility(android.view.View.INVISIBLE);
            }
            if (view instanceof EditorTextView) {
                    ((EditorTextView) view).setActive(false);
            }
        }
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onTextEdited();
        }
    }

    /**
     * Does the same clearing as hideAllControls but fires no listener callback.
     */
    public final void hideControlsSilently() {
        for (int i = 0; i < container.getChildCount(); i++) {
            final android.view.View view = container.getChildAt(i);
            final ImageView imgClose = view.findViewById(R.id.imgPhotoEditorClose);
            if (imgClose != null) {
                imgClose.setVisibility(android.view.View.INVISIBLE);
            }
            final android.view.View border = view.findViewById(R.id.frmBorder);
            if (border != null) {
                border.setBackgroundResource(0);
            }
            final ImageView imgEdit = view.findViewById(R.id.imgPhotoEditorEdit);
            if (imgEdit != null) {
                imgEdit.setVisibility(android.view.View.INVISIBLE);
            }
            final ImageView imgDrag = view.findViewById(R.id.imgPhotoEditorDrag);
            if (imgDrag != null) {
                imgDrag.setVisibility(android.view.View.INVISIBLE);
            }
            if (view instanceof EditorTextView) {
                    ((EditorTextView) view).setActive(false);
            }
        }
    }

	/**
	 * Scales a 0–100 percentage to 0–255 alpha with truncation: 50 gives 127 (127.5 cut down) and
	 * 100 gives 255. Out-of-range input is scaled, not clamped.
	 */
	public final void setBrushOpacity(int opacity) {
    	BrushDrawingView brushDrawingView = this.brushDrawingView;
		if (brushDrawingView != null) {
	        brushDrawingView.setOpacity((int) (opacity / 100.0 * 255.0));
		}
	}

	/**
	 * Acts only on views tracked in views. The view is removed from the container and the list,
	 * pushed onto deletedViews and reported through onViewDeleted. viewType is not used.
	 */
	public static void deleteView(PhotoEditorController editor, View currentView, ViewType viewType) {
	    if (editor.views.size() > 0 && editor.views.contains(currentView)) {
	        editor.container.removeView(currentView);
	        editor.views.remove(currentView);
	        editor.deletedViews.add(currentView);
	        if (editor.mOnPhotoEditorListener != null) {
	            editor.views.size();
	            editor.mOnPhotoEditorListener.onViewDeleted();
	        }
	    }
	}

    /**
     * Captures the context and, from the PhotoEditorView, its source image and brush view.
     * multiTouch defaults to true and becomes isTextPinchZoomable.
     */
    public static final class Builder {

        public final android.content.Context context;
        public final PhotoEditorView photoEditorView;
        public final ImageView source;
        public BrushDrawingView brushView;
        public boolean multiTouch = true;

        public Builder(final PhotoEditorView photoEditor, final android.content.Context _context) {
            this.context = _context;
            this.photoEditorView = photoEditor;
            this.source = photoEditor.getSource();
            this.brushView = photoEditor.getBrushDrawingView();
        }
    }

}
