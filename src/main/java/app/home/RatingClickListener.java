/*
 * Handles clicks on the star row of the rate dialog. It repaints every star as selected or not,
 * stores the tapped star's numeric tag in activity.pendingIndex, enables the container only for a
 * tag above 0, and swaps the face image and title by rating. RateAppClickListener later reads
 * pendingIndex to choose where a submit goes.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;

import sticker.ly.R;
import sticker.ly.activities.HomeActivity;

public final class RatingClickListener implements View.OnClickListener {
    public RatingClickListener(HomeActivity activity, LinearLayout container, ImageView img, TextView ratingText) {

        this.activity = activity;
        this.container = container;
        this.img = img;
        this.ratingText = ratingText;
    }

    public final HomeActivity activity;
    public final LinearLayout container;
    public final ImageView img;
    public final TextView ratingText;

    @Override
    public final void onClick(View v) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageView img = this.img;
        Intrinsics.checkNotNullParameter(img, "$img");
        TextView ratingText = this.ratingText;
        Intrinsics.checkNotNullParameter(ratingText, "$ratingText");
        boolean diselect = false;

        // Once the tapped star is reached, every following star is selected too
        for (Object item : CollectionsKt.asReversed(activity.getRatingExtraButtons())) {
            ImageView star = (ImageView) item;
            if (star != null) {
                star.setSelected(star.getId() == v.getId() || diselect);
            }
            Boolean selected = star != null ? star.isSelected() : null;
            // A null entry in ratingExtraButtons fails here, so every slot must hold a view.
            Intrinsics.checkNotNull(selected);
            if (selected) {
                star.setImageResource(R.drawable.zz);
                diselect = true;
                continue;
            }
            star.setImageResource(R.drawable.zy);
        }
        // The tag must be a string holding an integer, or parseInt throws NumberFormatException.
        // It is parsed again for each of its three uses.
        activity.pendingIndex = Integer.parseInt(v.getTag().toString());
        container.setEnabled(Integer.parseInt(v.getTag().toString()) > 0);

        // Tags 4 and 5 share an image and a title. Tags 2 and 3 share a title but not an image.
        // Any other value, such as 0, leaves both unchanged.
        switch (Integer.parseInt(v.getTag().toString())) {
            case 5:
            case 4: {
                img.setImageResource(R.drawable.zu);
                ratingText.setText(R.string.rate_title_3);
                break;
            }
            case 1: {
                img.setImageResource(R.drawable.zs);
                ratingText.setText(R.string.rate_title_2);
                break;
            }
            case 2: {
                img.setImageResource(R.drawable.zr);
                ratingText.setText(R.string.rate_title_1);
                break;
            }
            case 3: {
                img.setImageResource(R.drawable.zt);
                ratingText.setText(R.string.rate_title_1);
                break;
            }
        }

    }


}
