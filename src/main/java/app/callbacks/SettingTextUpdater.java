/*
 * Function that writes each string it receives into the settings screen's current theme name text
 * view.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.databinding.SettingBinding;
import sticker.ly.frg.SettingFragment;

public final class SettingTextUpdater extends Lambda implements Function1 {
    public final SettingFragment fragment;

    @Override
    public final Object invoke(Object value) {
        String text = (String) value;
        SettingBinding binding = this.fragment.getBinding();
        // A null binding throws NullPointerException, so this may only be invoked while the
        // fragment's view exists.
        Intrinsics.checkNotNull(binding);
        binding.currentThemeName.setText(text);
        return Unit.INSTANCE;
    }

    public SettingTextUpdater(SettingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
