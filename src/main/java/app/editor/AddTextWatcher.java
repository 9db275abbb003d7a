/*
 * Keeps the add-text screen's done button in step with its text editor. After each edit the button
 * is shown when the editor holds at least one character and hidden otherwise. Only
 * afterTextChanged does any work; the other two callbacks just check their argument.
 */
package app.editor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.frg.AddTextFragment;
import sticker.ly.databinding.AddTextBinding;

public final class AddTextWatcher implements TextWatcher {
    final AddTextFragment fragment;

    public AddTextWatcher(AddTextFragment addTextFragment) {
        fragment = addTextFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        AddTextFragment addTextFragment = fragment;
        Intrinsics.checkNotNullParameter(editable, "s");
        try {
            AddTextBinding addTextBinding = addTextFragment.binding;
            Intrinsics.checkNotNull(addTextBinding);
            ImageView imageView = addTextBinding.doneBtn;
            AddTextBinding addTextBinding2 = addTextFragment.binding;
            Intrinsics.checkNotNull(addTextBinding2);
            CharSequence text = addTextBinding2.addTextEditor.getText();
            Intrinsics.checkNotNullExpressionValue(text, "binding.addTextEditor.text");
            boolean hasText = false;
            if (text.length() > 0) {
                hasText = true;
            }
            // 0 shows the button and 4 hides it while keeping its layout space, so an empty editor
            // (length 0) leaves the button invisible.
            imageView.setVisibility(hasText ? 0 : 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
