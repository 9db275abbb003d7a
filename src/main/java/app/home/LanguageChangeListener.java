/*
 * Applies the language picked in a dialog to the home screen. On click it reads the chosen index
 * from an IntRef and maps it to a Locale. A language-only Locale then becomes the JVM default and
 * the resources' configuration locale. The full choice is stored through
 * SetLocaleContinuationKt.setLocale, and the activity is recreated so its views load in the new
 * language.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;

import helpers.LanguageLocales;
import kotlin.jvm.internal.Ref;

import java.util.Locale;

import sticker.ly.activities.HomeActivity;

public final class LanguageChangeListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;
    /**
     * A mutable int box. A SelectedIndexListener built with the same IntRef writes the clicked
     * item's index here, and this listener reads it when its own button is pressed.
     */
    public final Ref.IntRef selection;

    public LanguageChangeListener(Ref.IntRef selection, HomeActivity homeActivity) {
        this.selection = selection;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int choice = this.selection.element;
        HomeActivity homeActivity = this.activity;
        // Indexes 1–21 map to the locale with the same number (11 below). Index 0 and any
        // out-of-range value fall back to localDefault, the device's language.
        Locale selected = choice != 1 ? choice != 2 ? choice != 3 ? choice != 4 ? choice != 5 ? choice != 6 ? choice != 7 ? choice != 8 ? choice != 9 ? choice != 10 ? choice != 12 ? choice != 13 ? choice != 14 ? choice != 15 ? choice != 16 ? choice != 17 ? choice != 18 ? choice != 19 ? choice != 20 ? choice != 21 ? homeActivity.localDefault : LanguageLocales.twentyFirstLocale : LanguageLocales.twentiethLocale : LanguageLocales.nineteenthLocale : LanguageLocales.eighteenthLocale : LanguageLocales.seventeenthLocale : LanguageLocales.sixteenthLocale : LanguageLocales.fifteenthLocale : LanguageLocales.fourteenthLocale : LanguageLocales.thirteenthLocale : LanguageLocales.twelfthLocale : LanguageLocales.tenthLocale : LanguageLocales.ninthLocale : LanguageLocales.eighthLocale : LanguageLocales.seventhLocale : LanguageLocales.sixthLocale : LanguageLocales.fifthLocale : LanguageLocales.fourthLocale : LanguageLocales.thirdLocale : LanguageLocales.secondLocale : LanguageLocales.firstLocale;
        // 11 is absent from the chain above, so it first falls through to localDefault and is
        // replaced here.
        if (choice == 11) selected = LanguageLocales.eleventhLocale;
        selected.getDisplayName();
        Locale locale = homeActivity.localDefault;
        locale.getLanguage();
        String language = selected.getLanguage();
        // Only the language code is kept, so any country or variant of the selected Locale is
        // dropped from the default and the configuration. setLocale below still receives the full
        // selected Locale.
        Locale locale2 = language != null ? new Locale(language) : null;
        if (locale2 != null) {
            Locale.setDefault(locale2);
        }
        Resources resources = homeActivity.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        Configuration configuration = resources.getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
        configuration.setLocale(locale2);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        homeActivity.getApplicationContext().createConfigurationContext(configuration);
        SetLocaleContinuationKt.setLocale(homeActivity, selected);
        // Recreating rebuilds the activity so its strings resolve against the updated
        // configuration.
        homeActivity.recreate();
    }
}
