/*
 * Binds a header row: a title, two subtitles, an icon loaded with Glide and an optional
 * animate_icon. Each bind replays an entrance animation. The text fades in from transparent over
 * 1500 ms. The icon fades in, slides from beyond the start edge and spins a full turn over 1000
 * ms.
 */
package app.holder.sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import sticker.ly.R;
import sticker.ly.data.TitleModel;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subTitleView;
    public final TextView subTitle2View;

    public final ImageView iconView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.item_title);
        this.subTitleView = view.findViewById(R.id.item_text);
        this.subTitle2View = view.findViewById(R.id.item_text2);
        this.iconView = view.findViewById(R.id.item_icon);
    }

    public final void bind(TitleModel titleModel){
        titleView.setText(titleModel.getTitle());
        subTitleView.setText(titleModel.getSub_title());
        // An empty subtitle is removed from the layout with GONE, while subTitle2View stays shown
        // whatever its text.
        subTitleView.setVisibility(titleModel.getSub_title().isEmpty() ? View.GONE : View.VISIBLE);
        subTitle2View.setText(titleModel.getSub_title2());

        // The icon slides in from the start edge, mirrored for right-to-left layouts
        float translation = (float) itemView.getResources().getDimensionPixelSize(R.dimen.tray_size);
        int direction = itemView.getResources().getConfiguration().getLayoutDirection();
        // getLayoutDirection is 0 for left-to-right, which gives sign 1, and 1 for right-to-left,
        // which gives -1.
        float sign = (direction == 0 ? 1 : -1);
        translation *= -sign;
        float rotation = 360f * sign;
        itemView.findViewById(R.id.animate_icon).setVisibility(titleModel.getShowAnimate() ? View.VISIBLE : View.GONE);

        // Load the image
        Glide.with(itemView).load(titleModel.getIcon()).into(iconView);

        // Set initial state
        titleView.setAlpha(0f);
        subTitleView.setAlpha(0f);
        subTitle2View.setAlpha(0f);
        iconView.setAlpha(0f);
        // With a 48 px tray_size, left-to-right starts the icon at -144 px and spins it +360
        // degrees. Right-to-left starts it at +144 px and spins it -360 degrees.
        iconView.setTranslationX(3 * translation);

        // Start the text fade-in animation
        titleView.animate().alpha(1)
                .setDuration(1500)
                .start();
        subTitleView.animate().alpha(1)
                .setDuration(1500)
                .start();
        subTitle2View.animate().alpha(1)
                .setDuration(1500)
                .start();

        // Start the icon slide-in animation
        iconView.animate().alpha(1)
                .translationX(0)
                .rotationBy(rotation)
                .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setDuration(1000)
                .start();
    }
}
