/*
 * Gives the main editor screen typed handles on forty-eight views. They are the PhotoEditorView
 * canvas with a BrushDrawingView, a toolbar with undo, redo, save and back, scrolling rows of tool
 * buttons, and the background, border, draw and stickers panels. Each panel is a ConstraintLayout
 * with a tab layout, a view pager, a divider line and a close or done image. There is also a main
 * pager and tab layout, a text editor area and colour and size previews. inflate builds the tree
 * from fragment_editor and passes the root to bind, which finds forty-six children by id and feeds
 * them positionally to the constructor. The two text-hint fields are the exception: the
 * constructor looks them up itself.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import sticker.ly.maker.photoeditor.BrushDrawingView;
import sticker.ly.maker.photoeditor.PhotoEditorView;
import sticker.ly.maker.views.ColorSeekBar;
import sticker.ly.maker.views.DrawColorPreview;
import sticker.ly.maker.views.DrawImageSizePreview;

import sticker.ly.R;

/** View binding of layout fragment_editor (EditorFragment). */
public final class EditorBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton addBorderBtn;
    public final MaterialButton addPhotoBtn;
    public final MaterialButton addPhotoBtn2;
    public final ConstraintLayout backgroundView;
    /**
     * Typed only as View, so any view under bg_line binds; borderLine, drLine, line and
     * stickersLine are the same.
     */
    public final View bgLine;
    public final ViewPager2 bgPager;
    public final TabLayout bgTabLayout;
    public final View borderLine;
    public final ViewPager2 borderPager;
    public final TabLayout borderTabLayout;
    public final ConstraintLayout borderView;
    public final BrushDrawingView brush;
    public final ImageView closeBackgroundBtn;
    public final ImageView closeBorderBtn;
    public final ImageView closeBtn;
    public final ImageView closeStickersBtn;
    public final DrawColorPreview colorPreview;
    public final ColorSeekBar colorSeekBar2;
    public final ImageView doneDrawBtn;
    public final View drLine;
    public final ViewPager2 drawPager;
    public final TabLayout drawTabLayout;
    public final ConstraintLayout drawView;
    public final MaterialButton edBtnDraw;
    public final MaterialButton edBtnEmoji;
    public final MaterialButton edBtnText;
    public final MaterialButton editorBack;
    /**
     * A HorizontalScrollView holding buttons, not the buttons themselves; the edBtn fields are
     * read separately by id.
     */
    public final HorizontalScrollView editorButtons;
    public final View line;
    public final ImageView lockMove;
    public final ViewPager2 pager;
    public final PhotoEditorView photoEditorView;
    public final MaterialButton redoButton;
    public final MaterialButton saveButton;
    public final ImageView showKeyboard;
    public final DrawImageSizePreview sizeImagePreview;
    public final HorizontalScrollView ssScroll;
    public final View stickersLine;
    public final ViewPager2 stickersPager;
    public final TabLayout stickersTabLayout;
    /**
     * Typed MaterialButtonToggleGroup while stickersTabLayout is a TabLayout. Code that expects
     * tab APIs on this field will not compile.
     */
    public final MaterialButtonToggleGroup stickersTabLayout2;
    public final ConstraintLayout stickersView;
    public final TabLayout tabLayout;
    /**
     * Not a constructor argument: the constructor fills it by looking up edit_text_hint in
     * rootView. editTextHint uses the same id, so both fields refer to one view.
     */
    public final android.widget.TextView addTextHint;
    public final ConstraintLayout textEditor;
    public final ConstraintLayout toolbar;
    public final MaterialButton undoButton;
    /** The hint over the canvas to tap for text, hidden once the text editor opens. */
    public final TextView editTextHint;

    /**
     * Forty-six children arrive positionally, and many share a type (MaterialButton, ImageView,
     * ViewPager2, TabLayout, View, ConstraintLayout). A shift in bind's argument list that keeps
     * types aligned therefore compiles and silently rebinds views, for example bgPager and
     * borderPager trading places.
     */
    public EditorBinding(ConstraintLayout rootView, MaterialButton addBorderBtn, MaterialButton addPhotoBtn, MaterialButton addPhotoBtn2, ConstraintLayout backgroundView, View bgLine, ViewPager2 bgPager, TabLayout bgTabLayout, View borderLine, ViewPager2 borderPager, TabLayout borderTabLayout, ConstraintLayout borderView, BrushDrawingView brush, ImageView closeBackgroundBtn, ImageView closeBorderBtn, ImageView closeBtn, ImageView closeStickersBtn, DrawColorPreview colorPreview, ColorSeekBar colorSeekBar2, ImageView doneDrawBtn, View drLine, ViewPager2 drawPager, TabLayout drawTabLayout, ConstraintLayout drawView, MaterialButton edBtnDraw, MaterialButton edBtnEmoji, MaterialButton edBtnText, MaterialButton editorBack, HorizontalScrollView editorButtons, View line, ImageView lockMove, ViewPager2 pager, PhotoEditorView photoEditorView, MaterialButton redoButton, MaterialButton saveButton, ImageView showKeyboard, DrawImageSizePreview sizeImagePreview, HorizontalScrollView ssScroll, View stickersLine, ViewPager2 stickersPager, TabLayout stickersTabLayout, MaterialButtonToggleGroup stickersTabLayout2, ConstraintLayout stickersView, TabLayout tabLayout, ConstraintLayout textEditor, ConstraintLayout toolbar, MaterialButton undoButton) {
        this.rootView = rootView;
        this.addBorderBtn = addBorderBtn;
        this.addPhotoBtn = addPhotoBtn;
        this.addPhotoBtn2 = addPhotoBtn2;
        this.backgroundView = backgroundView;
        this.bgLine = bgLine;
        this.bgPager = bgPager;
        this.bgTabLayout = bgTabLayout;
        this.borderLine = borderLine;
        this.borderPager = borderPager;
        this.borderTabLayout = borderTabLayout;
        this.borderView = borderView;
        this.brush = brush;
        this.closeBackgroundBtn = closeBackgroundBtn;
        this.closeBorderBtn = closeBorderBtn;
        this.closeBtn = closeBtn;
        this.closeStickersBtn = closeStickersBtn;
        this.colorPreview = colorPreview;
        this.colorSeekBar2 = colorSeekBar2;
        this.doneDrawBtn = doneDrawBtn;
        this.drLine = drLine;
        this.drawPager = drawPager;
        this.drawTabLayout = drawTabLayout;
        this.drawView = drawView;
        this.edBtnDraw = edBtnDraw;
        this.edBtnEmoji = edBtnEmoji;
        this.edBtnText = edBtnText;
        this.editorBack = editorBack;
        this.editorButtons = editorButtons;
        this.line = line;
        this.lockMove = lockMove;
        this.pager = pager;
        this.photoEditorView = photoEditorView;
        this.redoButton = redoButton;
        this.saveButton = saveButton;
        this.showKeyboard = showKeyboard;
        this.sizeImagePreview = sizeImagePreview;
        this.ssScroll = ssScroll;
        this.stickersLine = stickersLine;
        this.stickersPager = stickersPager;
        this.stickersTabLayout = stickersTabLayout;
        this.stickersTabLayout2 = stickersTabLayout2;
        this.stickersView = stickersView;
        this.tabLayout = tabLayout;
        // Resolved here rather than in bind, so it needs rootView to already hold the inflated
        // tree. A missing id leaves it null, and a view that is not a TextView throws
        // ClassCastException.
        this.addTextHint = rootView.findViewById(R.id.edit_text_hint);
        this.textEditor = textEditor;
        this.toolbar = toolbar;
        this.undoButton = undoButton;
        // Repeats the lookup for addTextHint. findViewById returns the same view object each time,
        // so the two fields are always identical.
        this.editTextHint = rootView.findViewById(R.id.edit_text_hint);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated against parent but detached, so parent still supplies its layout
     * params, and it is added only when attachToParent is true. In that case a null parent makes
     * addView throw.
     */
    public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_editor, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EditorBinding bind(View root) {
        // Ids mix naming styles (bgPager beside bg_tab_layout, save_button beside redoButton), so
        // each line must match the layout's exact id. Each result is cast to its parameter type at
        // this call, so a view of another type throws ClassCastException, while an absent id
        // passes null.
        return new EditorBinding((ConstraintLayout) root,
                root.findViewById(R.id.add_border_btn),
                root.findViewById(R.id.add_photo_btn),
                root.findViewById(R.id.add_photo_btn2),
                root.findViewById(R.id.backgroundView),
                root.findViewById(R.id.bg_line),
                root.findViewById(R.id.bgPager),
                root.findViewById(R.id.bg_tab_layout),
                root.findViewById(R.id.border_line),
                root.findViewById(R.id.borderPager),
                root.findViewById(R.id.border_tab_layout),
                root.findViewById(R.id.borderView),
                root.findViewById(R.id.brush),
                root.findViewById(R.id.closeBackgroundBtn),
                root.findViewById(R.id.closeBorderBtn),
                root.findViewById(R.id.closeBtn),
                root.findViewById(R.id.closeStickersBtn),
                root.findViewById(R.id.color_preview),
                root.findViewById(R.id.color_seek_bar2),
                root.findViewById(R.id.done_draw_btn),
                root.findViewById(R.id.dr_line),
                root.findViewById(R.id.drawPager),
                root.findViewById(R.id.draw_tab_layout),
                root.findViewById(R.id.drawView),
                root.findViewById(R.id.ed_btn_draw),
                root.findViewById(R.id.ed_btn_emoji),
                root.findViewById(R.id.ed_btn_text),
                root.findViewById(R.id.editor_back),
                root.findViewById(R.id.editorButtons),
                root.findViewById(R.id.line),
                root.findViewById(R.id.lockMove),
                root.findViewById(R.id.pager),
                root.findViewById(R.id.photoEditorView),
                root.findViewById(R.id.redoButton),
                root.findViewById(R.id.save_button),
                root.findViewById(R.id.showKeyboard),
                root.findViewById(R.id.size_image_preview),
                root.findViewById(R.id.ss_scroll),
                root.findViewById(R.id.stickers_line),
                root.findViewById(R.id.stickersPager),
                root.findViewById(R.id.stickers_tab_layout),
                root.findViewById(R.id.stickers_tab_layout2),
                root.findViewById(R.id.stickersView),
                root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.textEditor),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.undoButton));
    }
}
