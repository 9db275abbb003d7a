package app.callbacks;

import bg.Function1;
import cg.Intrinsics;
import cg.Lambda;
import databinding.SettingBinding;
import pf.Unit;
import sticker.ly.frg.SettingFragment;

/**
 * Puts each emitted string into the setting text view.
 */
public final class SettingTextUpdater extends Lambda implements Function1 {
    public final SettingFragment fragment;

    @Override
    public final Object invoke(Object value) {
        String text = (String) value;
        SettingBinding binding = this.fragment.binding;
        // The binding exists only while the view does, so this throws if a value arrives after the
        // view is gone.
        Intrinsics.checkNotNull(binding);
        binding.settingText.setText(text);
        return Unit.INSTANCE;
    }

    public SettingTextUpdater(SettingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
