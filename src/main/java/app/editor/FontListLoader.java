/*
 * Fills the font screen's list and shows the incoming text style in it, when invoked with an
 * EditorTextStyle or null. It builds one new FontModel per entry of FontStyles.fontStyles, stores
 * the list on the fragment and submits it to the adapter. For a non-null style it then updates the
 * shadow buttons and marks, rebinds and scrolls to the style's font.
 */
package app.editor;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sticker.ly.databinding.FragmentTextFontBinding;
import kotlin.Unit;
import app.editor.adapter.FontStyles;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.maker.frg.EditorFontsFragment;
import sticker.ly.maker.models.EditorFontStyle;
import sticker.ly.maker.models.EditorTextStyle;
import sticker.ly.maker.models.FontModel;

public final class FontListLoader extends Lambda implements Function1 {

    public final EditorFontsFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        EditorTextStyle editorTextStyle = (EditorTextStyle) obj;
        EditorFontsFragment editorFontsFragment = fragment;
        try {
            ArrayList arrayList = new ArrayList();
            int i = 0;
            // The index loop over the shared array gives a list with exactly fontStyles.length
            // entries, in array order.
            while (true) {
                EditorFontStyle[] editorFontStyleArr = FontStyles.fontStyles;
                if (i >= editorFontStyleArr.length) {
                    break;
                } else {
                    arrayList.add(new FontModel(editorFontStyleArr[i]));
                }
                i++;
            }
            editorFontsFragment.getClass();
            editorFontsFragment.fontList = arrayList;
            ListAdapter adapter = editorFontsFragment.adapter;
            if (adapter != null) {
                adapter.submitList(editorFontsFragment.getFontList());
            }
            // This is stored before the null check, so a null argument also replaces any earlier
            // style; the value is read back just below.
            editorFontsFragment.selectedStyle = editorTextStyle;
            if (editorTextStyle != null) {
                editorFontsFragment.updateButtonStates(editorTextStyle.getShadowStyle());
                EditorTextStyle editorTextStyle2 = editorFontsFragment.selectedStyle;
                Intrinsics.checkNotNull(editorTextStyle2);
                FontModel fontModel = editorTextStyle2.getTextFont();
                // The font is found through FontModel equality. If it is not in the list, indexOf
                // gives -1 and get throws, which the catch below absorbs after the list has
                // already been submitted.
                int indexOf = editorFontsFragment.getFontList().indexOf(fontModel);
                // A font already marked selected is left alone, with no rebind or scroll.
                if (!((FontModel) editorFontsFragment.getFontList().get(indexOf)).isSelected) {
                    ((FontModel) editorFontsFragment.getFontList().get(indexOf)).isSelected = true;
                    RecyclerView.Adapter recyclerAdapter = editorFontsFragment.adapter;
                    Intrinsics.checkNotNull(recyclerAdapter);
                    recyclerAdapter.notifyItemChanged(indexOf, fontModel);
                    FragmentTextFontBinding binding = editorFontsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.textFontsRecyclerView.scrollToPosition(indexOf);
                }
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }

    public FontListLoader(EditorFontsFragment editorFontsFragment) {
        super(1);
        this.fragment = editorFontsFragment;
    }

}
