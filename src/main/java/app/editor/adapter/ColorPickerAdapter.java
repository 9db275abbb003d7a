/*
 * Builds one of three fixed color palettes and shows it in a RecyclerView as a grid of swatches,
 * marking the entry that matches the current selection. The constructor chooses the palette from
 * its int argument. It fills the colors list from resource colors and the shared gradientPresets,
 * then tags every entry with a ColorTarget. getItemViewType splits entries on their first stop: a
 * zero stop gets the remove-color layout, and any other value gets a gradient swatch with a check
 * mark. setSelectedColor stores the model that onBindViewHolder and findSelectedIndex compare
 * against, and clicks on remove rows go to the clickListener field.
 */
package app.editor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.util2.ColorTarget;
import sticker.ly.R;
import sticker.ly.maker.models.ColorModel;
import sticker.ly.maker.models.ColorType;
import sticker.ly.maker.models.PatternGradientModel;

public final class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final and assigned once by the constructor; adapter positions are indices into this list, so
     * its order is the on-screen order.
     */
    public final List<ColorModel> colors;

    /**
     * In the code here, only the remove-color rows call this, and when it is null their clicks are
     * ignored.
     */
    public ColorClickListener clickListener;

    /**
     * Created from the constructor's context and used by onCreateViewHolder for both row layouts.
     */
    public LayoutInflater inflater;

    /**
     * Twenty-three preset gradients, each an orientation with two or three stops, built once when
     * the class loads and shared by every adapter instance; the text and label palettes append one
     * ColorModel per preset in this order.
     */
    public static final ArrayList gradientPresets;

    /**
     * Null until setSelectedColor runs; the check mark in onBindViewHolder and findSelectedIndex
     * both compare against it.
     */
    public ColorModel selectedColor;
    /**
     * Used in onBindViewHolder to resolve the black check tint for all-white swatches.
     */
    public Context context;

    static {
        // A raw list is stored in the raw static field; the constructor and buildColorList read it
        // back as a list of PatternGradientModel through an unchecked assignment.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.BL_TR, new int[]{Color.parseColor("#EAF599"), Color.parseColor("#7BF6F5")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#63C1FE"), Color.parseColor("#FBC1F2")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#6FE9D3"), Color.parseColor("#9082E6")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#FED3FE"), Color.parseColor("#FBCBBF")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#9DF1EC"), Color.parseColor("#4ACBC3")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FFB983"), Color.parseColor("#FE6DE5")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#C9FEBE"), Color.parseColor("#FEADBA")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FA7491"), Color.parseColor("#FF9A88")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FD7096"), Color.parseColor("#FEE331")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#00A9C1"), Color.parseColor("#E6F97E")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#19D2E5"), Color.parseColor("#4326CA")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FCAC39"), Color.parseColor("#FF4A86")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FECF08"), Color.parseColor("#FE18BD")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#31D9FF"), Color.parseColor("#F08887"), Color.parseColor("#FF5E4F")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#42C14A"), Color.parseColor("#00AB81"), Color.parseColor("#003B8E")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#004ABF"), Color.parseColor("#CB33A5"), Color.parseColor("#F76061")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.BL_TR, new int[]{Color.parseColor("#9BEFE1"), Color.parseColor("#4925F4")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.BL_TR, new int[]{Color.parseColor("#FF7BF5"), Color.parseColor("#5A86FF")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FAC8FC"), Color.parseColor("#D100E0")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#36D08E"), Color.parseColor("#C8E077"), Color.parseColor("#FF54CE")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#8977EB"), Color.parseColor("#35F4FB"), Color.parseColor("#F5FE7E")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#634EF4"), Color.parseColor("#EBC7FA"), Color.parseColor("#5FE9C9")}));
        arrayList.add(new PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#6DCDD0"), Color.parseColor("#BDD7B9"), Color.parseColor("#FFA86D")}));
        gradientPresets = arrayList;
    }

    /**
     * Chooses the palette from i. 1 gives the 68-entry text palette: a single-stop ColorType.ONE
     * entry, five id-tagged colors, 37 solids, 23 presets and 2 extra gradients. 2 gives the
     * 43-entry border palette, with a transparent entry first and no gradients. 3 gives the
     * 63-entry label palette from buildColorList. Any other value leaves the list empty, so
     * getItemCount returns 0.
     */
    public ColorPickerAdapter(FragmentActivity context, int i) {
        ArrayList<ColorModel> colorModels = new ArrayList<>();
        switch (i) {
            case 1:
                colorModels.add(new ColorModel(ColorType.ONE, new int[]{-16777216}));
                colorModels.add(createNamedColor(context, "5", R.color.cc4));
                colorModels.add(createNamedColor(context, "4", R.color.cc3));
                colorModels.add(createNamedColor(context, "3", R.color.cc2));
                colorModels.add(createNamedColor(context, "2", R.color.h1));
                colorModels.add(createNamedColor(context, "1", R.color.white));
                colorModels.add(createSolidColor(context, R.color.c21));
                colorModels.add(createSolidColor(context, R.color.light_pink));
                colorModels.add(createSolidColor(context, R.color.light_coral));
                colorModels.add(createSolidColor(context, R.color.coral));
                colorModels.add(createSolidColor(context, R.color.fire_brick));
                colorModels.add(createSolidColor(context, R.color.brown));
                colorModels.add(createSolidColor(context, R.color.red));
                colorModels.add(createSolidColor(context, R.color.beige));
                colorModels.add(createSolidColor(context, R.color.khaki));
                colorModels.add(createSolidColor(context, R.color.burly_wood));
                colorModels.add(createSolidColor(context, R.color.temp_1_c1));
                colorModels.add(createSolidColor(context, R.color.c24));
                colorModels.add(createSolidColor(context, R.color.c23));
                colorModels.add(createSolidColor(context, R.color.c22));
                colorModels.add(createSolidColor(context, R.color.c20));
                colorModels.add(createSolidColor(context, R.color.c19));
                colorModels.add(createSolidColor(context, R.color.c18));
                colorModels.add(createSolidColor(context, R.color.c17));
                colorModels.add(createSolidColor(context, R.color.c16));
                colorModels.add(createSolidColor(context, R.color.c15));
                colorModels.add(createSolidColor(context, R.color.c14));
                colorModels.add(createSolidColor(context, R.color.c13));
                colorModels.add(createSolidColor(context, R.color.c12));
                colorModels.add(createSolidColor(context, R.color.c11));
                colorModels.add(createSolidColor(context, R.color.c10));
                colorModels.add(createSolidColor(context, R.color.c9));
                colorModels.add(createSolidColor(context, R.color.c8));
                colorModels.add(createSolidColor(context, R.color.deep_sky_blue));
                colorModels.add(createSolidColor(context, R.color.c7));
                colorModels.add(createSolidColor(context, R.color.temp_1_c2));
                colorModels.add(createSolidColor(context, R.color.c6));
                colorModels.add(createSolidColor(context, R.color.c29));
                colorModels.add(createSolidColor(context, R.color.c5));
                colorModels.add(createSolidColor(context, R.color.c4));
                colorModels.add(createSolidColor(context, R.color.c3));
                colorModels.add(createSolidColor(context, R.color.c2));
                colorModels.add(createSolidColor(context, R.color.c1));

                // Each preset becomes a new ColorModel built from the preset's orientation and
                // stop array, appended after the solids so the gradients fill the end of the grid.
                ArrayList<PatternGradientModel> gradientColors = gradientPresets;
                for (int i4 = 0; i4 < gradientColors.size(); i4++) {
                    colorModels.add(new ColorModel(gradientColors.get(i4).getOrientation(), gradientColors.get(i4).getColors()));
                }

                colorModels.add(new ColorModel(GradientDrawable.Orientation.TL_BR, ContextCompat.getColor(context, R.color.orchid), ContextCompat.getColor(context, R.color.royal_blue)));
                colorModels.add(new ColorModel(GradientDrawable.Orientation.TOP_BOTTOM, ContextCompat.getColor(context, R.color.medium_spring_green), ContextCompat.getColor(context, R.color.deep_sky_blue)));

                // Tagging runs after the whole list is built, so every entry added above in this
                // case, presets included, gets the TEXT target.
                Iterator<ColorModel> iterator = colorModels.iterator();
                while (iterator.hasNext()) {
                    iterator.next().colorFor = ColorTarget.TEXT;
                }
                break;
            case 2:
                // The border palette repeats the text palette's solids with temp_2_c1 in place of
                // red, temp_1_c2 moved before c7 and deep_sky_blue left out, and it ends without
                // any gradient entries.
                colorModels.add(new ColorModel(ColorType.ONE, new int[]{-16777216}));
                colorModels.add(createNamedColor(context, "5", R.color.cc4));
                colorModels.add(createNamedColor(context, "4", R.color.cc3));
                colorModels.add(createNamedColor(context, "3", R.color.cc2));
                colorModels.add(createNamedColor(context, "2", R.color.h1));
                colorModels.add(createNamedColor(context, "1", R.color.white));
                colorModels.add(createSolidColor(context, R.color.c21));
                colorModels.add(createSolidColor(context, R.color.light_pink));
                colorModels.add(createSolidColor(context, R.color.light_coral));
                colorModels.add(createSolidColor(context, R.color.coral));
                colorModels.add(createSolidColor(context, R.color.fire_brick));
                colorModels.add(createSolidColor(context, R.color.brown));
                colorModels.add(createSolidColor(context, R.color.temp_2_c1));
                colorModels.add(createSolidColor(context, R.color.beige));
                colorModels.add(createSolidColor(context, R.color.khaki));
                colorModels.add(createSolidColor(context, R.color.burly_wood));
                colorModels.add(createSolidColor(context, R.color.temp_1_c1));
                colorModels.add(createSolidColor(context, R.color.c24));
                colorModels.add(createSolidColor(context, R.color.c23));
                colorModels.add(createSolidColor(context, R.color.c22));
                colorModels.add(createSolidColor(context, R.color.c20));
                colorModels.add(createSolidColor(context, R.color.c19));
                colorModels.add(createSolidColor(context, R.color.c18));
                colorModels.add(createSolidColor(context, R.color.c17));
                colorModels.add(createSolidColor(context, R.color.c16));
                colorModels.add(createSolidColor(context, R.color.c15));
                colorModels.add(createSolidColor(context, R.color.c14));
                colorModels.add(createSolidColor(context, R.color.c13));
                colorModels.add(createSolidColor(context, R.color.c12));
                colorModels.add(createSolidColor(context, R.color.c11));
                colorModels.add(createSolidColor(context, R.color.c10));
                colorModels.add(createSolidColor(context, R.color.c9));
                colorModels.add(createSolidColor(context, R.color.c8));
                colorModels.add(createSolidColor(context, R.color.temp_1_c2));
                colorModels.add(createSolidColor(context, R.color.c7));
                colorModels.add(createSolidColor(context, R.color.c6));
                colorModels.add(createSolidColor(context, R.color.c29));
                colorModels.add(createSolidColor(context, R.color.c5));
                colorModels.add(createSolidColor(context, R.color.c4));
                colorModels.add(createSolidColor(context, R.color.c3));
                colorModels.add(createSolidColor(context, R.color.c2));
                colorModels.add(createSolidColor(context, R.color.c1));
                // Inserting the zero entry at index 0 shifts every other entry down by one, so
                // position 0 shows the remove-color layout and the ColorType.ONE entry moves to
                // position 1.
                colorModels.add(0, new ColorModel(ColorType.ONE, new int[]{0}));

                Iterator<ColorModel> iterator2 = colorModels.iterator();
                while (iterator2.hasNext()) {
                    // Runs after the insert at index 0, so the transparent entry is tagged BORDER
                    // along with the rest.
                    iterator2.next().colorFor = ColorTarget.BORDER;
                }
                break;
            case 3:
                // buildColorList already puts the transparent entry at index 0 and sets no target;
                // the loop below tags its fresh list as LABEL.
                colorModels = buildColorList(context);

                Iterator<ColorModel> iterator3 = colorModels.iterator();
                while (iterator3.hasNext()) {
                    iterator3.next().colorFor = ColorTarget.LABEL;
                }
                break;
        }
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.colors = colorModels;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Resolves the resource color once per stop and passes it as both stops, so the model has two
     * equal stops that draw as a flat fill and gives findSelectedIndex a second stop to compare;
     * with equal stops the TR_BL orientation has no visible effect.
     */
    public static ColorModel createSolidColor(Context context, int colorResId) {
        return new ColorModel(GradientDrawable.Orientation.TR_BL,
                ContextCompat.getColor(context, colorResId), ContextCompat.getColor(context, colorResId));
    }

    /**
     * Same two equal stops as createSolidColor, but with TL_BR orientation and an id taken from
     * name; the palettes use ids "5" down to "1" for the five resource colors placed right after
     * the single-stop entry.
     */
    public static ColorModel createNamedColor(Context context, String name, int colorResId) {
        ColorModel model = new ColorModel(GradientDrawable.Orientation.TL_BR,
                ContextCompat.getColor(context, colorResId), ContextCompat.getColor(context, colorResId));
        model.setId(name);
        return model;
    }

    /**
     * Builds the 63-entry label palette, returning a new list on each call. After the insert at
     * index 0, the order is the transparent entry, the Color.BLACK entry, five id-tagged colors,
     * 34 solids without the temp_ colors or the deep_sky_blue solid, the 23 presets and two extra
     * gradients.
     */
    public static ArrayList<ColorModel> buildColorList(Context context) {
        ArrayList<ColorModel> colors = new ArrayList<>();

        // Add named/special colors
        colors.add(new ColorModel(ColorType.ONE, new int[]{Color.BLACK}));
        colors.add(createNamedColor(context, "5", R.color.cc4));
        colors.add(createNamedColor(context, "4", R.color.cc3));
        colors.add(createNamedColor(context, "3", R.color.cc2));
        colors.add(createNamedColor(context, "2", R.color.h1));
        colors.add(createNamedColor(context, "1", R.color.white));

        // Add solid colors
        colors.add(createSolidColor(context, R.color.c21));
        colors.add(createSolidColor(context, R.color.light_pink));
        colors.add(createSolidColor(context, R.color.light_coral));
        colors.add(createSolidColor(context, R.color.coral));
        colors.add(createSolidColor(context, R.color.fire_brick));
        colors.add(createSolidColor(context, R.color.brown));
        colors.add(createSolidColor(context, R.color.red));
        colors.add(createSolidColor(context, R.color.beige));
        colors.add(createSolidColor(context, R.color.khaki));
        colors.add(createSolidColor(context, R.color.burly_wood));
        colors.add(createSolidColor(context, R.color.c24));
        colors.add(createSolidColor(context, R.color.c23));
        colors.add(createSolidColor(context, R.color.c22));
        colors.add(createSolidColor(context, R.color.c20));
        colors.add(createSolidColor(context, R.color.c19));
        colors.add(createSolidColor(context, R.color.c18));
        colors.add(createSolidColor(context, R.color.c17));
        colors.add(createSolidColor(context, R.color.c16));
        colors.add(createSolidColor(context, R.color.c15));
        colors.add(createSolidColor(context, R.color.c14));
        colors.add(createSolidColor(context, R.color.c13));
        colors.add(createSolidColor(context, R.color.c12));
        colors.add(createSolidColor(context, R.color.c11));
        colors.add(createSolidColor(context, R.color.c10));
        colors.add(createSolidColor(context, R.color.c9));
        colors.add(createSolidColor(context, R.color.c8));
        colors.add(createSolidColor(context, R.color.c7));
        colors.add(createSolidColor(context, R.color.c6));
        colors.add(createSolidColor(context, R.color.c29));
        colors.add(createSolidColor(context, R.color.c5));
        colors.add(createSolidColor(context, R.color.c4));
        colors.add(createSolidColor(context, R.color.c3));
        colors.add(createSolidColor(context, R.color.c2));
        colors.add(createSolidColor(context, R.color.c1));

        // Add gradient colors
        ArrayList<PatternGradientModel> gradientColors = gradientPresets;
        // Same preset expansion as the text palette, so both list the presets in the same order
        // after the solids.
        for (int i = 0; i < gradientColors.size(); i++) {
            colors.add(new ColorModel(gradientColors.get(i).getOrientation(), gradientColors.get(i).getColors()));
        }

        // Add special gradient colors
        colors.add(new ColorModel(GradientDrawable.Orientation.TL_BR, ContextCompat.getColor(context, R.color.orchid), ContextCompat.getColor(context, R.color.royal_blue)));
        colors.add(new ColorModel(GradientDrawable.Orientation.TOP_BOTTOM, ContextCompat.getColor(context, R.color.medium_spring_green), ContextCompat.getColor(context, R.color.deep_sky_blue)));

        // Add transparent color at beginning
        colors.add(0, new ColorModel(ColorType.ONE, new int[]{0}));

        return colors;
    }

    /**
     * Scans from index 0 and returns the first entry whose first two stops equal the selection's
     * first two stops, or -1 when none match. Orientation and any third stop are ignored, so a
     * three-stop preset matches any entry sharing its first two stops. For example, a selection
     * whose two stops both equal the resolved R.color.red matches the solid built from that
     * resource.
     */
    public final int findSelectedIndex() {
        for (int i = 0; i < colors.size(); i++) {
            // Any exception from the comparison, such as a null selection or an entry with fewer
            // than two stops, is printed and that index is skipped; a null selection therefore
            // logs once per entry and ends with -1.
            try {
                if (selectedColor.colors[0] == colors.get(i).colors[0]
                        && selectedColor.colors[1] == colors.get(i).colors[1]) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * colorModel must not be null. Every nonzero stop goes through ColorUtils.setAlphaComponent with 255,
     * and zero stops stay 0 so a transparent selection remains transparent. The array is changed
     * in place, so the caller's model changes as well.
     */
    public final void setSelectedColor(ColorModel colorModel) {
        int i;
        selectedColor = colorModel;
        // Example: a stop of 0x80FF0000 becomes 0xFFFF0000, so a selection that differs from a
        // palette entry only in alpha can match it in findSelectedIndex.
        for (i = 0; i < selectedColor.colors.length; i++) {
            if (selectedColor.colors[i] != 0) {
                selectedColor.colors[i] = ColorUtils.setAlphaComponent(selectedColor.colors[i], 255);
            }
        }
    }

    public final int getItemCount() { return colors.size(); }

    // Transparent entries are shown with the remove-color layout
    public final int getItemViewType(int position) {
        // Only stop 0 decides; with the border palette, position 0 (the inserted zero entry)
        // returns 2 and position 1 returns 1.
        return colors.get(position).colors[0] == 0 ? 2 : 1;
    }

    /**
     * getItemViewType returns only 1 or 2, so one of the two branches always runs and the holder
     * class matches the cast made in onBindViewHolder.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = this.inflater;
        switch (viewType) {
            case 1:
                View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
                holder = new ColorViewHolder(view);
                break;
            case 2:
                View view2 = inflater.inflate(R.layout.remove_color_item_list, parent, false);
                holder = new RemoveColorViewHolder(view2);
                break;
        }
        return holder;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the entry with the same rule onCreateViewHolder received,
        // which is what makes the holder casts below valid.
        int viewType = getItemViewType(position);
        List<ColorModel> colors = this.colors;
        switch (viewType) {
            case 1:
                ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
                ColorModel color = colors.get(position);
                View newColorPickerView = colorViewHolder.colorView;
                ImageView checkImage = colorViewHolder.checkImage;
                // A fresh drawable is built on every bind from the model's orientation and full
                // stop array, so two- and three-stop entries both render; setCornerRadius takes
                // pixels, not dp.
                GradientDrawable gradientDrawable = new GradientDrawable(color.getOrientation(), color.colors);
                gradientDrawable.setCornerRadius(6.0f);

                // A 2-pixel black outline is added whenever the first stop is exactly opaque
                // white, including gradients that start with white.
                if (color.colors[0] == Color.WHITE) {
                    gradientDrawable.setStroke(2, Color.BLACK); // Add a black stroke for white color
        }

                newColorPickerView.setBackground(gradientDrawable);
                // Relies on ColorModel.equals against selectedColor; while selectedColor is null
                // the call throws, the trace is printed and the check keeps whatever visibility
                // the recycled view already had.
                try {
                    checkImage
                            .setVisibility(selectedColor.equals(color) ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A swatch with both stops white gets a black check; every other type-1 row has a
                // nonzero first stop by getItemViewType, so the else branch always gives it a
                // white check.
                if (color.colors[0] == Color.WHITE && color.colors[1] == Color.WHITE) {
                    checkImage.setImageTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.black)));
                    checkImage.setImageResource(R.drawable.check_circle);

                } else if (color.colors[0] != 0){
                    checkImage.setImageTintList(
                            ColorStateList.valueOf(Color.WHITE));
                    checkImage.setImageResource(R.drawable.check_circle);
                }

                // A new listener carrying this row's model is set on every bind, so a recycled row
                // never keeps a previous entry's model.
                colorViewHolder.itemView.setOnClickListener(
                        new app.editor.adapter.ColorClickListener(this, color));
                break;
            case 2:
                RemoveColorViewHolder removeColorViewHolder = (RemoveColorViewHolder) holder;
                ColorModel color2 = colors.get(position);
                View removeColorBackground = removeColorViewHolder.colorView;
                // The remove row is drawn as a white filled rectangle with a black outlined
                // rectangle layered on top; LayerDrawable paints layers in array order, so the
                // stroke sits over the fill.
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
                shapeDrawable.getPaint().setColor(Color.WHITE);
                ShapeDrawable shapeDrawable2 = new ShapeDrawable(new RectShape());
                shapeDrawable2.getPaint().setStyle(Paint.Style.STROKE);
                shapeDrawable2.getPaint().setColor(Color.BLACK);
                Drawable[] layers = {shapeDrawable, shapeDrawable2};
                removeColorBackground.setBackground(new LayerDrawable(layers));
                break;
        }
    }

    /**
     * Holds the swatch view whose background onBindViewHolder replaces and the check image whose
     * visibility and tint it sets, both found in color_picker_item_list.
     */
    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkImage;
        public final View colorView;

        public ColorViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.color_picker_view);
            colorView = findViewById;
            ImageView imageView = (ImageView) view.findViewById(R.id.check_image);
            checkImage = imageView;
        }
    }

    /**
     * Its click listener is set once here and looks up the model at click time through
     * getBindingAdapterPosition, so it reports the entry bound when the click happens, not the one
     * present at creation; as an inner class it reads the adapter's clickListener and colors
     * directly.
     */
    public final class RemoveColorViewHolder extends RecyclerView.ViewHolder {
        public final View colorView;

        public RemoveColorViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.color_picker_view);
            colorView = findViewById;
            ImageView checkImage = (ImageView) view.findViewById(R.id.check_image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // Checked at click time, so a listener assigned after the rows were created
                    // still receives clicks.
                    if (clickListener != null) {
                                        clickListener
                                                .onColorSelected(colors
                                                        .get(RemoveColorViewHolder.this
                                                                .getBindingAdapterPosition()));
                                    }
                }
            });
        }
    }

    /**
     * An implementation is stored in clickListener; the model passed is the list's own entry
     * object, taken from colors by position.
     */
    public interface ColorClickListener {
        void onColorSelected(ColorModel model);
    }
}
