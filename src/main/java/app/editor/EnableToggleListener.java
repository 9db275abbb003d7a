/*
 * Ties a border on/off switch to the border color list. The checked state turns the list's
 * clickable and enabled flags on or off together. Unchecking also reports a null color to the
 * fragment's color callback.
 */
package app.editor;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ColorChangeCallback;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.databinding.BorderBinding;

public final class EnableToggleListener implements CompoundButton.OnCheckedChangeListener {
    final BorderFragment fragment;

    public EnableToggleListener(BorderFragment borderFragment) {
        fragment = borderFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int noColor = BorderFragment.NO_COLOR;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The binding is asserted non-null before each use, so the switch must not fire after the
        // fragment's view is destroyed.
        BorderBinding borderBinding = fragment.binding;
        Intrinsics.checkNotNull(borderBinding);
        ((RecyclerView) borderBinding.recyclerView).setClickable(isChecked);
        BorderBinding borderBinding2 = fragment.binding;
        Intrinsics.checkNotNull(borderBinding2);
        ((RecyclerView) borderBinding2.recyclerView).setEnabled(isChecked);
        // Only the off transition sends null; turning the switch back on reports no color by
        // itself.
        if (!isChecked) {
            ColorChangeCallback colorChangeCallback = fragment.colorCallback;
            if (colorChangeCallback != null) {
                colorChangeCallback.onColorSelected(null);
            }
        }
    }
}
