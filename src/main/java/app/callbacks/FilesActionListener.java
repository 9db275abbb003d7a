package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

import cg.l_2;
import databinding.FilesBinding;
import listeners.ItemClickListener;
import sticker.ly.R;
import sticker.ly.data.FolderAdapter;
import sticker.ly.frg.FilesFragment;
import sticker.ly.util.Actions;

/**
 * Handles item actions from FilesFragment's folder list. Only Actions ordinals 0 and 10 do
 * anything; all others are ignored.
 */
public final class FilesActionListener implements ItemClickListener {
    public final FilesFragment fragment;

    public FilesActionListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public void onAction(int position, Actions actions) {
        // Position -1 refers to no item, so there is nothing to look up.
        if (position == -1) {
            return;
        }
        int ordinal = actions.ordinal();
        // Ordinal 0 opens the folder. It swaps the visibility of h and g, toggles the directory
        // list, shows the folder name, and clears the old files before loading this folder's
        // images.
        if (ordinal == 0) {
            FilesBinding binding = this.fragment.binding;
            l_2.c(binding);
            binding.h.setVisibility(0);
            FilesBinding binding2 = this.fragment.binding;
            l_2.c(binding2);
            binding2.g.setVisibility(8);
            this.fragment.toggleDirList();
            FilesBinding binding3 = this.fragment.binding;
            l_2.c(binding3);
            binding3.d.setText(this.fragment.folderAdapter.getItem(position).b);
            this.fragment.filesAdapter.submitList(null);
            FolderAdapter folderAdapter = this.fragment.folderAdapter;
            this.fragment.showFolderImages(folderAdapter.getItem(position));
        } else if (ordinal == 10) {
            w4.b_2 item = this.fragment.folderAdapter.getItem(position);
            Activity activity = this.fragment.m();
            Intent intent;
            Integer total;
            // An intent without "total" gives 0. With no activity or intent, total is null and no
            // limit applies.
            if (activity != null && (intent = activity.getIntent()) != null) {
                total = intent.getIntExtra("total", 0);
            } else {
                total = null;
            }
            ArrayList<Uri> arrayList = new ArrayList<>();
            // Example: with total 25 the loop stops after 5 URIs. The test is equality, so it only
            // stops when the sum hits exactly 30.
            Iterator<w4.a_2> it = item.c.iterator();
            while (it.hasNext()) {
                w4.a_2 next = it.next();
                Uri parse = Uri.parse(next.c);
                l_2.e(parse, "parse(  pictureContent1.photoUri)");
                arrayList.add(parse);
                // stop once the selection together with the existing stickers reaches 30
                boolean limitReached = total != null && total + arrayList.size() == 30;
                if (limitReached) {
                    break;
                }
            }
            cg.y_2 nameRef = new cg.y_2();
            nameRef.c = item.b;
            try {
                // Names longer than 128 characters are cut to their first 127. For example, a
                // 200-character name becomes 127.
                if (((String) nameRef.c).length() > 128) {
                    Object name = nameRef.c;
                    l_2.e(name, "name");
                    String substring = ((String) name).substring(0, 127);
                    l_2.e(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    nameRef.c = substring;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FilesFragment filesFragment = this.fragment;
            try {
                // Only a failure to launch is caught here and shown as toast_failed for 3500 ms.
                // Errors inside FolderPackCoroutine are not caught here.
                com.facebook.drawee.a_2.A(n6.y_2.p(filesFragment.y()), si.k0_2.b, 0, new FolderPackCoroutine(filesFragment, nameRef, arrayList, null), 2);
            } catch (Exception e) {
                filesFragment.showFailedDialog(R.string.toast_failed, 3500L);
                e.printStackTrace();
            }
        }
    }
}
