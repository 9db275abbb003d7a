/*
 * Binds the fragment_my_details layout: a toolbar and app bar, a title, a text and two icons, an
 * add button with a help view, and a list with its progress bar. inflate inflates the layout and
 * passes the root to bind, which gathers all ten children by findViewById and stores them in final
 * fields.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_my_details (my pack details). */
public final class MyPackBinding {
    private final CoordinatorLayout rootView;
    /**
     * Typed as a plain View, so callers can use only generic View methods on it without a cast.
     */
    public final View addToWaHelp;
    public final MaterialButton addToWhatsappButton2;
    public final ImageView animateIcon;
    public final ImageView itemIcon;
    public final TextView itemText;
    public final TextView itemTitle;
    public final AppBarLayout mainAppBar;
    public final RecyclerView myPackDetailsRecyclerview;
    public final ProgressBar myPacksDetailsProgressBar;
    public final Toolbar packsDetailsToolbar;

    public MyPackBinding(CoordinatorLayout rootView, View addToWaHelp, MaterialButton addToWhatsappButton2, ImageView animateIcon,
                         ImageView itemIcon, TextView itemText, TextView itemTitle, AppBarLayout mainAppBar,
                         RecyclerView myPackDetailsRecyclerview, ProgressBar myPacksDetailsProgressBar, Toolbar packsDetailsToolbar) {
        this.rootView = rootView;
        this.addToWaHelp = addToWaHelp;
        this.addToWhatsappButton2 = addToWhatsappButton2;
        this.animateIcon = animateIcon;
        this.itemIcon = itemIcon;
        this.itemText = itemText;
        this.itemTitle = itemTitle;
        this.mainAppBar = mainAppBar;
        this.myPackDetailsRecyclerview = myPackDetailsRecyclerview;
        this.myPacksDetailsProgressBar = myPacksDetailsProgressBar;
        this.packsDetailsToolbar = packsDetailsToolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MyPackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens on the next line, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No null checks follow the lookups, so an id missing from the layout leaves that field null,
     * and the failure appears only when a caller touches it. The only eager failure is a
     * ClassCastException when the root is not a CoordinatorLayout. Arguments must stay in
     * constructor order: itemText and itemTitle are both TextView, so swapping them would compile
     * and bind the wrong views.
     */
    public static MyPackBinding bind(View root) {
        return new MyPackBinding((CoordinatorLayout) root, root.findViewById(R.id.addToWaHelp), root.findViewById(R.id.add_to_whatsapp_button2),
                root.findViewById(R.id.animate_icon), root.findViewById(R.id.item_icon), root.findViewById(R.id.item_text),
                root.findViewById(R.id.item_title), root.findViewById(R.id.main_app_bar), root.findViewById(R.id.myPackDetailsRecyclerview),
                root.findViewById(R.id.myPacksDetailsProgressBar), root.findViewById(R.id.packsDetailsToolbar));
    }
}
